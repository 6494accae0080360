// Backend stand-in: everything the server knows, in memory: named tables of JSON records seeded from seed.json, sessions and SMS codes.
package com.peldevio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    /** Records per table name (users, shops, products, orders, addresses ...); field names are the app's JSON keys. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** anycode -> user_id of each live session. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** phone + "/" + type_id -> the last SMS code sent. */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** Loads every seed*.json of the folder (one per area of the app), in name order. */
    static State load(File home) throws IOException {
        State state = new State();
        File[] seeds = home.listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File seed : seeds) {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> table : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    state.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return state;
    }

    /** The table's records, in order; a table nobody seeded starts empty. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first record whose field has the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest value of the field in the table. */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsLong());
            }
        }
        return max + 1;
    }

    /** The user of a live session named by params' user_id and anycode, or null. */
    public JsonObject sessionUser(Map<String, String> params) {
        Long userId = sessions.get(params.get("anycode"));
        if (userId == null || !userId.toString().equals(params.get("user_id"))) {
            return null;
        }
        return find("users", "user_id", userId);
    }

    public JsonObject requireUser(Map<String, String> params) throws ApiError {
        JsonObject user = sessionUser(params);
        if (user == null) {
            throw new ApiError(1003, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Opens a session for the user: the reply of a sign-in, the user without password plus the new anycode. */
    public JsonObject signIn(JsonObject user) {
        String anycode = UUID.randomUUID().toString().replace("-", "");
        sessions.put(anycode, user.get("user_id").getAsLong());
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.addProperty("anycode", anycode);
        return reply;
    }

    /** Checks code against the one last sent to phone for type_id: a match is used up, anything else refused. */
    public void useCode(String phone, long typeId, String code) throws ApiError {
        if (!code.equals(smsCodes.get(phone + "/" + typeId))) {
            throw new ApiError(1001, "验证码错误");
        }
        smsCodes.remove(phone + "/" + typeId);
    }

    /** How passwords are kept: SHA-256, hex. */
    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
