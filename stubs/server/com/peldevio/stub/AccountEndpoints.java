// Backend stand-in: the account endpoints: codes checked, registration, WeChat/QQ/Weibo sign-in and phone binding,
// password reset and change, phone change, profile; and WeChat's own token/userinfo web API (no envelope).
package com.peldevio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.UUID;

final class AccountEndpoints {
    private static final int REGISTER = 1, RESET_PWD = 2, CHANGE_PHONE = 3, BIND_PHONE = 6;

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        final State st = server.state;
        server.register("user_validatecode", r -> validateCode(st, r));
        server.register("user_registe", r -> registe(st, r));
        server.register("user_other_login", r -> otherLogin(st, r));
        server.register("user_other_registe", r -> otherRegiste(st, r));
        server.register("user_bindingmobile", r -> bindMobile(st, r));
        server.register("user_reset_pwd", r -> resetPassword(st, r));
        server.register("user_update_pwd", r -> updatePassword(r));
        server.register("change_phone", r -> changePhone(st, r));
        server.register("person_setting", r -> personSetting(r));
        server.register("user_change_portrait", r -> changePortrait(r));
        server.registerRaw("weixin/token", r -> weixinToken(st, r));
        server.registerRaw("weixin/userinfo", r -> weixinUserInfo(st, r));
    }

    /** Uses up the code sent to phone for type and remembers the phone as verified for that purpose. */
    private static JsonObject validateCode(State st, Request r) throws ApiError {
        String phone = r.str("phone");
        long type = r.num("type");
        String code = r.str("code");
        st.useCode(phone, type, code);
        JsonObject verified = new JsonObject();
        verified.addProperty("phone", phone);
        verified.addProperty("type", type);
        verified.addProperty("code", code);
        st.table("verified_phones").add(verified);
        return verified;
    }

    /** Takes back the verification of phone for type (and code, when given), refusing when there is none. */
    private static void useVerified(State st, String phone, long type, String code) throws ApiError {
        for (Iterator<JsonObject> it = st.table("verified_phones").iterator(); it.hasNext(); ) {
            JsonObject v = it.next();
            if (v.get("phone").getAsString().equals(phone) && v.get("type").getAsLong() == type
                    && (code == null || v.get("code").getAsString().equals(code))) {
                it.remove();
                return;
            }
        }
        throw new ApiError(1001, code == null ? "请先验证手机号" : "验证码错误");
    }

    private static JsonObject registe(State st, Request r) throws ApiError {
        String phone = r.str("phone");
        String password = r.str("password");
        if (st.find("users", "mobile", phone) != null) {
            throw new ApiError(1001, "该手机号已注册");
        }
        useVerified(st, phone, REGISTER, null);
        JsonObject user = StartEndpoints.newUser(st, phone, "用户" + phone.substring(phone.length() - 4));
        user.addProperty("password", State.hash(password));
        return StartEndpoints.signInNew(st, user);
    }

    private static JsonObject socialUser(State st, String openId, long openType) {
        for (JsonObject u : st.table("users")) {
            if (u.has("openid") && u.get("openid").getAsString().equals(openId) && u.get("open_type").getAsLong() == openType) {
                return u;
            }
        }
        return null;
    }

    /** Signs in the account of a WeChat (1) / Weibo (2) / QQ (3) id; no data when no account has it yet. */
    private static JsonObject otherLogin(State st, Request r) throws ApiError {
        JsonObject user = socialUser(st, r.str("open_id"), r.num("open_type"));
        return user == null ? null : st.signIn(user);
    }

    /** Makes the account of a WeChat/Weibo/QQ id (no phone yet) and signs it in. */
    private static JsonObject otherRegiste(State st, Request r) throws ApiError {
        String openId = r.str("open_id");
        long openType = r.num("open_type");
        if (socialUser(st, openId, openType) != null) {
            throw new ApiError(1001, "该账号已注册");
        }
        JsonObject user = StartEndpoints.newUser(st, "", r.opt("nickname", "用户" + openId));
        user.addProperty("openid", openId);
        user.addProperty("open_type", openType);
        user.addProperty("portrait", r.opt("portrait", ""));
        user.addProperty("sex", Long.parseLong(r.opt("sex", "0")));
        return StartEndpoints.signInNew(st, user);
    }

    /** Binds a verified phone to the signed-in WeChat/Weibo/QQ account. */
    private static JsonObject bindMobile(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String phone = r.str("phone");
        if (!user.has("openid") || !user.get("openid").getAsString().equals(r.str("open_id"))) {
            throw new ApiError(1002, "第三方账号不存在");
        }
        if (st.find("users", "mobile", phone) != null) {
            throw new ApiError(1001, "该手机号已注册，请直接用手机号登录");
        }
        useVerified(st, phone, BIND_PHONE, null);
        user.addProperty("mobile", phone);
        return brief(user);
    }

    private static JsonObject resetPassword(State st, Request r) throws ApiError {
        String phone = r.str("phone");
        JsonObject user = st.find("users", "mobile", phone);
        if (user == null) {
            throw new ApiError(1002, "该手机号未注册");
        }
        String password = r.str("password");
        useVerified(st, phone, RESET_PWD, r.str("code"));
        user.addProperty("password", State.hash(password));
        return brief(user);
    }

    private static JsonObject updatePassword(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonElement old = user.get("password");
        if (old == null || !old.getAsString().equals(State.hash(r.str("old_password")))) {
            throw new ApiError(1001, "原密码错误");
        }
        user.addProperty("password", State.hash(r.str("new_password")));
        return brief(user);
    }

    /** Moves the signed-in account to a new phone, given the change-phone code sent to it. */
    private static JsonObject changePhone(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String newMobile = r.str("new_mobile");
        if (!r.str("old_mobile").equals(user.get("mobile").getAsString())) {
            throw new ApiError(1001, "原手机号不正确");
        }
        if (st.find("users", "mobile", newMobile) != null) {
            throw new ApiError(1001, "该手机号已注册");
        }
        st.useCode(newMobile, CHANGE_PHONE, r.str("code"));
        user.addProperty("mobile", newMobile);
        return brief(user);
    }

    /**
     * Nickname and portrait change when given; sex (0 secret, 1 male, 2 female) too, except a 0 beside a nickname:
     * the nickname screen sends that filler.
     */
    private static JsonObject personSetting(Request r) throws ApiError {
        JsonObject user = r.user();
        String nickname = r.opt("nickname", null);
        long sex = r.num("sex");
        if (sex != 0 || nickname == null) {
            user.addProperty("sex", sex);
        }
        user.addProperty("nickname", nickname == null ? user.get("nickname").getAsString() : nickname);
        user.addProperty("portrait", r.opt("portrait", user.get("portrait").getAsString()));
        return brief(user);
    }

    /** The uploaded picture becomes the portrait; the answer is its URL. */
    private static String changePortrait(Request r) throws ApiError {
        JsonObject user = r.user();
        for (Request.Upload f : r.files) {
            if (f.field.equals("portrait")) {
                user.addProperty("portrait", f.url);
                return f.url;
            }
        }
        throw new ApiError(1001, "请选择头像");
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("user_id", user.get("user_id"));
        out.add("mobile", user.get("mobile"));
        return out;
    }

    /** WeChat: a sign-in code (it names one of the seeded WeChat accounts) for an access token and the openid. */
    private static JsonObject weixinToken(State st, Request r) {
        JsonObject account = st.find("weixin_accounts", "code", r.params.get("code"));
        if (account == null) {
            return weixinError(40029, "invalid code");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expires_in", 7200);
        token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.add("openid", account.get("openid"));
        token.addProperty("scope", "snsapi_userinfo");
        st.table("weixin_tokens").add(token);
        return token;
    }

    /** WeChat: the profile of the account an access token was issued for. */
    private static JsonObject weixinUserInfo(State st, Request r) {
        JsonObject token = st.find("weixin_tokens", "access_token", r.params.get("access_token"));
        if (token == null || !token.get("openid").getAsString().equals(r.params.get("openid"))) {
            return weixinError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject info = st.find("weixin_accounts", "openid", r.params.get("openid")).deepCopy();
        info.remove("code");
        return info;
    }

    private static JsonObject weixinError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }
}
