// Backend stand-in: the endpoints of active pages (four layouts and video actives): the active, its products, combos,
// detail images, subjects, related videos, comments and replies, praise, play counts, and the top image.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Answers the app's active-page calls from the shared State's tables: actives, products, shops,
 * active_comments, the praise tables and top_images. Most handlers first resolve the request's
 * active_id through active(), which refuses an unknown id with error 1002, then assemble new JSON
 * objects in the shapes the client reads, copying fields from the stored rows. Praise on actives
 * and on comments is kept as rows holding an id and a user_id; toggle adds or removes them and
 * count tallies them. Lists pass through page for the page and page_count parameters. Commenting,
 * praising and playing change the stored tables in place.
 */
final class ActiveEndpoints {
    /** active_type of a video active (To_Active_Video); 1-4 are the four page layouts. */
    private static final int VIDEO = 5;

    private ActiveEndpoints() {
    }

    static void register(BackendServer server) {
        final State st = server.state;
        server.register("active_info", r -> info(st, r));
        server.register("pro_list1", r -> products(st, active(st, r)));
        server.register("pro_list3", r -> products(st, active(st, r)));
        server.register("pro_list2", r -> combos(st, active(st, r)));
        server.register("active_detail_image", r -> part(active(st, r), "details"));
        server.register("active_subject", r -> subjects(st, r));
        server.register("active_videoreflist", r -> moreVideos(st, r));
        server.register("active_comment_list", r -> comments(st, r));
        server.register("active_praise", r -> praiseComment(st, r));
        server.register("active_comment", r -> comment(st, r, null));
        // The comment argument is evaluated before comment() runs, so an unknown comment_id fails
        // with 1002 before any sign-in or active check inside comment().
        server.register("active_feedback", r -> comment(st, r, commentById(st, r.num("comment_id"))));
        server.register("active_dopraise", r -> praiseActive(st, r));
        server.register("video_enc_play", r -> play(st, r));
        server.register("app_home_top_image", r -> topImage(st));
    }

    /**
     * Shared by every handler that takes an active_id, so they all refuse a missing active with
     * the same 1002 error.
     */
    private static JsonObject active(State st, Request r) throws ApiError {
        JsonObject a = st.find("actives", "active_id", r.num("active_id"));
        if (a == null) {
            throw new ApiError(1002, "活动不存在");
        }
        return a;
    }

    /** The active's list under key (products, combos, detail images, subjects), empty when it has none. */
    private static JsonArray part(JsonObject active, String key) {
        // The stored array itself is returned, not a copy, so anything added to it would be
        // written into the active row.
        return active.has(key) ? active.getAsJsonArray(key) : new JsonArray();
    }

    /** The Active: its fields with the praise count and whether the request's user praised it. */
    private static JsonObject info(State st, Request r) throws ApiError {
        // The active is deep-copied so that the praise and is_praised fields added below never
        // land in the stored actives row.
        JsonObject a = active(st, r).deepCopy();
        long id = a.get("active_id").getAsLong();
        // The session user may be null for an anonymous request; is_praised is then 0. For a user
        // it is 0 or 1, because toggle keeps at most one row per user and active.
        JsonObject user = st.sessionUser(r.params);
        a.addProperty("praise", count(st, "active_praises", "active_id", id, null));
        a.addProperty("is_praised", user == null ? 0 : count(st, "active_praises", "active_id", id, user));
        return a;
    }

    /** The active's products (ActiveProduct), from the products and shops tables. */
    private static JsonArray products(State st, JsonObject active) {
        JsonArray list = new JsonArray();
        for (JsonElement id : part(active, "product_ids")) {
            list.add(product(st, id.getAsLong()));
        }
        return list;
    }

    private static JsonObject product(State st, long productId) {
        JsonObject p = st.find("products", "product_id", productId);
        JsonObject shop = st.find("shops", "shop_id", p.get("shop_id").getAsLong());
        JsonObject out = new JsonObject();
        // For a key the product row lacks, Gson's add stores JSON null, so the client still
        // receives the field.
        for (String k : new String[] {"product_id", "product_name", "shop_id", "shop_name", "price", "praise", "is_praised",
                "has_video", "description", "category_id", "category_name"}) {
            out.add(k, p.get(k));
        }
        // The client-side names are filled from other product fields: current_price repeats price,
        // content repeats description, and the scene image comes from the recommend_* fields.
        out.add("current_price", p.get("price"));
        out.addProperty("content", p.get("description").getAsString());
        out.add("scene_image_new", p.get("recommend_img"));
        out.add("scene_image_width_new", p.get("recommend_width"));
        out.add("scene_image_height_new", p.get("recommend_height"));
        out.add("shop_logo", shop.get("shop_logo"));
        out.add("address_name", shop.get("address_name"));
        out.add("promotion", shop.get("promotion"));
        return out;
    }

    /** One ActiveCombo per shop of the active's combos: the shop's picture and its products. */
    private static JsonArray combos(State st, JsonObject active) {
        JsonArray list = new JsonArray();
        for (JsonElement e : part(active, "combos")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject shop = st.find("shops", "shop_id", c.get("shop_id").getAsLong());
            JsonArray products = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("product_ids")) {
                products.add(product(st, id.getAsLong()));
            }
            // The first product of the shop's list stands for the whole combo in product_id and
            // has_video.
            JsonObject first = products.get(0).getAsJsonObject();
            JsonObject combo = new JsonObject();
            combo.add("shop_id", shop.get("shop_id"));
            combo.add("shop_name", shop.get("shop_name"));
            combo.add("img_url", shop.get("shop_img"));
            // The shop's single picture serves as both img_url and scene_image_new, sized by
            // shop_width and shop_height.
            combo.add("scene_image_new", shop.get("shop_img"));
            combo.add("scene_image_width_new", shop.get("shop_width"));
            combo.add("scene_image_height_new", shop.get("shop_height"));
            combo.add("product_id", first.get("product_id"));
            combo.add("has_video", first.get("has_video"));
            combo.add("product_list", products);
            list.add(combo);
        }
        return list;
    }

    /** The active's recommended subjects, a page of them, as RecyclePic: other actives that open natively. */
    private static JsonArray subjects(State st, Request r) throws ApiError {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement id : part(active(st, r), "subject_ids")) {
            JsonObject a = st.find("actives", "active_id", id.getAsLong());
            JsonObject pic = new JsonObject();
            pic.add("id", a.get("active_id"));
            pic.add("active_id", a.get("active_id"));
            pic.add("title", a.get("title"));
            pic.add("content", a.get("content"));
            pic.add("show_image", a.get("image_url"));
            pic.add("show_image_width", a.get("img_width"));
            pic.add("show_image_height", a.get("img_height"));
            pic.add("type", a.get("active_type"));
            pic.addProperty("nav_type", 1);
            all.add(pic);
        }
        return page(all, r);
    }

    /** Other video actives (Active_Video_Info), a page of them. */
    private static JsonArray moreVideos(State st, Request r) throws ApiError {
        long id = active(st, r).get("active_id").getAsLong();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : st.table("actives")) {
            // Every video active except the requested one is listed. Each entry carries the
            // requested id as ref_active_id.
            if (a.get("active_type").getAsInt() == VIDEO && a.get("active_id").getAsLong() != id) {
                JsonObject v = new JsonObject();
                v.add("active_id", a.get("active_id"));
                v.addProperty("ref_active_id", id);
                v.add("type", a.get("video_type"));
                v.add("theme_name", a.get("title"));
                v.add("theme_description", a.get("theme_description"));
                v.add("video_image_url", a.get("video_image_url"));
                v.add("video_width", a.get("video_width"));
                v.add("video_height", a.get("video_height"));
                all.add(v);
            }
        }
        return page(all, r);
    }

    /** {"count": all comments of the active, "list": a page of them, newest first (ActiveQuestion)}. */
    private static JsonObject comments(State st, Request r) throws ApiError {
        long id = active(st, r).get("active_id").getAsLong();
        JsonObject user = st.sessionUser(r.params);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : st.table("active_comments")) {
            if (c.get("active_id").getAsLong() == id) {
                // Inserting at the front reverses table order. Comments appended c1, c2, c3 come
                // out c3, c2, c1, which is newest first. The count taken below is the total before
                // paging.
                all.add(0, question(st, c, user));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.add("list", page(all, r));
        return out;
    }

    private static JsonObject question(State st, JsonObject c, JsonObject user) {
        JsonObject q = c.deepCopy();
        JsonObject author = st.find("users", "user_id", c.get("user_id").getAsLong());
        long id = c.get("id").getAsLong();
        q.add("user_name", author.get("nickname"));
        q.add("portrait", author.get("portrait"));
        // praise counts every user's rows for the comment. is_praised counts only the viewer's.
        q.addProperty("praise", count(st, "active_comment_praises", "comment_id", id, null));
        q.addProperty("is_praised", user == null ? 0 : count(st, "active_comment_praises", "comment_id", id, user));
        return q;
    }

    private static JsonObject commentById(State st, long id) throws ApiError {
        JsonObject c = st.find("active_comments", "id", id);
        if (c == null) {
            throw new ApiError(1002, "评论不存在");
        }
        return c;
    }

    /** A comment on the active, or with replyTo a reply to that comment: text and/or the uploaded thumb_image. */
    private static JsonObject comment(State st, Request r, JsonObject replyTo) throws ApiError {
        JsonObject user = r.user();
        long activeId = active(st, r).get("active_id").getAsLong();
        String text = r.opt("content", "");
        // Only the first uploaded file is used as the comment image; any others are ignored.
        Request.Upload image = r.files.isEmpty() ? null : r.files.get(0);
        // Trimming means whitespace-only text without an image is refused, as an empty comment
        // would be.
        if (text.trim().isEmpty() && image == null) {
            throw new ApiError(1001, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("active_comments", "id"));
        c.addProperty("active_id", activeId);
        c.add("user_id", user.get("user_id"));
        c.addProperty("comment", text);
        // A null String given to addProperty is stored as JSON null, so a text-only comment still
        // has comment_image.
        c.addProperty("comment_image", image == null ? null : image.url);
        c.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // A reply stores the id of the comment it answers, plus that comment author's user_id and
        // their nickname at the time of the reply. Replying to a reply points at the reply, not at
        // its root.
        if (replyTo != null) {
            JsonObject target = st.find("users", "user_id", replyTo.get("user_id").getAsLong());
            c.add("reply_id", replyTo.get("id"));
            c.add("reply_user_id", target.get("user_id"));
            c.add("reply_user_name", target.get("nickname"));
        }
        st.table("active_comments").add(c);
        // The new comment is answered in the same shape as a list entry, with praise 0 and
        // is_praised 0.
        return question(st, c, user);
    }

    /** Praises the comment for the user, or takes the praise back. */
    private static JsonObject praiseComment(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        long id = commentById(st, r.num("comment_id")).get("id").getAsLong();
        JsonObject out = new JsonObject();
        out.addProperty("comment_id", id);
        // toggle runs before count, so the count reflects the new state. Example: 3 praises and
        // the user had none gives is_praised 1 and praise 4.
        out.addProperty("is_praised", toggle(st, "active_comment_praises", "comment_id", id, user));
        out.addProperty("praise", count(st, "active_comment_praises", "comment_id", id, null));
        return out;
    }

    /** Praises the video active for the user, or takes it back: PraiseChange_Info. */
    private static JsonObject praiseActive(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        long id = active(st, r).get("active_id").getAsLong();
        JsonObject out = new JsonObject();
        out.addProperty("is_praised", toggle(st, "active_praises", "active_id", id, user));
        out.addProperty("praise", count(st, "active_praises", "active_id", id, null));
        // Lists the portrait of every user who currently praises the active, in praise-table
        // order, including the caller just added.
        JsonArray portraits = new JsonArray();
        for (JsonObject p : st.table("active_praises")) {
            if (p.get("active_id").getAsLong() == id) {
                JsonObject u = st.find("users", "user_id", p.get("user_id").getAsLong());
                JsonObject portrait = new JsonObject();
                portrait.add("user_id", u.get("user_id"));
                portrait.add("portrait", u.get("portrait"));
                portraits.add(portrait);
            }
        }
        out.add("user_portraits", portraits);
        return out;
    }

    /** Counts one more play of the video (of a video active, else of a product): the new play count. */
    private static long play(State st, Request r) throws ApiError {
        long videoId = r.num("video_id");
        // Actives are searched before products, so a video_id present in both bumps the active's
        // counter.
        JsonObject owner = st.find("actives", "video_id", videoId);
        if (owner == null) {
            owner = st.find("products", "video_id", videoId);
        }
        if (owner == null) {
            throw new ApiError(1002, "视频不存在");
        }
        // A missing play_count counts as 0, so the first play stores and returns 1.
        long plays = (owner.has("play_count") ? owner.get("play_count").getAsLong() : 0) + 1;
        owner.addProperty("play_count", plays);
        return plays;
    }

    /** The newest top image (ImageInfo), or none. */
    private static JsonObject topImage(State st) {
        List<JsonObject> images = st.table("top_images");
        // Rows are taken to be appended in time order, so the last is the newest. The stored row
        // itself is returned, and an empty table gives no data.
        return images.isEmpty() ? null : images.get(images.size() - 1);
    }

    /** Rows of table whose field is id; with user, only that user's (0 or 1). */
    private static int count(State st, String table, String field, long id, JsonObject user) {
        int n = 0;
        for (JsonObject row : st.table(table)) {
            // Without a user, every row for id counts. With a user, the row's user_id must match
            // as well.
            if (row.get(field).getAsLong() == id
                    && (user == null || row.get("user_id").getAsLong() == user.get("user_id").getAsLong())) {
                n++;
            }
        }
        return n;
    }

    /** Adds the user's row for id, or removes it when there is one: 1 when it is now there. */
    private static int toggle(State st, String table, String field, long id, JsonObject user) {
        long userId = user.get("user_id").getAsLong();
        // Removing through the iterator deletes the row during traversal without a
        // ConcurrentModificationException. Only the first matching row goes, and 0 reports that
        // the praise is now gone.
        for (Iterator<JsonObject> it = st.table(table).iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (row.get(field).getAsLong() == id && row.get("user_id").getAsLong() == userId) {
                it.remove();
                return 0;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty(field, id);
        row.addProperty("user_id", userId);
        st.table(table).add(row);
        return 1;
    }

    /** The page (from 1) of page_count rows that the request asks for. */
    private static JsonArray page(List<JsonObject> all, Request r) throws ApiError {
        // Example: page 2 with page_count 10 gives from = 10, so rows 10 to 19 when that many
        // exist. Page 0 gives from = -10, and the loop starts at 0 but stops before -10 + 10 = 0,
        // so the result is empty. A page past the end is empty too.
        long size = r.num("page_count");
        long from = (r.num("page") - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }
}
