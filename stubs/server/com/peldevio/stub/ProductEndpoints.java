// Backend stand-in: the endpoints of products and shops: search, hot words, life houses, the category tab (districts,
// scenes, categories, actives, nearby), sub-category lists, mail products, the product page, praise, bright spots,
// shop reviews, product Q&A, the shop page, service stars, praised products and browsing history.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class ProductEndpoints {
    /** Page size of the lists whose request sends none. */
    private static final int PAGE = 10;

    private ProductEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        s.register("hot_word_list", r -> hotWords(st));
        s.register("search_list", r -> search(st, r));
        s.register("life_user", r -> lifeUsers(st, r));
        s.register("business", r -> page(shown(st, "business_districts"), r.num("page"), r.num("page_count")));
        s.register("scene", r -> page(shown(st, "scenes"), r.num("page"), r.num("page_count")));
        s.register("recovery_category", r -> categories(st, 0));
        s.register("recovery_recommend", r -> recommends(st, r));
        s.register("nearby_products", r -> products(st, r, p -> true, r.num("page"), r.num("page_count")));
        s.register("recovery_categoryInfo_level2", r -> subCategories(st, r.num("parent_id")));
        s.register("recovery_categoryInfo_level_business", r -> labels(st, inDistrict(st, r.num("district_id"))));
        s.register("recovery_categoryInfo_level_sence", r -> labels(st, inScene(st, r.num("district_id"))));
        s.register("shop_categoryprodlist", r -> categoryProducts(st, r));
        s.register("business_shop", r -> products(st, r, inDistrict(st, r.num("district_id")).and(inLabel(r)),
                r.num("page"), r.num("page_count")));
        s.register("scene_pro_list", r -> products(st, r, inScene(st, r.num("district_id")).and(inLabel(r)),
                r.num("page"), r.num("page_count")));
        s.register("mailproductlist", r -> products(st, r, p -> num(p, "product_type") == 2, r.num("page"), PAGE));
        s.register("shop_productdetail", r -> productDetail(st, r));
        s.register("prodpraise", r -> praise(st, r));
        s.register("prod_bright_spot", r -> brightSpot(st, "product_id", r.num("product_id")));
        s.register("active_detailimage_new", r -> brightSpot(st, "active_id", r.num("active_id")));
        s.register("praiselist", r -> userProducts(st, r, "praises"));
        s.register("footpoint", r -> userProducts(st, r, "footpoints"));
        s.register("shop_comment", r -> comments(st, r));
        s.register("can_comment", r -> commentControl(st, shop(st, r.num("shop_id")), st.sessionUser(r.params)));
        s.register("shop_comment_add", r -> addComment(st, r));
        s.register("doquestion_list", r -> questions(st, r));
        s.register("doquestion", r -> ask(st, r));
        s.register("my_answer", r -> myQuestions(st, r));
        s.register("shop_detail", r -> shopDetail(st, r));
        s.register("shop_productlist", r -> {
            long shopId = r.num("shop_id");
            return products(st, r, p -> num(p, "shop_id") == shopId, r.num("page"), PAGE);
        });
        s.register("shop_star_list", r -> stars(st, r));
    }

    // ---- hot words and search ----

    /** Hot words (HotSearchWord), the most searched first. */
    private static List<JsonObject> hotWords(State st) {
        List<JsonObject> words = new ArrayList<>(st.table("hot_words"));
        words.sort(Comparator.comparingLong((JsonObject w) -> -num(w, "count")));
        return words;
    }

    /**
     * SearchProduct_Info: the matching products (nearest first, paged), posts and users. Both search screens ask
     * this with the same parameters.
     */
    private static JsonObject search(State st, Request r) throws ApiError {
        String q = r.opt("content", "").trim();
        if (q.isEmpty()) {
            throw new ApiError(1001, "搜索内容不能为空");
        }
        JsonObject word = st.find("hot_words", "comment_name", q);
        if (word != null && r.num("page") == 1) {
            word.addProperty("count", num(word, "count") + 1);
        }
        JsonObject out = new JsonObject();
        out.add("hotproduct", products(st, r, p -> matches(p, q, "product_name", "brief_name", "shop_name",
                "category_name", "description"), r.num("page"), r.num("page_count")));
        JsonArray dynamics = new JsonArray();
        for (JsonObject d : st.table("discoveries")) {
            if (matches(d, q, "content")) {
                JsonObject item = new JsonObject();
                item.add("discover_id", d.get("discover_id"));
                item.add("user_id", d.get("user_id"));
                item.add("discover_content", d.get("content"));
                item.add("discover_image", d.get("image_url"));
                dynamics.add(item);
            }
        }
        out.add("dynamics", dynamics);
        JsonArray users = new JsonArray();
        for (JsonObject u : st.table("users")) {
            if (matches(u, q, "nickname")) {
                JsonObject item = new JsonObject();
                item.add("user_id", u.get("user_id"));
                item.add("nickname", u.get("nickname"));
                item.add("portrait", u.get("portrait"));
                users.add(item);
            }
        }
        out.add("users", users);
        return out;
    }

    /** Life houses (LifeHouse_Info) whose titles, text or owner's nickname hold the text, with the owner's profile. */
    private static List<JsonObject> lifeUsers(State st, Request r) throws ApiError {
        String q = r.opt("content", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.table("life_houses")) {
            JsonObject owner = st.find("users", "user_id", num(h, "user_id"));
            if (matches(h, q, "main_title", "title", "content") || matches(owner, q, "nickname")) {
                JsonObject item = h.deepCopy();
                for (String k : new String[] {"nickname", "portrait", "cons_name", "year_name"}) {
                    item.add(k, owner.get(k));
                }
                out.add(item);
            }
        }
        return page(out, r.num("page"), r.num("page_count"));
    }

    // ---- the category tab ----

    /** Districts or scenes (BusinessModel) that are shown (status 1), in their sort order. */
    private static List<JsonObject> shown(State st, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.table(table)) {
            if (num(d, "status") == 1) {
                rows.add(d);
            }
        }
        rows.sort(Comparator.comparingLong(d -> num(d, "sort")));
        return rows;
    }

    /** Categories (NewFind) under the parent (0: the first level). */
    private static List<JsonObject> categories(State st, long parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.table("categories")) {
            if (num(c, "category1_id") == parent) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** Second-level labels (NewFindItem) of a first-level category. */
    private static JsonArray subCategories(State st, long parentId) throws ApiError {
        JsonObject parent = category(st, parentId);
        JsonArray out = new JsonArray();
        for (JsonObject c : categories(st, parentId)) {
            JsonObject item = new JsonObject();
            item.add("category1_id", parent.get("category_id"));
            item.add("category1_name", parent.get("category_name"));
            item.add("category2_id", c.get("category_id"));
            item.add("category2_name", c.get("category_name"));
            out.add(item);
        }
        return out;
    }

    /** The first-level categories (NewFindItem) of the products a district or scene has. */
    private static JsonArray labels(State st, Predicate<JsonObject> where) throws ApiError {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject p : st.table("products")) {
            if (listed(p) && where.test(p)) {
                ids.add(num(p, "category_id"));
            }
        }
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject item = new JsonObject();
            item.addProperty("category1_id", id);
            item.add("category1_name", category(st, id).get("category_name"));
            out.add(item);
        }
        return out;
    }

    /** Actives of the category tab (RecyclePic), of one category when category_id is given. */
    private static List<JsonObject> recommends(State st, Request r) throws ApiError {
        long categoryId = Long.parseLong(r.opt("category_id", "0"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pic : st.table("recommend_actives")) {
            if (categoryId == 0 || num(pic, "category_id") == categoryId) {
                rows.add(pic);
            }
        }
        return page(rows, r.num("page"), r.num("page_count"));
    }

    // ---- product lists ----

    private static JsonArray categoryProducts(State st, Request r) throws ApiError {
        long id = r.num("category_id");
        String field = Boolean.parseBoolean(r.opt("is_level_1", "false")) ? "category_id" : "category2_id";
        boolean mail = Boolean.parseBoolean(r.opt("is_mail", "false"));
        category(st, id);
        return products(st, r, p -> num(p, field) == id && (!mail || num(p, "product_type") == 2), r.num("page"), PAGE);
    }

    private static Predicate<JsonObject> inDistrict(State st, long districtId) throws ApiError {
        JsonObject d = st.find("business_districts", "id", districtId);
        if (d == null) {
            throw new ApiError(1002, "该商圈不存在");
        }
        String name = d.get("name").getAsString();
        return p -> name.equals(st.find("shops", "shop_id", num(p, "shop_id")).get("district_name").getAsString());
    }

    private static Predicate<JsonObject> inScene(State st, long sceneId) throws ApiError {
        JsonObject scene = st.find("scenes", "id", sceneId);
        if (scene == null) {
            throw new ApiError(1002, "该场景不存在");
        }
        JsonArray ids = scene.getAsJsonArray("product_ids");
        return p -> ids.contains(p.get("product_id"));
    }

    /** The label chosen on a district or scene page (cate2_id, 0 = all): a category of either level. */
    private static Predicate<JsonObject> inLabel(Request r) throws ApiError {
        long label = Long.parseLong(r.opt("cate2_id", "0"));
        return p -> label == 0 || num(p, "category_id") == label || num(p, "category2_id") == label;
    }

    /** Products on sale (Product_Info / Nearby_Product_Info) that pass the filter, nearest first when located. */
    private static JsonArray products(State st, Request r, Predicate<JsonObject> filter, long page, long size)
            throws ApiError {
        JsonObject user = st.sessionUser(r.params);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.table("products")) {
            if (listed(p) && filter.test(p)) {
                rows.add(product(st, p, r, user));
            }
        }
        if (located(r)) {
            rows.sort(Comparator.comparingDouble(p -> p.get("dist").getAsDouble()));
        }
        return array(page(rows, page, size));
    }

    /** The products the user praised or opened, the latest first. */
    private static List<JsonObject> userProducts(State st, Request r, String table) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mark : st.table(table)) {
            if (num(mark, "user_id") == num(user, "user_id")) {
                rows.add(product(st, st.find("products", "product_id", num(mark, "product_id")), r, user));
            }
        }
        Collections.reverse(rows);
        return page(rows, r.num("page"), PAGE);
    }

    /** A list row of the product: with its shop's place, praise, buyers and the distance (metres) when located. */
    private static JsonObject product(State st, JsonObject p, Request r, JsonObject user) {
        long id = num(p, "product_id");
        JsonObject shop = st.find("shops", "shop_id", num(p, "shop_id"));
        JsonObject out = p.deepCopy();
        for (String k : new String[] {"address_name", "address_detail", "latitude_gd", "longitude_gd", "contact_name",
                "contact_phone", "shop_logo", "discount_description"}) {
            out.add(k, shop.get(k));
        }
        out.add("type", shop.get("type"));
        JsonObject district = st.find("business_districts", "name", shop.get("district_name").getAsString());
        out.addProperty("district_id", district == null ? 0 : num(district, "id"));
        out.add("scene_image_new", p.get("img_url"));
        out.add("product_img", p.get("img_url"));
        out.add("scene_image_width_new", p.get("recommend_width"));
        out.add("scene_image_height_new", p.get("recommend_height"));
        out.addProperty("praise", users(st, "praises", id).size());
        out.addProperty("is_praised", user != null && users(st, "praises", id).contains(num(user, "user_id")) ? 1 : 0);
        out.addProperty("been_user", users(st, "orders", id).size());
        out.addProperty("has_bright", st.find("bright_spots", "product_id", id) == null ? 0 : 1);
        if (located(r)) {
            out.addProperty("dist", Math.round(distance(Double.parseDouble(r.params.get("latitude")),
                    Double.parseDouble(r.params.get("longitude")), shop.get("latitude_gd").getAsDouble(),
                    shop.get("longitude_gd").getAsDouble())));
        }
        return out;
    }

    // ---- the product page ----

    /**
     * Product_Info of the page, with who praised it and who went, and its items (prod_items: the products whose parent_id
     * it is, which a shipped product is bought as); a signed-in viewer's history gets it on top.
     */
    private static JsonObject productDetail(State st, Request r) throws ApiError {
        JsonObject p = st.find("products", "product_id", r.num("product_id"));
        if (p == null || num(p, "shop_id") != r.num("shop_id")) {
            throw new ApiError(1002, "该商品不存在");
        }
        JsonObject user = st.sessionUser(r.params);
        long id = num(p, "product_id");
        if (user != null) {
            st.table("footpoints").removeIf(f -> num(f, "user_id") == num(user, "user_id") && num(f, "product_id") == id);
            st.table("footpoints").add(mark(user, p));
        }
        JsonObject out = product(st, p, r, user);
        out.add("praise_user", portraits(st, users(st, "praises", id)));
        out.add("already_go_user", portraits(st, users(st, "orders", id)));
        JsonArray items = new JsonArray();
        for (JsonObject item : st.table("products")) {
            if (num(item, "parent_id") == id) {
                items.add(product(st, item, r, user));
            }
        }
        out.add("prod_items", items);
        return out;
    }

    /** Praises the product for the user, or takes the praise back (PraiseChange_Info); once per user. */
    private static JsonObject praise(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject p = st.find("products", "product_id", r.num("product_id"));
        if (p == null || num(p, "shop_id") != r.num("shop_id")) {
            throw new ApiError(1002, "该商品不存在");
        }
        long id = num(p, "product_id");
        boolean praised = st.table("praises").removeIf(m -> num(m, "user_id") == num(user, "user_id") && num(m, "product_id") == id);
        if (!praised) {
            st.table("praises").add(mark(user, p));
        }
        List<Long> praisers = users(st, "praises", id);
        p.addProperty("praise", praisers.size());
        JsonObject out = new JsonObject();
        out.addProperty("is_praised", praised ? 0 : 1);
        out.addProperty("praise", praisers.size());
        out.add("user_portraits", portraits(st, praisers));
        return out;
    }

    /** Light_Main_Info of a product or an active. */
    private static JsonObject brightSpot(State st, String key, long id) throws ApiError {
        JsonObject spot = st.find("bright_spots", key, id);
        if (spot == null) {
            throw new ApiError(1002, "暂无亮点详情");
        }
        return spot;
    }

    // ---- shop reviews ----

    /** The shop's comments and replies (ActiveQuestion), the latest first. */
    private static List<JsonObject> comments(State st, Request r) throws ApiError {
        long shopId = num(shop(st, r.num("shop_id")), "shop_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.table("shop_comments")) {
            if (num(c, "shop_id") == shopId) {
                rows.add(c);
            }
        }
        Collections.reverse(rows);
        return page(rows, r.num("page"), r.num("page_count"));
    }

    /**
     * ProComment_Controller: has_buy when the user has a bought order at the shop; can_comment while the user's
     * comments there are fewer than those orders.
     */
    private static JsonObject commentControl(State st, JsonObject shop, JsonObject user) {
        long bought = 0;
        long written = 0;
        if (user != null) {
            long uid = num(user, "user_id");
            for (JsonObject o : st.table("orders")) {
                bought += num(o, "user_id") == uid && num(o, "shop_id") == num(shop, "shop_id") && bought(o) ? 1 : 0;
            }
            for (JsonObject c : st.table("shop_comments")) {
                written += num(c, "user_id") == uid && num(c, "shop_id") == num(shop, "shop_id") ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("has_buy", bought > 0 ? 1 : 0);
        out.addProperty("can_comment", written < bought ? 1 : 0);
        return out;
    }

    /** A comment, or a reply (reply_id) to one of the shop's comments, with a picture or a video and its cover. */
    private static JsonObject addComment(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject shop = shop(st, r.num("shop_id"));
        if (num(commentControl(st, shop, user), "can_comment") != 1) {
            throw new ApiError(1001, "您在该店铺的评论数已达上限");
        }
        Request.Upload video = null;
        Request.Upload thumb = null;
        for (Request.Upload u : r.files) {
            if (u.field.equals("video")) {
                video = u;
            } else if (u.field.equals("thumb_image")) {
                thumb = u;
            }
        }
        String content = r.opt("content", "");
        if (content.trim().isEmpty() && thumb == null) {
            throw new ApiError(1001, "请输入评论");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("shop_comments", "id"));
        c.addProperty("shop_id", num(shop, "shop_id"));
        c.add("user_id", user.get("user_id"));
        c.add("user_name", user.get("nickname"));
        c.add("portrait", user.get("portrait"));
        c.addProperty("content", content);
        c.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        long replyId = Long.parseLong(r.opt("reply_id", "0"));
        if (replyId != 0) {
            JsonObject to = st.find("shop_comments", "id", replyId);
            if (to == null || num(to, "shop_id") != num(shop, "shop_id")) {
                throw new ApiError(1002, "该评论不存在");
            }
            c.addProperty("reply_id", replyId);
            c.add("reply_user_id", to.get("user_id"));
            c.add("reply_user_name", to.get("user_name"));
        }
        String prefix = video == null ? "image" : "video_image";
        if (video != null) {
            c.addProperty("video_url", video.url);
        }
        if (thumb != null) {
            c.addProperty(prefix + "_url", thumb.url);
            c.addProperty(prefix + "_width", thumb.width);
            c.addProperty(prefix + "_height", thumb.height);
        }
        st.table("shop_comments").add(c);
        return commentControl(st, shop, user);
    }

    // ---- product Q&A ----

    /** QuesterList of a product: how many questions it has, and a page of them (AppointProductAnswer), latest first. */
    private static JsonObject questions(State st, Request r) throws ApiError {
        long productId = r.num("product_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : st.table("questions")) {
            if (num(q, "product_id") == productId) {
                rows.add(q);
            }
        }
        Collections.reverse(rows);
        JsonObject out = new JsonObject();
        out.addProperty("question_count", rows.size());
        out.add("question_answer", array(page(rows, r.num("page"), r.num("page_count"))));
        return out;
    }

    /** A question of the signed-in user on a product, waiting for the shop's answer. */
    private static JsonObject ask(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String text = r.opt("question", "").trim();
        if (text.isEmpty()) {
            throw new ApiError(1001, "问题不能为空");
        }
        JsonObject p = st.find("products", "product_id", r.num("product_id"));
        if (p == null || num(p, "shop_id") != r.num("shop_id")) {
            throw new ApiError(1002, "该商品不存在");
        }
        long id = 1;
        for (JsonObject q : st.table("questions")) {
            id = Math.max(id, num(q.getAsJsonObject("question"), "question_id") + 1);
        }
        JsonObject question = new JsonObject();
        question.addProperty("question_id", id);
        question.addProperty("question_content", text);
        question.add("question_user_id", user.get("user_id"));
        question.add("question_user_name", user.get("nickname"));
        question.add("question_user_portrait", user.get("portrait"));
        question.addProperty("question_create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject row = new JsonObject();
        row.add("shop_id", p.get("shop_id"));
        row.add("product_id", p.get("product_id"));
        row.add("question", question);
        st.table("questions").add(row);
        return row;
    }

    /** The signed-in user's questions with their answers, latest first. */
    private static List<JsonObject> myQuestions(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : st.table("questions")) {
            if (num(q.getAsJsonObject("question"), "question_user_id") == num(user, "user_id")) {
                rows.add(q);
            }
        }
        Collections.reverse(rows);
        return page(rows, r.num("page"), PAGE);
    }

    // ---- the shop page ----

    /** ShopInfo: the shop with its distance when located, product count and whether it has service stars. */
    private static JsonObject shopDetail(State st, Request r) throws ApiError {
        JsonObject out = shop(st, r.num("shop_id")).deepCopy();
        long count = 0;
        for (JsonObject p : st.table("products")) {
            count += num(p, "shop_id") == num(out, "shop_id") && listed(p) ? 1 : 0;
        }
        out.addProperty("product_count", count);
        out.addProperty("has_waiterstar", stars(st, r).isEmpty() ? 0 : 1);
        return out;
    }

    /** The shop's published service stars (StarInfo, status 2; 1 is in review), the latest first. */
    private static List<JsonObject> stars(State st, Request r) throws ApiError {
        long shopId = num(shop(st, r.num("shop_id")), "shop_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : st.table("stars")) {
            if (num(s, "shop_id") == shopId && num(s, "status") == 2) {
                rows.add(s);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    // ---- helpers ----

    private static JsonObject shop(State st, long shopId) throws ApiError {
        JsonObject shop = st.find("shops", "shop_id", shopId);
        if (shop == null) {
            throw new ApiError(1002, "该店铺不存在");
        }
        return shop;
    }

    private static JsonObject category(State st, long id) throws ApiError {
        JsonObject c = st.find("categories", "category_id", id);
        if (c == null) {
            throw new ApiError(1002, "该分类不存在");
        }
        return c;
    }

    /** A user's mark on a product (praise, history). */
    private static JsonObject mark(JsonObject user, JsonObject p) {
        JsonObject m = new JsonObject();
        m.add("user_id", user.get("user_id"));
        m.add("product_id", p.get("product_id"));
        m.add("shop_id", p.get("shop_id"));
        return m;
    }

    /** A product on sale (status 1) on its own: not an item (parent_id) of another product. */
    private static boolean listed(JsonObject p) {
        return num(p, "status") == 1 && !p.has("parent_id");
    }

    /** An order that was paid (2), done (3) or shipped (5). */
    private static boolean bought(JsonObject order) {
        long status = num(order, "status");
        return status == 2 || status == 3 || status == 5;
    }

    /** The distinct users of the table's rows on the product (praisers, buyers), the latest first. */
    private static List<Long> users(State st, String table, long productId) {
        Set<Long> ids = new LinkedHashSet<>();
        List<JsonObject> rows = new ArrayList<>(st.table(table));
        Collections.reverse(rows);
        for (JsonObject m : rows) {
            if (num(m, "product_id") == productId && (!table.equals("orders") || bought(m))) {
                ids.add(num(m, "user_id"));
            }
        }
        return new ArrayList<>(ids);
    }

    /** UserPortraits_Info of the users. */
    private static JsonArray portraits(State st, List<Long> ids) {
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject u = st.find("users", "user_id", id);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", id);
            item.add("portrait", u.get("portrait"));
            out.add(item);
        }
        return out;
    }

    /** Whether the request carries the device's position (the app sends -1, or 0 before a fix, when it has none). */
    private static boolean located(Request r) {
        double lat = Double.parseDouble(r.opt("latitude", "-1"));
        double lng = Double.parseDouble(r.opt("longitude", "-1"));
        return lat != -1 && lng != -1 && (lat != 0 || lng != 0);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static boolean matches(JsonObject row, String q, String... fields) {
        for (String f : fields) {
            JsonElement v = row.get(f);
            if (v != null && !v.isJsonNull() && v.getAsString().contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** The field as a number, 0 when it is missing. */
    private static long num(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row);
        }
        return out;
    }

    /** Page `page` (from 1) of `size` rows. */
    private static <T> List<T> page(List<T> rows, long page, long size) {
        long from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }
}
