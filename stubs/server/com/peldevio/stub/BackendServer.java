// Backend stand-in: the app's server on 127.0.0.1 (port 18080 for the app); decodes `dream`, dispatches to the registered endpoints, serves files.
package com.peldevio.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    static final String DES3_KEY = "DES3_KEY_PLACEHOLDER";
    /** stubs/server, relative to the project root (the working directory of the build and of main). */
    static final File HOME = new File("stubs/server");

    public final State state;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> raw = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File uploads;
    private final String filesUrl;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        filesUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
        uploads = Files.createTempDirectory("stub-uploads").toFile();
        uploads.deleteOnExit();
        state = State.load(HOME);
        StartEndpoints.register(this);
        ActiveEndpoints.register(this);
        SocialEndpoints.register(this);
        ProductEndpoints.register(this);
        FaceWishEndpoints.register(this);
        CashbackEndpoints.register(this);
        AccountEndpoints.register(this);
        MyEndpoints.register(this);
        HomeEndpoints.register(this);
        OrderEndpoints.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdown();
    }

    /** Answers requests to http://127.0.0.1:port/name (name = the app's json_name string) with handler. */
    public void register(String name, Endpoint handler) {
        endpoints.put(name, handler);
    }

    /** Like register, but the answer is sent as it is, without the resultCode envelope (WeChat's own web API). */
    public void registerRaw(String name, Endpoint handler) {
        register(name, handler);
        raw.add(name);
    }

    public static void main(String[] args) throws IOException {
        start(18080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:18080/");
    }

    /** Each exchange runs on a thread of its own, so a slow one holds up no other; endpoints take State one at a time. */
    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        if (name.startsWith("files/")) {
            sendFile(ex, name.substring(6));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Request r = new Request(this, name, ex);
            System.out.println("[stub] " + name + " " + r.params + (r.files.isEmpty() ? "" : " files=" + r.files.size()));
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new ApiError(1002, "接口不存在：" + name);
            }
            JsonElement data;
            JsonElement dataReserve1;
            synchronized (state) {
                data = gson.toJsonTree(endpoint.handle(r));
                dataReserve1 = r.dataReserve1 == null ? null : gson.toJsonTree(r.dataReserve1);
            }
            if (raw.contains(name)) {
                send(ex, 200, "application/json; charset=utf-8", ascii(gson.toJson(data)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply.add("data", data);
            if (dataReserve1 != null) {
                reply.add("dataReserve1", dataReserve1);
            }
            reply.addProperty("resultCode", 1000);
            reply.addProperty("message", "成功");
        } catch (ApiError e) {
            reply.addProperty("resultCode", e.code);
            reply.addProperty("message", "失败");
            reply.addProperty("error", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("resultCode", 1001);
            reply.addProperty("message", "失败");
            reply.addProperty("error", "服务器错误：" + e);
        }
        System.out.println("[stub] " + name + " -> " + reply.get("resultCode") + (reply.has("error") ? " " + reply.get("error") : ""));
        send(ex, 200, "application/json; charset=utf-8", ascii(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * JSON with every non-ASCII character as a \\u escape: the JDK server sends the header as "Content-type", which
     * Volley's case-sensitive lookup of "Content-Type" misses, so the app would read the body as ISO-8859-1.
     */
    static String ascii(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 128) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /** Saves an uploaded file and gives the URL it is served at. */
    Request.Upload saveUpload(String field, String fileName, byte[] content) throws IOException {
        String saved = System.nanoTime() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        File file = new File(uploads, saved);
        Files.write(file.toPath(), content);
        file.deleteOnExit();
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(content));
        } catch (IOException e) {
            image = null;
        }
        return new Request.Upload(field, fileName, content.length, filesUrl + saved,
                image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight());
    }

    /** An uploaded file, else one of stubs/server/files. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        File file = new File(uploads, name);
        if (!file.isFile()) {
            file = new File(HOME, "files/" + name);
        }
        if (name.contains("..") || name.contains("/") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
