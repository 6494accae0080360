// Backend stand-in: the endpoints of the main shell and the home feed: pop-up image, banners, shortcuts, themes with
// their products, wish entry, banner praise, click records and interests.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {
    /** home_images.type: 1 home banner, 2 Discover recommended (the request's type), 3 pop-up, 4 theme picture. */
    private static final String BANNER = "1", POPUP = "3", THEME = "4";

    private HomeEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        s.register("app_imagealert", r -> {
            List<JsonObject> popups = images(st, POPUP);
            return popups.isEmpty() ? null : image(st, popups.get(popups.size() - 1), st.sessionUser(r.params));
        });
        s.register("app_home_image", r -> imageList(st, r, r.opt("type", BANNER)));
        s.register("theme_list_with_prod", r -> themes(st, r));
        s.register("app_home_classify_list", r -> sorted(st.table("home_classify"), "sort"));
        s.register("wish_picture", r -> {
            List<JsonObject> shown = shown(st.table("wish_pictures"));
            return shown.isEmpty() ? null : shown.get(shown.size() - 1);
        });
        s.register("app_home_image_dopraise", r -> praise(st, r));
        s.register("anlyze_enc_addcount", r -> record(st, r));
        s.register("intrests", r -> interests(st, r));
        s.register("intrest_statu_update", r -> chooseInterest(st, r));
    }

    /** The shown rows, in sort order. */
    private static List<JsonObject> images(State st, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject img : shown(sorted(st.table("home_images"), "sort"))) {
            if (img.get("type").getAsString().equals(type)) {
                out.add(img);
            }
        }
        return out;
    }

    private static List<JsonObject> shown(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("is_show").getAsInt() == 1) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong(row -> row.get(field).getAsLong()));
        return out;
    }

    private static JsonArray imageList(State st, Request r, String type) {
        JsonObject user = st.sessionUser(r.params);
        JsonArray list = new JsonArray();
        for (JsonObject img : images(st, type)) {
            list.add(image(st, img, user));
        }
        return list;
    }

    /** IndexTitleImage_Info: the image with its praise count, whether user praised it and who did (PraiseChange_Info). */
    private static JsonObject image(State st, JsonObject img, JsonObject user) {
        JsonObject out = img.deepCopy();
        long id = img.get("id").getAsLong();
        JsonArray portraits = new JsonArray();
        boolean mine = false;
        for (JsonObject p : st.table("image_praises")) {
            if (p.get("image_id").getAsLong() == id) {
                JsonObject u = st.find("users", "user_id", p.get("user_id").getAsLong());
                JsonObject portrait = new JsonObject();
                portrait.add("user_id", u.get("user_id"));
                portrait.add("portrait", u.get("portrait"));
                portraits.add(portrait);
                mine |= user != null && p.get("user_id").equals(user.get("user_id"));
            }
        }
        out.addProperty("praise", portraits.size());
        out.addProperty("is_praised", mine ? 1 : 0);
        out.add("user_portraits", portraits);
        return out;
    }

    /** Index_ThemeImage_Info list: each theme picture with its products (Product_Info). */
    private static JsonArray themes(State st, Request r) {
        JsonArray list = imageList(st, r, THEME);
        for (JsonElement e : list) {
            JsonObject theme = e.getAsJsonObject();
            JsonArray products = new JsonArray();
            for (JsonElement id : theme.getAsJsonArray("product_ids")) {
                JsonObject p = st.find("products", "product_id", id.getAsLong()).deepCopy();
                p.add("address_name", st.find("shops", "shop_id", p.get("shop_id").getAsLong()).get("address_name"));
                p.add("scene_image_new", p.get("img_url"));
                p.add("scene_image_width_new", p.get("recommend_width"));
                p.add("scene_image_height_new", p.get("recommend_height"));
                p.add("isShowPlay", p.get("has_video"));
                products.add(p);
            }
            theme.remove("product_ids");
            theme.add("products", products);
        }
        return list;
    }

    /** Praises a home picture (banner, pop-up or theme) for the user, or takes the praise back. */
    private static JsonObject praise(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject img = st.find("home_images", "id", r.num("image_id"));
        if (img == null) {
            throw new ApiError(1002, "图片不存在");
        }
        long id = img.get("id").getAsLong();
        if (!st.table("image_praises").removeIf(p -> p.get("image_id").getAsLong() == id && p.get("user_id").equals(user.get("user_id")))) {
            JsonObject p = new JsonObject();
            p.addProperty("image_id", id);
            p.add("user_id", user.get("user_id"));
            st.table("image_praises").add(p);
        }
        return image(st, img, user);
    }

    /** Keeps one click on promoted content (EventRecord_Constants 1-49); answers how often that item was clicked. */
    private static long record(State st, Request r) throws ApiError {
        long type = r.num("event_type");
        if (type < 1 || type > 49) {
            throw new ApiError(1001, "事件类型错误");
        }
        JsonObject click = new JsonObject();
        click.addProperty("client_id", r.num("client_id"));
        click.addProperty("object_id", r.opt("object_id", null));
        click.addProperty("event_type", type);
        click.addProperty("user_id", r.opt("user_id", "-1"));
        click.addProperty("device_number", r.opt("device_number", ""));
        st.table("event_records").add(click);
        long n = 0;
        for (JsonObject c : st.table("event_records")) {
            n += c.get("client_id").equals(click.get("client_id")) && c.get("event_type").equals(click.get("event_type")) ? 1 : 0;
        }
        return n;
    }

    /** Every interest (Intrest); user_id is set on those the signed-in user chose. */
    private static JsonArray interests(State st, Request r) {
        JsonObject user = st.sessionUser(r.params);
        JsonArray list = new JsonArray();
        for (JsonObject in : st.table("interests")) {
            JsonObject out = in.deepCopy();
            if (user != null && chosen(st, user, in.get("interest_id").getAsLong()) != null) {
                out.add("user_id", user.get("user_id"));
            }
            list.add(out);
        }
        return list;
    }

    private static JsonObject chosen(State st, JsonObject user, long interestId) {
        for (JsonObject c : st.table("user_interests")) {
            if (c.get("interest_id").getAsLong() == interestId && c.get("user_id").equals(user.get("user_id"))) {
                return c;
            }
        }
        return null;
    }

    /** operation 1 adds the interest to the user's, -1 removes it. */
    private static JsonObject chooseInterest(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        long op = r.num("operation");
        long id = r.num("interest_id");
        if (op != 1 && op != -1) {
            throw new ApiError(1001, "操作类型错误");
        }
        if (st.find("interests", "interest_id", id) == null) {
            throw new ApiError(1002, "兴趣不存在");
        }
        JsonObject c = chosen(st, user, id);
        if (op == 1 && c != null) {
            throw new ApiError(1001, "已经添加过该兴趣");
        }
        if (op == -1 && c == null) {
            throw new ApiError(1001, "尚未添加该兴趣");
        }
        if (op == 1) {
            c = new JsonObject();
            c.add("user_id", user.get("user_id"));
            c.addProperty("interest_id", id);
            st.table("user_interests").add(c);
        } else {
            st.table("user_interests").remove(c);
        }
        return c;
    }
}
