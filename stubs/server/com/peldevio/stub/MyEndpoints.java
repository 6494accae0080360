// Backend stand-in: the endpoints of the My tab: receiver addresses and regions, system messages, counts, the profile
// (region, birth year, constellation, tags, signature), shop applications, recommendations, feedback.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MyEndpoints {
    private static final int MESSAGE_PAGE = 10;
    private static final int MAX_PICTURES = 9;

    private MyEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        s.register("address", r -> st.table("regions"));
        s.register("receiver_address", r -> own(st, "addresses", uid(r.user())));
        s.register("new_address", r -> saveAddress(st, r, null));
        s.register("change_address", r -> saveAddress(st, r, r.num("user_address_id")));
        s.register("delbatch_address", r -> deleteAddresses(st, r));
        s.register("user_message", r -> messages(st, r));
        s.register("read_message", r -> readMessage(st, r));
        s.register("message_status", r -> messageStatus(st, r));
        s.register("user_attention_fans_count", r -> counts(st, r));
        s.register("personal_info", r -> personalInfo(st, r));
        s.register("constellation", r -> st.table("constellations"));
        s.register("age", r -> st.table("ages"));
        s.register("label_list", r -> labels(st, r.user()));
        s.register("user_label_add", r -> toggleLabel(st, r));
        s.register("shop_category_message", r -> st.table("shop_types"));
        s.register("add_shop_report", r -> shopReport(st, r));
        s.register("recommend_list", r -> recommends(st, r));
        s.register("recommend_add", r -> addRecommend(st, r));
        s.register("user_new_suggest", r -> suggest(st, r));
    }

    // ---- receiver addresses ----

    /** A new address, or (id given) a change of the user's address id; is_default 1 takes the default from the others. */
    private static JsonObject saveAddress(State st, Request r, Long id) throws ApiError {
        long me = uid(r.user());
        JsonObject a = id == null ? new JsonObject() : mine(st, "addresses", "id", id, me, "地址不存在");
        String receiver = r.str("receiver");
        String phone = r.str("receiver_phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1001, "手机号格式不正确");
        }
        long location = r.num("location_id");
        if (region(st, location) == null) {
            throw new ApiError(1002, "所选地区不存在");
        }
        String name = r.str("address_name");
        String detail = r.str("address_detail");
        for (JsonObject o : own(st, "addresses", me)) {
            if (o != a && receiver.equals(str(o, "receiver")) && phone.equals(str(o, "receiver_phone"))
                    && location == o.get("address_id").getAsLong() && detail.equals(str(o, "address_detail"))) {
                throw new ApiError(1001, "该地址已存在");
            }
        }
        int isDefault = (int) r.num("is_default");
        if (isDefault == 1) {
            for (JsonObject o : own(st, "addresses", me)) {
                o.addProperty("is_default", 0);
            }
        }
        if (id == null) {
            a.addProperty("id", st.nextId("addresses", "id"));
            a.addProperty("user_id", me);
            a.addProperty("create_at", now());
            st.table("addresses").add(a);
        }
        a.addProperty("receiver", receiver);
        a.addProperty("receiver_phone", phone);
        a.addProperty("address_id", location);
        a.addProperty("address_name", name);
        a.addProperty("address_detail", detail);
        a.addProperty("zip_code", r.opt("zip_code", ""));
        a.addProperty("is_default", isDefault);
        a.addProperty("longitude", Double.parseDouble(r.opt("longitude", "0")));
        a.addProperty("latitude", Double.parseDouble(r.opt("latitude", "0")));
        a.addProperty("update_at", now());
        return a;
    }

    /** Deletes all the listed addresses of the user, or none when one of them is not the user's. */
    private static JsonObject deleteAddresses(State st, Request r) throws ApiError {
        long me = uid(r.user());
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(r.str("address_ids")).getAsJsonArray()) {
            gone.add(mine(st, "addresses", "id", id.getAsLong(), me, "地址不存在"));
        }
        if (gone.isEmpty()) {
            throw new ApiError(1001, "请选择要删除的地址");
        }
        st.table("addresses").removeAll(gone);
        JsonObject out = new JsonObject();
        out.addProperty("deleted", gone.size());
        return out;
    }

    /** The city or district with this id, or null. */
    private static JsonObject region(State st, long id) {
        for (JsonObject p : st.table("regions")) {
            for (JsonElement c : p.getAsJsonArray("citys")) {
                if (c.getAsJsonObject().get("id").getAsLong() == id) {
                    return c.getAsJsonObject();
                }
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("regions")) {
                    if (d.getAsJsonObject().get("id").getAsLong() == id) {
                        return d.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ---- system messages ----

    /** The user's messages (MessageInfo), newest first, a page of 10. */
    private static List<JsonObject> messages(State st, Request r) throws ApiError {
        List<JsonObject> mine = own(st, "messages", uid(r.user()));
        List<JsonObject> out = new ArrayList<>();
        int from = (int) (Math.max(1, r.num("page")) - 1) * MESSAGE_PAGE;
        for (int i = mine.size() - 1 - from; i >= 0 && out.size() < MESSAGE_PAGE; i--) {
            out.add(mine.get(i));
        }
        return out;
    }

    /** Marks the user's unread message read; a message is read once. */
    private static JsonObject readMessage(State st, Request r) throws ApiError {
        JsonObject m = mine(st, "messages", "id", r.num("message_id"), uid(r.user()), "消息不存在");
        if (m.get("msg_type").getAsLong() != r.num("msg_type")) {
            throw new ApiError(1002, "消息不存在");
        }
        if (m.get("status").getAsInt() == 1) {
            throw new ApiError(1001, "该消息已读");
        }
        m.addProperty("status", 1);
        return m;
    }

    /** status 0 while the user has an unread message, else 1. */
    private static JsonObject messageStatus(State st, Request r) throws ApiError {
        int unread = 0;
        for (JsonObject m : own(st, "messages", uid(r.user()))) {
            unread += m.get("status").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", unread > 0 ? 0 : 1);
        out.addProperty("unread", unread);
        return out;
    }

    // ---- the My tab ----

    /** Follows, fans and posts of the user; the running cashback activity, the user's cashback in it and what is left to withdraw. */
    private static JsonObject counts(State st, Request r) throws ApiError {
        long me = uid(r.user());
        JsonObject out = new JsonObject();
        out.addProperty("fans_count", count(st, "follows", "other_user_id", me));
        out.addProperty("attention_count", count(st, "follows", "user_id", me));
        out.addProperty("dyn_count", count(st, "discoveries", "user_id", me));
        long activity = 0;
        String today = now().substring(0, 10);
        for (JsonObject a : st.table("cashback_activities")) {
            if (str(a, "begin_date").compareTo(today) <= 0 && str(a, "end_date").compareTo(today) >= 0) {
                activity = a.get("special_activity_id").getAsLong();
            }
        }
        double cash = 0;
        for (JsonObject q : own(st, "cashback_queues", me)) {
            cash += q.get("special_activity_id").getAsLong() == activity ? q.get("back_cash_amount").getAsDouble() : 0;
        }
        double balance = cash;
        for (JsonObject w : own(st, "withdrawals", me)) {
            balance -= w.get("special_activity_id").getAsLong() == activity ? w.get("money").getAsDouble() : 0;
        }
        out.addProperty("cash_balance", Math.round(cash * 100) / 100.0);
        out.addProperty("balance", Math.round(balance * 100) / 100.0);
        JsonObject a = new JsonObject();
        a.addProperty("special_activity_id", activity);
        out.add("activity", a);
        return out;
    }

    // ---- the profile ----

    /** Sets the given ones of constellation, age bracket, region (text and id) and signature. */
    private static JsonObject personalInfo(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        if (r.params.containsKey("cons_id")) {
            JsonObject c = known(st, "constellations", r.num("cons_id"), "星座不存在");
            user.addProperty("cons_id", c.get("id").getAsLong());
            user.addProperty("cons_name", str(c, "name"));
        }
        if (r.params.containsKey("year_id")) {
            JsonObject y = known(st, "ages", r.num("year_id"), "年龄段不存在");
            user.addProperty("year_id", y.get("id").getAsLong());
            user.addProperty("year_name", str(y, "name"));
        }
        if (r.params.containsKey("land_id")) {
            if (region(st, r.num("land_id")) == null) {
                throw new ApiError(1002, "所选地区不存在");
            }
            user.addProperty("land_id", r.num("land_id"));
            user.addProperty("present_land", r.str("present_land"));
        }
        if (r.params.containsKey("personal_sign")) {
            user.addProperty("personal_sign", r.str("personal_sign"));
        }
        return profile(user);
    }

    /** Every tag (UserLabel_Info), status 1 for the user's own. */
    private static JsonArray labels(State st, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject l : st.table("user_labels")) {
            JsonObject item = l.deepCopy();
            item.addProperty("status", tag(user, l.get("label_id").getAsLong()) == null ? 0 : 1);
            out.add(item);
        }
        return out;
    }

    /** Adds the tag to the user's tagList, or takes it off when it is there. */
    private static JsonObject toggleLabel(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject label = st.find("user_labels", "label_id", r.num("label_id"));
        if (label == null) {
            throw new ApiError(1002, "标签不存在");
        }
        if (!user.has("tagList")) {
            user.add("tagList", new JsonArray());
        }
        JsonObject item = label.deepCopy();
        JsonElement own = tag(user, r.num("label_id"));
        if (own == null) {
            item.addProperty("status", 1);
            user.getAsJsonArray("tagList").add(item);
        } else {
            item.addProperty("status", 0);
            user.getAsJsonArray("tagList").remove(own);
        }
        return item;
    }

    private static JsonElement tag(JsonObject user, long labelId) {
        if (user.has("tagList")) {
            for (JsonElement t : user.getAsJsonArray("tagList")) {
                if (t.getAsJsonObject().get("label_id").getAsLong() == labelId) {
                    return t;
                }
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    // ---- shop application, recommendations, feedback ----

    /** An application to open a shop of a type; one pending application per shop name. */
    private static JsonObject shopReport(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String name = r.str("shop_name");
        String phone = r.str("phone");
        if (!phone.matches("[0-9-]{7,20}")) {
            throw new ApiError(1001, "电话号码格式不正确");
        }
        JsonObject type = known(st, "shop_types", r.num("category_id"), "商户类型不存在");
        if (st.find("shop_reports", "shop_name", name) != null) {
            throw new ApiError(1001, "该商户已提交过申请");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("shop_reports", "id"));
        a.addProperty("user_id", uid(user));
        a.addProperty("shop_name", name);
        a.addProperty("touch_name", r.str("touch_name"));
        a.addProperty("phone", phone);
        a.addProperty("category_id", type.get("id").getAsLong());
        a.addProperty("shop_type", str(type, "name"));
        a.addProperty("status", 0);
        a.addProperty("create_at", now());
        st.table("shop_reports").add(a);
        return a;
    }

    /** The user's recommendations (Recommend), newest first, paged by page and page_count. */
    private static List<JsonObject> recommends(State st, Request r) throws ApiError {
        List<JsonObject> mine = own(st, "recommends", uid(r.user()));
        int size = (int) Math.max(1, r.num("page_count"));
        int from = (int) (Math.max(1, r.num("page")) - 1) * size;
        List<JsonObject> out = new ArrayList<>();
        for (int i = mine.size() - 1 - from; i >= 0 && out.size() < size; i--) {
            out.add(mine.get(i));
        }
        return out;
    }

    /** A recommended shop with 1 to 9 uploaded pictures (Photo: id, img_url). */
    private static JsonObject addRecommend(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonArray pictures = new JsonArray();
        for (Request.Upload f : r.files) {
            if (f.field.startsWith("pictures")) {
                JsonObject p = new JsonObject();
                p.addProperty("id", pictures.size() + 1);
                p.addProperty("img_url", f.url);
                pictures.add(p);
            }
        }
        if (pictures.size() == 0 || pictures.size() > MAX_PICTURES) {
            throw new ApiError(1001, "请上传1到9张图片");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.nextId("recommends", "id"));
        rec.addProperty("user_id", uid(user));
        rec.addProperty("shop_name", r.str("shop_name"));
        rec.addProperty("address_name", r.str("address_name"));
        rec.addProperty("description", r.str("description"));
        rec.add("list", pictures);
        rec.addProperty("create_at", now());
        st.table("recommends").add(rec);
        return rec;
    }

    private static JsonObject suggest(State st, Request r) throws ApiError {
        JsonObject s = new JsonObject();
        s.addProperty("id", st.nextId("suggestions", "id"));
        s.addProperty("user_id", uid(r.user()));
        s.addProperty("content", r.str("content"));
        s.addProperty("create_at", now());
        st.table("suggestions").add(s);
        return s;
    }

    // ---- helpers ----

    /** The rows of the table that belong to the user, in table order. */
    private static List<JsonObject> own(State st, String table, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table(table)) {
            if (row.has("user_id") && row.get("user_id").getAsLong() == userId) {
                out.add(row);
            }
        }
        return out;
    }

    /** The user's row with this id, else 1002 with the text. */
    private static JsonObject mine(State st, String table, String field, long id, long userId, String missing) throws ApiError {
        JsonObject row = st.find(table, field, id);
        if (row == null || row.get("user_id").getAsLong() != userId) {
            throw new ApiError(1002, missing);
        }
        return row;
    }

    private static JsonObject known(State st, String table, long id, String missing) throws ApiError {
        JsonObject row = st.find(table, "id", id);
        if (row == null) {
            throw new ApiError(1002, missing);
        }
        return row;
    }

    private static int count(State st, String table, String field, long value) {
        int n = 0;
        for (JsonObject row : st.table(table)) {
            n += row.has(field) && row.get(field).getAsLong() == value ? 1 : 0;
        }
        return n;
    }

    private static long uid(JsonObject user) {
        return user.get("user_id").getAsLong();
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
