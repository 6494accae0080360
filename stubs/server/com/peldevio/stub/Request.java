// Backend stand-in: one request as an endpoint sees it: its parameters (query and the decoded `dream`) and uploaded files.
package com.peldevio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    public final String name;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** Set by an endpoint whose reply also carries dataReserve1. */
    public Object dataReserve1;
    private final State state;

    Request(BackendServer server, String name, HttpExchange ex) throws IOException, ApiError {
        this.name = name;
        this.state = server.state;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(urlDecode(pair.substring(0, eq)), urlDecode(pair.substring(eq + 1)));
                }
            }
        }
        String dream = params.remove("dream");
        if (dream != null) {
            JsonObject json;
            try {
                json = JsonParser.parseString(Des3.decode(dream, BackendServer.DES3_KEY)).getAsJsonObject();
            } catch (Exception e) {
                throw new ApiError(1001, "参数解析失败");
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            readParts(server, boundary.getBytes(StandardCharsets.ISO_8859_1), readAll(ex.getRequestBody()));
        }
    }

    /** The parameter, refused with 1001 when it is missing or empty. */
    public String str(String key) throws ApiError {
        String v = params.get(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError(1001, "缺少参数：" + key);
        }
        return v;
    }

    public String opt(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public long num(String key) throws ApiError {
        try {
            return Long.parseLong(str(key));
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "参数错误：" + key);
        }
    }

    /** The signed-in user of this request, or 1003 when user_id/anycode is not a live session. */
    public JsonObject user() throws ApiError {
        return state.requireUser(params);
    }

    /** A multipart body: plain parts join the parameters, file parts are saved and listed in files. */
    private void readParts(BackendServer server, byte[] boundary, byte[] body) throws IOException {
        byte[] delim = new byte[boundary.length + 2];
        delim[0] = delim[1] = '-';
        System.arraycopy(boundary, 0, delim, 2, boundary.length);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int head = start + delim.length + 2;
            int next = indexOf(body, delim, head);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String field = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                params.putIfAbsent(field, new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(server.saveUpload(field, fileName, content));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String urlDecode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    /** An uploaded file, saved by the server and served back at url; width and height are 0 unless it is an image. */
    public static class Upload {
        public final String field;
        public final String name;
        public final long size;
        public final String url;
        public final int width;
        public final int height;

        Upload(String field, String name, long size, String url, int width, int height) {
            this.field = field;
            this.name = name;
            this.size = size;
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
