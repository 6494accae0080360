// Backend stand-in: faces (photo posts with Dream coins and comments), wishes (templates, users' wishes, praise, exchange for an order).
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FaceWishEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private FaceWishEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        s.register("face_facelist", r -> faceList(st, r));
        s.register("face_sendcoin", r -> sendCoin(st, r));
        s.register("face_detailinfo", r -> {
            JsonObject face = st.find("faces", "id", r.num("face_id"));
            return face == null ? null : faceInfo(st, face, st.sessionUser(r.params));
        });
        s.register("face_commentlist", r -> faceComments(st, r));
        s.register("face_docomment", r -> commentFace(st, r, null));
        s.register("face_doreplycomment", r -> commentFace(st, r, comment(st, r)));
        s.register("face_deletefacescore", r -> deleteFace(st, r));
        s.register("face_add", r -> addFace(st, r));
        s.register("face_send_coin_list", r -> fans(st, r, rows(st, "face_coins", "face_id", face(st, r).get("id"))));
        s.register("favoritelist", r -> fans(st, r, rows(st, "praises", "product_id", r.num("product_id"))));
        s.register("alreadygouser", r -> {
            List<JsonObject> went = rows(st, "orders", "product_id", r.num("product_id"));
            long shopId = r.num("shop_id");
            went.removeIf(o -> o.get("shop_id").getAsLong() != shopId);
            return fans(st, r, went);
        });
        s.register("wish_info_list", r -> st.table("wishes"));
        s.register("add_user_wish", r -> addWish(st, r));
        s.register("user_wish_info_list", r -> wishList(st, r));
        s.register("search_user_wish", r -> searchWishes(st, r));
        s.register("wish_details", r -> {
            JsonObject found = null;
            for (JsonObject uw : rows(st, "user_wishes", "user_id", r.num("other_user_id"))) {
                if (uw.get("wish_id").getAsLong() == r.num("wish_id")) {
                    found = uw;
                }
            }
            if (found == null) {
                throw new ApiError(1002, "心愿不存在");
            }
            return userWish(st, found, st.sessionUser(r.params));
        });
        s.register("praise_user_wish", r -> praiseWish(st, r));
        s.register("wish_userwishlist", r -> fans(st, r, rows(st, "wish_praises", "user_wish_id", userWishRow(st, r).get("user_wish_id"))));
        s.register("wish_exchange", r -> exchangeWish(st, r));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The records of table whose field has the value (compared as text), in table order. */
    static List<JsonObject> rows(State st, String table, String field, Object value) {
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(text)) {
                out.add(row);
            }
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** Page `page` (from 1) of the rows, `page_count` (or size) a page. */
    static List<JsonObject> page(List<JsonObject> rows, Request r, int size) throws ApiError {
        int count = Integer.parseInt(r.opt("page_count", String.valueOf(size)));
        int from = (Integer.parseInt(r.opt("page", "1")) - 1) * count;
        if (from < 0 || count <= 0) {
            throw new ApiError(1001, "分页参数错误");
        }
        return rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()));
    }

    /** Adds the author's public fields (user_id, user_name, portrait, year_name, cons_name, present_land). */
    static JsonObject withUser(State st, JsonObject to, long userId) {
        JsonObject u = st.find("users", "user_id", userId);
        to.addProperty("user_id", userId);
        to.addProperty("user_name", u.get("nickname").getAsString());
        for (String f : new String[] {"portrait", "year_name", "cons_name", "present_land"}) {
            to.add(f, u.get(f));
        }
        return to;
    }

    static long uid(JsonObject user) {
        return user.get("user_id").getAsLong();
    }

    private static boolean follows(State st, long userId, long otherId) {
        for (JsonObject f : rows(st, "follows", "user_id", userId)) {
            if (f.get("other_user_id").getAsLong() == otherId) {
                return true;
            }
        }
        return false;
    }

    /** AttentionFans_Info of a user as the viewer sees them. */
    private static JsonObject fan(State st, long userId, JsonObject viewer) {
        JsonObject u = st.find("users", "user_id", userId);
        JsonObject f = withUser(st, new JsonObject(), userId);
        f.addProperty("id", userId);
        f.add("nickname", u.get("nickname"));
        f.add("sex", u.get("sex"));
        f.addProperty("is_attention", viewer != null && follows(st, uid(viewer), userId) ? 1 : 0);
        f.addProperty("is_fans", viewer != null && follows(st, userId, uid(viewer)) ? 1 : 0);
        return f;
    }

    /** A page of the distinct users (user_id) of the rows, the latest first, as AttentionFans_Info. */
    private static JsonArray fans(State st, Request r, List<JsonObject> marks) throws ApiError {
        List<JsonObject> users = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (JsonObject m : newestFirst(marks)) {
            if (seen.add(m.get("user_id").getAsLong())) {
                users.add(m);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : page(users, r, 20)) {
            out.add(fan(st, m.get("user_id").getAsLong(), st.sessionUser(r.params)));
        }
        return out;
    }

    private static JsonObject portrait(State st, long userId) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", userId);
        p.add("portrait", st.find("users", "user_id", userId).get("portrait"));
        return p;
    }

    /** LookValue_Info: the face with its author, coins (total and givers, newest first) and comment count. */
    private static JsonObject faceInfo(State st, JsonObject face, JsonObject viewer) {
        JsonObject f = withUser(st, face.deepCopy(), face.get("user_id").getAsLong());
        JsonArray givers = new JsonArray();
        int coins = 0;
        boolean sent = false;
        for (JsonObject c : newestFirst(rows(st, "face_coins", "face_id", face.get("id")))) {
            givers.add(portrait(st, c.get("user_id").getAsLong()));
            coins += c.get("coin").getAsInt();
            sent |= viewer != null && c.get("user_id").getAsLong() == uid(viewer);
        }
        f.addProperty("coin", coins);
        f.addProperty("is_send_coin", sent ? 1 : 0);
        f.add("user_portraits", givers);
        f.addProperty("comment_num", rows(st, "face_comments", "face_id", face.get("id")).size());
        f.addProperty("is_focus", viewer != null && follows(st, uid(viewer), face.get("user_id").getAsLong()) ? 1 : 0);
        return f;
    }

    private static JsonObject face(State st, Request r) throws ApiError {
        JsonObject face = st.find("faces", "id", r.num("face_id"));
        if (face == null) {
            throw new ApiError(1002, "该颜值已被删除");
        }
        return face;
    }

    /** type 0 all faces, 1 those of the users the viewer follows (none when signed out); content filters by text or author. */
    private static JsonArray faceList(State st, Request r) throws ApiError {
        JsonObject viewer = st.sessionUser(r.params);
        boolean following = r.num("type") == 1;
        String content = r.opt("content", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject face : newestFirst(st.table("faces"))) {
            long author = face.get("user_id").getAsLong();
            String name = st.find("users", "user_id", author).get("nickname").getAsString();
            if ((!following || viewer != null && follows(st, uid(viewer), author))
                    && (face.get("content").getAsString().contains(content) || name.contains(content))) {
                hits.add(face);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject face : page(hits, r, 10)) {
            list.add(faceInfo(st, face, viewer));
        }
        return list;
    }

    /** One gift of coins a user per face, never to one's own; the coins go to the author's dream_coin. */
    private static JsonObject sendCoin(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject face = face(st, r);
        long coin = r.num("coin");
        if (coin < 1) {
            throw new ApiError(1001, "赠送数量不正确");
        }
        if (face.get("user_id").getAsLong() == uid(user)) {
            throw new ApiError(1001, "不能给自己赠送Dream币");
        }
        for (JsonObject c : rows(st, "face_coins", "face_id", face.get("id"))) {
            if (c.get("user_id").getAsLong() == uid(user)) {
                throw new ApiError(1001, "您已经赠送过了");
            }
        }
        JsonObject c = new JsonObject();
        c.add("face_id", face.get("id"));
        c.addProperty("user_id", uid(user));
        c.addProperty("coin", coin);
        c.addProperty("create_at", now());
        st.table("face_coins").add(c);
        JsonObject author = st.find("users", "user_id", face.get("user_id").getAsLong());
        author.addProperty("dream_coin", author.get("dream_coin").getAsLong() + coin);
        return faceInfo(st, face, user);
    }

    private static JsonObject comment(State st, Request r) throws ApiError {
        JsonObject c = st.find("face_comments", "id", r.num("comment_id"));
        if (c == null || c.get("face_id").getAsLong() != r.num("face_id")) {
            throw new ApiError(1002, "评论不存在");
        }
        return c;
    }

    /** ActiveQuestion: the comment (text in `comment`) with its author and, for a reply, the user replied to. */
    private static JsonObject commentInfo(State st, JsonObject c) {
        JsonObject q = withUser(st, c.deepCopy(), c.get("user_id").getAsLong());
        long to = c.get("reply_user_id").getAsLong();
        q.addProperty("reply_user_name", to > 0 ? st.find("users", "user_id", to).get("nickname").getAsString() : "");
        return q;
    }

    private static JsonObject faceComments(State st, Request r) throws ApiError {
        List<JsonObject> all = newestFirst(rows(st, "face_comments", "face_id", face(st, r).get("id")));
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, r, 10)) {
            list.add(commentInfo(st, c));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.add("list", list);
        return out;
    }

    /** A comment on the face, or a reply to `to` (one of its comments). */
    private static JsonObject commentFace(State st, Request r, JsonObject to) throws ApiError {
        JsonObject user = r.user();
        JsonObject face = face(st, r);
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("face_comments", "id"));
        c.add("face_id", face.get("id"));
        c.addProperty("user_id", uid(user));
        c.addProperty("comment", r.str("content"));
        c.addProperty("reply_id", to == null ? 0 : to.get("id").getAsLong());
        c.addProperty("reply_user_id", to == null ? 0 : to.get("user_id").getAsLong());
        c.addProperty("create_at", now());
        st.table("face_comments").add(c);
        return commentInfo(st, c);
    }

    private static JsonObject deleteFace(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject face = face(st, r);
        if (face.get("user_id").getAsLong() != uid(user)) {
            throw new ApiError(1001, "只能删除自己的颜值");
        }
        st.table("faces").remove(face);
        return face;
    }

    /** A new face: the text and the uploaded photo (field `image`), sized from the image itself. */
    private static JsonObject addFace(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String content = r.str("content");
        Request.Upload image = null;
        for (Request.Upload u : r.files) {
            if (u.field.equals("image")) {
                image = u;
            }
        }
        if (image == null) {
            throw new ApiError(1001, "请上传图片");
        }
        if (image.width == 0) {
            throw new ApiError(1001, "图片格式不正确");
        }
        JsonObject face = new JsonObject();
        face.addProperty("id", st.nextId("faces", "id"));
        face.addProperty("user_id", uid(user));
        face.addProperty("content", content);
        face.addProperty("image_url", image.url);
        face.addProperty("image_width", image.width);
        face.addProperty("image_height", image.height);
        face.addProperty("create_at", now());
        st.table("faces").add(face);
        return faceInfo(st, face, user);
    }

    private static JsonObject userWishRow(State st, Request r) throws ApiError {
        JsonObject uw = st.find("user_wishes", "user_wish_id", r.num("user_wish_id"));
        if (uw == null) {
            throw new ApiError(1002, "心愿不存在");
        }
        return uw;
    }

    /** WishDetailInfo of a user's wish: its template, shop, owner, praise (count, viewer's, praisers) and share texts. */
    private static JsonObject userWish(State st, JsonObject uw, JsonObject viewer) {
        JsonObject t = st.find("wishes", "wish_id", uw.get("wish_id").getAsLong());
        JsonObject w = withUser(st, t.deepCopy(), uw.get("user_id").getAsLong());
        for (String f : new String[] {"user_wish_id", "user_wish_description", "is_receive", "create_at"}) {
            w.add(f, uw.get(f));
        }
        w.add("wish_name", t.get("name"));
        w.add("wish_shop", st.find("shops", "shop_id", t.get("shop_id").getAsLong()));
        JsonArray praisers = new JsonArray();
        boolean praised = false;
        for (JsonObject p : newestFirst(rows(st, "wish_praises", "user_wish_id", uw.get("user_wish_id")))) {
            praisers.add(portrait(st, p.get("user_id").getAsLong()));
            praised |= viewer != null && p.get("user_id").getAsLong() == uid(viewer);
        }
        w.addProperty("praise", praisers.size());
        w.addProperty("is_praised", praised ? 1 : 0);
        w.add("users_list", praisers);
        int achieved = uw.get("is_receive").getAsInt() == 1 ? 0 : 1;
        for (JsonObject other : rows(st, "user_wishes", "wish_id", t.get("wish_id"))) {
            achieved += other.get("is_receive").getAsInt();
        }
        w.addProperty("achieve_wish_num", achieved);
        w.addProperty("share_title", w.get("user_name").getAsString() + "的心愿：" + t.get("name").getAsString());
        w.add("share_content", uw.get("user_wish_description"));
        w.add("share_image", t.get("image_url"));
        w.addProperty("share_url", "http://127.0.0.1:18080/wish/" + uw.get("user_wish_id").getAsLong());
        return w;
    }

    /** A wish on a template; a user has one open (not yet exchanged) wish at a time. */
    private static JsonObject addWish(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject t = st.find("wishes", "wish_id", r.num("wish_id"));
        if (t == null) {
            throw new ApiError(1002, "心愿不存在");
        }
        String text = r.str("user_wish_description");
        for (JsonObject uw : rows(st, "user_wishes", "user_id", uid(user))) {
            if (uw.get("is_receive").getAsInt() == 0) {
                throw new ApiError(1001, "您还有未实现的心愿，实现后才能再许愿");
            }
        }
        JsonObject uw = new JsonObject();
        uw.addProperty("user_wish_id", st.nextId("user_wishes", "user_wish_id"));
        uw.addProperty("user_id", uid(user));
        uw.add("wish_id", t.get("wish_id"));
        uw.addProperty("user_wish_description", text);
        uw.addProperty("is_receive", 0);
        uw.addProperty("create_at", now());
        st.table("user_wishes").add(uw);
        return userWish(st, uw, user);
    }

    /** WishList_Info: the pool's banner, the viewer's latest wish, and a page of everyone else's, newest first. */
    private static JsonObject wishList(State st, Request r) throws ApiError {
        JsonObject viewer = st.sessionUser(r.params);
        JsonObject out = st.table("wish_banners").get(0).deepCopy();
        List<JsonObject> others = new ArrayList<>();
        JsonObject mine = null;
        for (JsonObject uw : newestFirst(st.table("user_wishes"))) {
            if (viewer == null || uw.get("user_id").getAsLong() != uid(viewer)) {
                others.add(uw);
            } else if (mine == null) {
                mine = uw;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject uw : page(others, r, 10)) {
            list.add(userWish(st, uw, viewer));
        }
        out.add("list", list);
        out.addProperty("is_has_wish", mine == null ? 0 : 1);
        if (mine != null) {
            out.add("my_wish", userWish(st, mine, viewer));
        }
        return out;
    }

    /** Wishes whose template name, text or owner's nickname holds the search text; null when none do. */
    private static JsonArray searchWishes(State st, Request r) throws ApiError {
        String text = r.str("content");
        JsonObject viewer = st.sessionUser(r.params);
        JsonArray list = new JsonArray();
        for (JsonObject uw : newestFirst(st.table("user_wishes"))) {
            JsonObject w = userWish(st, uw, viewer);
            if ((w.get("wish_name").getAsString() + w.get("user_wish_description").getAsString() + w.get("user_name").getAsString()).contains(text)) {
                list.add(w);
            }
        }
        return list.size() == 0 ? null : list;
    }

    private static JsonObject praiseWish(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject uw = userWishRow(st, r);
        if (uw.get("user_id").getAsLong() == uid(user)) {
            throw new ApiError(1001, "不能给自己的心愿点赞");
        }
        if (uw.get("is_receive").getAsInt() == 1) {
            throw new ApiError(1001, "该心愿已经实现了");
        }
        for (JsonObject p : rows(st, "wish_praises", "user_wish_id", uw.get("user_wish_id"))) {
            if (p.get("user_id").getAsLong() == uid(user)) {
                throw new ApiError(1001, "您已经赞过了");
            }
        }
        JsonObject p = new JsonObject();
        p.add("user_wish_id", uw.get("user_wish_id"));
        p.addProperty("user_id", uid(user));
        p.addProperty("create_at", now());
        st.table("wish_praises").add(p);
        return userWish(st, uw, user);
    }

    /** The owner exchanges a wish that has its praise: an order for the template's product at its shop (WishExchange_Info). */
    private static JsonObject exchangeWish(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject uw = userWishRow(st, r);
        if (uw.get("wish_id").getAsLong() != r.num("wish_id")) {
            throw new ApiError(1002, "心愿不存在");
        }
        JsonObject w = userWish(st, uw, user);
        if (uw.get("user_id").getAsLong() != uid(user)) {
            throw new ApiError(1001, "只能兑换自己的心愿");
        }
        if (uw.get("is_receive").getAsInt() == 1) {
            throw new ApiError(1001, "该心愿已经兑换过了");
        }
        if (w.get("praise").getAsInt() < w.get("min_praise").getAsInt()) {
            throw new ApiError(1001, "点赞数还不够，暂不能兑换");
        }
        JsonObject order = wishOrder(st, user, w);
        uw.addProperty("is_receive", 1);
        uw.add("order_id", order.get("order_id"));
        JsonObject out = new JsonObject();
        out.add("order_id", order.get("order_id"));
        out.add("shop_id", order.get("shop_id"));
        out.add("product_type", order.get("product_type"));
        return out;
    }

    /**
     * The exchanged wish's order, as OrderEndpoints keeps orders: one of the template's product at its shop, paid for by
     * the wish (balance 0, no payment method), so paid (status 2) with its consumption code.
     */
    private static JsonObject wishOrder(State st, JsonObject user, JsonObject w) {
        JsonObject product = st.find("products", "product_id", w.get("product_id").getAsLong());
        long id = st.nextId("orders", "order_id");
        JsonObject item = new JsonObject();
        item.add("product_id", product.get("product_id"));
        item.addProperty("price_desc", "心愿兑换：" + w.get("wish_name").getAsString());
        item.add("shop_price", product.get("price"));
        item.addProperty("quantity", 1);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("user_id", uid(user));
        o.add("shop_id", product.get("shop_id"));
        o.add("product_id", product.get("product_id"));
        o.add("product_type", product.get("product_type"));
        o.addProperty("type", 1);
        o.addProperty("status", 2);
        o.addProperty("payment", 0);
        o.addProperty("consume_type", 1);
        o.addProperty("so_number", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", id));
        o.addProperty("v_code", String.format("%08d%08d", RANDOM.nextInt(100000000), RANDOM.nextInt(100000000)));
        o.addProperty("create_at", now());
        o.add("contact_phone", user.get("mobile"));
        o.add("total_price", product.get("price"));
        o.addProperty("balance_price", 0.0);
        o.add("items", items);
        st.table("orders").add(o);
        return o;
    }
}
