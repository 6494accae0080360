// Backend stand-in: the endpoints of the app's start and sign-in: app config, system info, cities, push binding, release, SMS code, sign-in, sign-out.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class StartEndpoints {
    /** type of the SMS code that user_fastlogin checks. */
    private static final int FAST_LOGIN_CODE = 10;
    /** config type of the message for an account just made; not one of the app's flags. */
    private static final int NEW_ACCOUNT_MESSAGE = 0;
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartEndpoints() {
    }

    static void register(BackendServer server) {
        final State st = server.state;
        server.register("app_getisplay", r -> appConfig(st));
        server.register("system_info", r -> systemInfo(st, r));
        server.register("app_home_getcity", r -> cities(st));
        server.register("user_bind", r -> bindPush(st, r));
        server.register("app_release", r -> latestRelease(st, r));
        server.register("user_sendcode", r -> sendCode(st, r));
        server.register("user_fastlogin", r -> fastLogin(st, r));
        server.register("user_login", r -> login(st, r));
        server.register("user_logout", r -> logout(st, r));
    }

    /**
     * The flags the app keeps (SystemConfiguration list); types 0-3 are texts: 1-3 asked for one by one through
     * system_info, 0 sent with a new account.
     */
    private static JsonArray appConfig(State st) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.table("config")) {
            if (c.get("type").getAsInt() > 3) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject systemInfo(State st, Request r) throws ApiError {
        JsonObject c = st.find("config", "type", r.num("type"));
        if (c == null) {
            throw new ApiError(1002, "没有该配置");
        }
        return c;
    }

    /** Every city of the region tree (Cities: id, name, regions). */
    private static JsonArray cities(State st) {
        JsonArray list = new JsonArray();
        for (JsonObject province : st.table("regions")) {
            list.addAll(province.getAsJsonArray("citys"));
        }
        return list;
    }

    /** Keeps the device's push id, with the signed-in user if there is one. */
    private static JsonObject bindPush(State st, Request r) throws ApiError {
        String pushId = r.str("push_id");
        String device = r.opt("device_number", "");
        JsonObject binding = st.find("push_bindings", "device_number", device);
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("device_number", device);
            st.table("push_bindings").add(binding);
        }
        JsonObject user = st.sessionUser(r.params);
        binding.addProperty("push_id", pushId);
        binding.addProperty("device_type", r.opt("device_type", "1"));
        binding.addProperty("user_id", user == null ? -1 : user.get("user_id").getAsLong());
        return binding;
    }

    /** The newest release (AppReleaseInfo) for app_type (1 Android). */
    private static JsonObject latestRelease(State st, Request r) throws ApiError {
        String appType = r.opt("app_type", "1");
        JsonObject latest = null;
        for (JsonObject rel : st.table("releases")) {
            if (rel.get("app_type").getAsString().equals(appType)
                    && (latest == null || rel.get("version_code").getAsInt() > latest.get("version_code").getAsInt())) {
                latest = rel;
            }
        }
        if (latest == null) {
            throw new ApiError(1002, "暂无版本信息");
        }
        return latest;
    }

    /** Makes a 6-digit code for phone and type and "sends" it (prints it, as an SMS gateway would deliver it). */
    private static JsonObject sendCode(State st, Request r) throws ApiError {
        String phone = r.str("phone");
        long type = r.num("type");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1001, "手机号格式不正确");
        }
        boolean registered = st.find("users", "mobile", phone) != null;
        if (registered && (type == 1 || type == 3)) {
            throw new ApiError(1001, "该手机号已注册");
        }
        if (!registered && type == 2) {
            throw new ApiError(1002, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(phone + "/" + type, code);
        System.out.println("[SMS] to " + phone + ": 您的验证码是 " + code);
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("type", type);
        return sent;
    }

    /** Phone + SMS code: signs in, making the account on the first sign-in. */
    private static JsonObject fastLogin(State st, Request r) throws ApiError {
        String phone = r.str("phone");
        st.useCode(phone, FAST_LOGIN_CODE, r.str("code"));
        JsonObject user = st.find("users", "mobile", phone);
        if (user == null) {
            return signInNew(st, newUser(st, phone, "用户" + phone.substring(phone.length() - 4)));
        }
        return st.signIn(user);
    }

    /** Signs in an account just made: the answer carries the message for new accounts (send_message 1). */
    static JsonObject signInNew(State st, JsonObject user) {
        JsonObject reply = st.signIn(user);
        reply.addProperty("send_message", 1);
        reply.add("message", st.find("config", "type", NEW_ACCOUNT_MESSAGE).get("content"));
        return reply;
    }

    /** Adds an account: phone may be "" (a WeChat/QQ/Weibo account before it binds one). */
    static JsonObject newUser(State st, String phone, String nickname) {
        long id = st.nextId("users", "user_id");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("id", id);
        user.addProperty("mobile", phone);
        user.addProperty("nickname", nickname);
        user.addProperty("portrait", "");
        user.addProperty("sex", 0);
        user.addProperty("present_land", "");
        user.addProperty("cons_name", "");
        user.addProperty("year_name", "");
        user.addProperty("fans", 0);
        user.addProperty("attention_amount", 0);
        user.add("tagList", new JsonArray());
        st.table("users").add(user);
        return user;
    }

    private static JsonObject login(State st, Request r) throws ApiError {
        JsonObject user = st.find("users", "mobile", r.str("mobile"));
        if (user == null) {
            throw new ApiError(1002, "该手机号未注册");
        }
        JsonElement password = user.get("password");
        if (password == null || !password.getAsString().equals(State.hash(r.str("password")))) {
            throw new ApiError(1001, "密码错误");
        }
        return st.signIn(user);
    }

    /** Ends the request's session. */
    private static JsonObject logout(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        st.sessions.remove(r.params.get("anycode"));
        JsonObject out = new JsonObject();
        out.addProperty("user_id", user.get("user_id").getAsLong());
        return out;
    }
}
