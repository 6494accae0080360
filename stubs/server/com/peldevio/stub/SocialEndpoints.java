// Backend stand-in: the endpoints of Discover and the social pages: the feed, posts, topics, reports, user pages, follows, life houses.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class SocialEndpoints {
    private static final int PAGE = 10;
    /** The release permissions of a user without a row of their own. */
    private static final long EVERYONE = 0;
    /** A post's video, its picture and the picture's size, kept under the names the feed and the post page read. */
    private static final String[] VIDEO = {"user_video_url", "user_video_image_url", "user_video_image_width",
            "user_video_image_height"};

    private SocialEndpoints() {
    }

    static void register(BackendServer server) {
        final State st = server.state;
        server.register("find_newdiscovery", r -> feed(st, r));
        server.register("topic_recommend_list", r -> recommendedTopics(st, r));
        server.register("find_getnewdiscoveraddflag",
                r -> releaseControl(st, r.opt("user_id", "-1").equals("-1") ? null : r.user()));
        server.register("find_newdiscoveruseradd", r -> addPost(st, r, null));
        server.register("find_newdiscoverdetail", r -> detail(st, r));
        server.register("find_newdiscover_praise_portrait", r -> praisers(st, r));
        server.register("find_newdiscoverprise", r -> praise(st, r));
        server.register("find_newdiscover_comment", r -> comment(st, r));
        server.register("find_newdiscover_delete", r -> deletePost(st, r));
        server.register("topic_list", r -> topics(st, r));
        server.register("topic_dynamic_list", r -> topicPosts(st, r));
        server.register("topic_add", r -> addTopicPost(st, r));
        server.register("compaint_content_list", r -> labels(st, "star"));
        // The user report has no submit name of its own: a chosen label tells a submit from a list request.
        server.register("user_report_list", r -> r.params.containsKey("comment_setting_id")
                ? report(st, r, "user", "user_report_id") : labels(st, "user"));
        server.register("face_report_list", r -> labels(st, "face"));
        server.register("dynamic_report_list", r -> labels(st, "dynamic"));
        server.register("compaint_star", r -> report(st, r, "star", "waiter_id"));
        server.register("face_reportfacescore", r -> report(st, r, "face", "face_id"));
        server.register("face_reportdynamicscore", r -> report(st, r, "dynamic", "dynamic_id"));
        server.register("other_userinfo", r -> userInfo(st, r));
        server.register("personal_message", r -> personalMessages(st, r));
        server.register("user_attention_add", r -> follow(st, r, true));
        server.register("user_attention_cancel", r -> follow(st, r, false));
        server.register("usersocial_attention", r -> followList(st, r, "user_id", "other_user_id"));
        server.register("usersocial_fans", r -> followList(st, r, "other_user_id", "user_id"));
        server.register("lifeuser_detail", r -> lifeHouse(st, r));
    }

    // ---- the feed and posts ----

    /**
     * Feed page (TabFindList_Info) of posts, faces and wishes: 0 hot (most praised first), 1 recommended (newest
     * first), 2 those of the users the viewer follows.
     */
    private static List<JsonObject> feed(State st, Request r) throws ApiError {
        long type = r.num("type");
        long viewer = viewerId(st, r);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : st.table("discoveries")) {
            items.add(postItem(st, p, viewer));
        }
        for (JsonObject f : st.table("faces")) {
            JsonObject item = author(st, f, viewer);
            long faceId = id(f, "id");
            item.addProperty("type", 2);
            item.addProperty("face_id", faceId);
            item.add("face_image", f.get("image_url"));
            item.add("face_image_width", f.get("image_width"));
            item.add("face_image_height", f.get("image_height"));
            item.add("face_content", f.get("content"));
            item.addProperty("face_prise", sum(st, "face_coins", "face_id", faceId, "coin"));
            item.addProperty("face_comment", count(st, "face_comments", "face_id", faceId));
            item.addProperty("face_is_send", mark(st, "face_coins", "face_id", faceId, viewer) == null ? 0 : 1);
            items.add(item);
        }
        for (JsonObject w : st.table("user_wishes")) {
            JsonObject wish = st.find("wishes", "wish_id", id(w, "wish_id"));
            JsonObject item = author(st, w, viewer);
            long userWishId = id(w, "user_wish_id");
            item.addProperty("type", 1);
            item.addProperty("user_wish_id", userWishId);
            item.add("wish_id", w.get("wish_id"));
            item.add("wish_image", wish.get("image_url"));
            item.add("wish_width", wish.get("image_width"));
            item.add("wish_height", wish.get("image_height"));
            item.add("wish_content", w.get("user_wish_description"));
            item.addProperty("wish_prise", count(st, "wish_praises", "user_wish_id", userWishId));
            item.add("wish_min_prise", wish.get("min_praise"));
            item.addProperty("wish_is_prise", mark(st, "wish_praises", "user_wish_id", userWishId, viewer) == null ? 0 : 1);
            item.add("is_receive", w.get("is_receive"));
            items.add(item);
        }
        List<JsonObject> actives = new ArrayList<>();
        for (JsonObject img : st.table("home_images")) {
            if (img.get("type").getAsInt() == 2 && img.get("is_show").getAsInt() == 1) {
                actives.add(img);
            }
        }
        actives.sort(Comparator.comparingLong((JsonObject img) -> img.get("sort").getAsLong()));
        // The Discover actives, which the app mixes into the feed.
        r.dataReserve1 = actives;
        items = newestFirst(items);
        if (type == 2) {
            items.removeIf(item -> item.get("is_attention").getAsInt() == 0);
        } else if (type == 0) {
            items.sort(Comparator.comparingInt((JsonObject item) -> -heat(item)));
        }
        return page(items, r, PAGE);
    }

    /** How much a feed item was praised: a post's praises, a face's coins, a wish's praises. */
    private static int heat(JsonObject item) {
        int n = 0;
        for (String key : new String[] {"discover_prise", "face_prise", "wish_prise"}) {
            n += item.has(key) ? item.get(key).getAsInt() : 0;
        }
        return n;
    }

    /** A feed item's author part: who wrote the row, whether the viewer follows them, when. */
    private static JsonObject author(State st, JsonObject row, long viewer) {
        JsonObject u = st.find("users", "user_id", id(row, "user_id"));
        JsonObject item = new JsonObject();
        item.add("user_id", u.get("user_id"));
        item.add("user_name", u.get("nickname"));
        item.add("portrait", u.get("portrait"));
        item.add("user_logo", u.get("recommend_img"));
        item.addProperty("is_attention", follows(st, viewer, id(u, "user_id")) ? 1 : 0);
        item.add("create_at", row.get("create_at"));
        return item;
    }

    private static JsonObject postItem(State st, JsonObject p, long viewer) {
        long postId = id(p, "discover_id");
        JsonObject item = author(st, p, viewer);
        item.add("type", p.get("type"));
        item.addProperty("discover_id", postId);
        item.add("discover_content", p.get("content"));
        item.add("discover_image", p.get("image_url"));
        item.add("discover_width", p.get("width"));
        item.add("discover_height", p.get("height"));
        item.addProperty("discover_prise", praiseCount(st, postId));
        item.addProperty("discover_comment", count(st, "discover_comments", "discover_id", postId));
        item.add("topic_id", p.get("topic_id"));
        item.add("topic_name", p.get("topic_name"));
        for (String key : VIDEO) {
            item.add(key, p.get(key));
        }
        return item;
    }

    /** A new post (type 4), or with topic a post under that topic (type 5); text required, picture optional. */
    private static JsonObject addPost(State st, Request r, JsonObject topic) throws ApiError {
        JsonObject user = r.user();
        String flag = topic == null ? "newdiscover_flag" : "topic_flag";
        if (releaseControl(st, user).get(flag).getAsInt() == 0) {
            throw new ApiError(1001, "暂无发布权限");
        }
        String content = r.opt("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(1001, "说点什么吧");
        }
        JsonObject post = new JsonObject();
        post.addProperty("discover_id", st.nextId("discoveries", "discover_id"));
        post.addProperty("type", topic == null ? 4 : 5);
        post.add("user_id", user.get("user_id"));
        post.addProperty("content", content);
        Request.Upload image = r.files.isEmpty() ? null : r.files.get(0);
        boolean sized = image != null && image.width > 0;
        post.addProperty("image_url", image == null ? "" : image.url);
        // A picture of unknown size, or none, is shown square.
        post.addProperty("width", sized ? image.width : 1);
        post.addProperty("height", sized ? image.height : 1);
        if (topic != null) {
            post.add("topic_id", topic.get("topic_id"));
            post.add("topic_name", topic.get("topic_name"));
        }
        post.addProperty("create_at", now());
        st.table("discoveries").add(post);
        return post;
    }

    /** A post (FindDetail_Info) with one page of its comments, newest first. */
    private static JsonObject detail(State st, Request r) throws ApiError {
        JsonObject p = post(st, r.num("discover_id"));
        long postId = id(p, "discover_id");
        long viewer = viewerId(st, r);
        JsonObject d = author(st, p, viewer);
        d.addProperty("ref_id", postId);
        for (String key : new String[] {"content", "image_url", "width", "height", "topic_name"}) {
            d.add(key, p.get(key));
        }
        for (String key : VIDEO) {
            d.add(key, p.get(key));
        }
        d.addProperty("praise", praiseCount(st, postId));
        d.addProperty("is_prise", mark(st, "discover_praises", "discover_id", postId, viewer) == null ? 0 : 1);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : newestFirst(st.table("discover_comments"))) {
            if (id(c, "discover_id") == postId) {
                comments.add(c);
            }
        }
        d.addProperty("comment_count", comments.size());
        JsonArray list = new JsonArray();
        for (JsonObject c : page(comments, r, PAGE)) {
            JsonObject commenter = st.find("users", "user_id", id(c, "user_id"));
            JsonObject q = c.deepCopy();
            q.add("user_name", commenter.get("nickname"));
            q.add("portrait", commenter.get("portrait"));
            if (c.has("reply_user_id")) {
                q.add("reply_user_name", st.find("users", "user_id", id(c, "reply_user_id")).get("nickname"));
            }
            list.add(q);
        }
        d.add("list", list);
        if (p.has("shop_id")) {
            d.add("shop_detail", st.find("shops", "shop_id", id(p, "shop_id")));
        }
        return d;
    }

    /** Those who praised a post (AttentionFans_Info), newest first. */
    private static List<JsonObject> praisers(State st, Request r) throws ApiError {
        long postId = id(post(st, r.num("discover_id")), "discover_id");
        long viewer = viewerId(st, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pr : reversed(st.table("discover_praises"))) {
            if (id(pr, "discover_id") == postId) {
                out.add(person(st, id(pr, "user_id"), viewer));
            }
        }
        return page(out, r, PAGE);
    }

    /** Praises the post, or takes the praise back; the new count. */
    private static int praise(State st, Request r) throws ApiError {
        long viewer = id(r.user(), "user_id");
        long postId = id(post(st, r.num("discover_id")), "discover_id");
        JsonObject old = mark(st, "discover_praises", "discover_id", postId, viewer);
        if (old != null) {
            st.table("discover_praises").remove(old);
        } else {
            JsonObject pr = new JsonObject();
            pr.addProperty("discover_id", postId);
            pr.addProperty("user_id", viewer);
            st.table("discover_praises").add(pr);
        }
        return praiseCount(st, postId);
    }

    private static JsonObject comment(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        long postId = id(post(st, r.num("discover_id")), "discover_id");
        String content = r.opt("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(1001, "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("discover_comments", "id"));
        c.addProperty("discover_id", postId);
        c.add("user_id", user.get("user_id"));
        c.addProperty("content", content);
        if (r.params.containsKey("reply_user_id")) {
            c.add("reply_user_id", userById(st, r.num("reply_user_id")).get("user_id"));
        }
        c.addProperty("create_at", now());
        st.table("discover_comments").add(c);
        return c;
    }

    /** Deletes the signed-in user's own post with its comments and praises. */
    private static JsonObject deletePost(State st, Request r) throws ApiError {
        long viewer = id(r.user(), "user_id");
        JsonObject p = post(st, r.num("discover_id"));
        if (id(p, "user_id") != viewer) {
            throw new ApiError(1001, "只能删除自己的动态");
        }
        long postId = id(p, "discover_id");
        st.table("discoveries").remove(p);
        st.table("discover_comments").removeIf(c -> id(c, "discover_id") == postId);
        st.table("discover_praises").removeIf(pr -> id(pr, "discover_id") == postId);
        return p;
    }

    /** The user's release permissions (ReleaseDynamic_Control): their own row, else (or signed out) everyone's. */
    private static JsonObject releaseControl(State st, JsonObject user) {
        JsonObject own = st.find("release_control", "user_id", user == null ? EVERYONE : id(user, "user_id"));
        return own != null ? own : st.find("release_control", "user_id", EVERYONE);
    }

    // ---- topics ----

    /** The recommended topics (Topic_Info), in their order. */
    private static List<JsonObject> recommendedTopics(State st, Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("topics")) {
            if (t.has("recommend") && t.get("recommend").getAsInt() > 0) {
                out.add(topicInfo(st, t));
            }
        }
        out.sort(Comparator.comparingInt((JsonObject t) -> t.get("recommend").getAsInt()));
        return page(out, r, PAGE);
    }

    /**
     * Topics whose name holds content; a searched name no topic has yet comes first, without an id,
     * so that it can be started.
     */
    private static List<JsonObject> topics(State st, Request r) throws ApiError {
        String content = r.opt("content", "").trim();
        List<JsonObject> out = new ArrayList<>();
        if (!content.isEmpty() && st.find("topics", "topic_name", content) == null) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("name", content);
            fresh.addProperty("topic_name", content);
            fresh.addProperty("content", "");
            out.add(fresh);
        }
        for (JsonObject t : st.table("topics")) {
            if (t.get("topic_name").getAsString().contains(content)) {
                out.add(topicInfo(st, t));
            }
        }
        return page(out, r, PAGE);
    }

    private static JsonObject topicInfo(State st, JsonObject t) {
        JsonObject info = t.deepCopy();
        info.add("id", t.get("topic_id"));
        info.add("name", t.get("topic_name"));
        List<Long> users = new ArrayList<>();
        for (JsonObject p : st.table("discoveries")) {
            if (p.has("topic_id") && id(p, "topic_id") == id(t, "topic_id") && !users.contains(id(p, "user_id"))) {
                users.add(id(p, "user_id"));
            }
        }
        info.addProperty("user_count", users.size());
        return info;
    }

    private static List<JsonObject> topicPosts(State st, Request r) throws ApiError {
        long topicId = r.num("topic_id");
        if (st.find("topics", "topic_id", topicId) == null) {
            throw new ApiError(1002, "话题不存在");
        }
        long viewer = viewerId(st, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : newestFirst(st.table("discoveries"))) {
            if (p.has("topic_id") && id(p, "topic_id") == topicId) {
                out.add(postItem(st, p, viewer));
            }
        }
        return page(out, r, PAGE);
    }

    /** A post under the named topic; a name no topic has yet starts the topic. */
    private static JsonObject addTopicPost(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        String name = r.str("topic_name").trim();
        JsonObject topic = st.find("topics", "topic_name", name);
        boolean fresh = topic == null;
        if (fresh) {
            topic = new JsonObject();
            topic.addProperty("topic_id", st.nextId("topics", "topic_id"));
            topic.addProperty("topic_name", name);
            topic.addProperty("content", "");
            topic.add("user_id", user.get("user_id"));
        }
        JsonObject post = addPost(st, r, topic);
        if (fresh) {
            st.table("topics").add(topic);
        }
        return post;
    }

    // ---- reports ----

    /** The report reasons (ComplainLabel) for one kind of report. */
    private static List<JsonObject> labels(State st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.table("report_labels")) {
            if (l.get("kind").getAsString().equals(kind)) {
                out.add(l);
            }
        }
        return out;
    }

    /** Files a report of the target named by targetKey, for a reason of its kind; once per user and target. */
    private static JsonObject report(State st, Request r, String kind, String targetKey) throws ApiError {
        JsonObject user = r.user();
        long target = r.num(targetKey);
        JsonObject label = st.find("report_labels", "comment_setting_id", r.num("comment_setting_id"));
        if (label == null || !label.get("kind").getAsString().equals(kind)) {
            throw new ApiError(1001, "请选择举报内容");
        }
        if (kind.equals("user")) {
            userById(st, target);
        } else if (kind.equals("dynamic")) {
            post(st, target);
        } else if (kind.equals("face") && st.find("faces", "id", target) == null) {
            throw new ApiError(1002, "该颜值已被删除");
        } else if (kind.equals("star")) {
            JsonObject star = st.find("stars", "waiter_id", target);
            if (star == null || id(star, "shop_id") != r.num("shop_id")) {
                throw new ApiError(1002, "服务之星不存在");
            }
        }
        for (JsonObject old : st.table("reports")) {
            if (old.get("kind").getAsString().equals(kind) && id(old, "target_id") == target
                    && old.get("user_id").equals(user.get("user_id"))) {
                throw new ApiError(1001, "您已举报过，请等待处理");
            }
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("kind", kind);
        rep.addProperty("target_id", target);
        rep.add("comment_setting_id", label.get("comment_setting_id"));
        rep.add("user_id", user.get("user_id"));
        rep.addProperty("create_at", now());
        st.table("reports").add(rep);
        return rep;
    }

    // ---- users and follows ----

    /** A user's page header (UserInfo): counts, whether the viewer follows them. */
    private static JsonObject userInfo(State st, Request r) throws ApiError {
        JsonObject user = userById(st, r.num("other_user_id"));
        long uid = id(user, "user_id");
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("mobile");
        info.addProperty("fans", count(st, "follows", "other_user_id", uid));
        info.addProperty("attention_amount", count(st, "follows", "user_id", uid));
        info.addProperty("is_focus", follows(st, viewerId(st, r), uid) ? 1 : 0);
        info.addProperty("count", messagesOf(st, uid, -1, 0).size());
        return info;
    }

    /** A user's timeline (PersonalMessage), newest first; type 0 all, 1 wishes, 2 faces, 4 posts (types 4 and 5). */
    private static List<JsonObject> personalMessages(State st, Request r) throws ApiError {
        long uid = id(userById(st, r.num("other_user_id")), "user_id");
        return page(messagesOf(st, uid, viewerId(st, r), (int) r.num("type")), r, PAGE);
    }

    private static List<JsonObject> messagesOf(State st, long uid, long viewer, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : type == 0 || type == 1 ? st.table("user_wishes") : new ArrayList<JsonObject>()) {
            if (id(w, "user_id") == uid) {
                JsonObject wish = st.find("wishes", "wish_id", id(w, "wish_id"));
                long userWishId = id(w, "user_wish_id");
                JsonObject m = message(st, w, 1, "wish_praises", "user_wish_id", userWishId);
                for (String key : new String[] {"user_wish_id", "wish_id", "user_wish_description", "is_receive"}) {
                    m.add(key, w.get(key));
                }
                for (String key : new String[] {"image_url", "image_width", "image_height", "min_praise"}) {
                    m.add(key, wish.get(key));
                }
                m.add("wish_name", wish.get("name"));
                m.addProperty("praise", m.getAsJsonArray("items").size());
                m.addProperty("is_praised", mark(st, "wish_praises", "user_wish_id", userWishId, viewer) == null ? 0 : 1);
                out.add(m);
            }
        }
        for (JsonObject f : type == 0 || type == 2 ? st.table("faces") : new ArrayList<JsonObject>()) {
            if (id(f, "user_id") == uid) {
                long faceId = id(f, "id");
                JsonObject m = message(st, f, 2, "face_coins", "face_id", faceId);
                m.addProperty("face_id", faceId);
                m.add("face_content", f.get("content"));
                for (String key : new String[] {"image_url", "image_width", "image_height"}) {
                    m.add(key, f.get(key));
                }
                m.addProperty("coin", sum(st, "face_coins", "face_id", faceId, "coin"));
                m.addProperty("is_send_coin", mark(st, "face_coins", "face_id", faceId, viewer) == null ? 0 : 1);
                m.addProperty("face_count", count(st, "face_comments", "face_id", faceId));
                out.add(m);
            }
        }
        for (JsonObject p : type == 0 || type == 4 ? st.table("discoveries") : new ArrayList<JsonObject>()) {
            if (id(p, "user_id") == uid) {
                long postId = id(p, "discover_id");
                JsonObject m = message(st, p, p.get("type").getAsInt(), "discover_praises", "discover_id", postId);
                m.addProperty("recommend_id", postId);
                m.add("recommend_content", p.get("content"));
                m.add("recommend_image", p.get("image_url"));
                m.add("recommend_width", p.get("width"));
                m.add("recommend_height", p.get("height"));
                m.addProperty("recommend_comment", count(st, "discover_comments", "discover_id", postId));
                m.addProperty("recommend_praise", praiseCount(st, postId));
                m.add("topic_id", p.get("topic_id"));
                m.add("topic_name", p.get("topic_name"));
                out.add(m);
            }
        }
        return newestFirst(out);
    }

    /** A timeline entry of the given type for row, with the portraits (items) of those who marked it in marks, newest first. */
    private static JsonObject message(State st, JsonObject row, int type, String marks, String field, long value) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.add("user_id", row.get("user_id"));
        m.add("create_at", row.get("create_at"));
        JsonArray items = new JsonArray();
        for (JsonObject mk : reversed(st.table(marks))) {
            if (id(mk, field) == value) {
                JsonObject portrait = new JsonObject();
                portrait.add("user_id", mk.get("user_id"));
                portrait.add("portrait", st.find("users", "user_id", id(mk, "user_id")).get("portrait"));
                items.add(portrait);
            }
        }
        m.add("items", items);
        return m;
    }

    /** Follows other_user_id (add) or stops following them; both sides' counts follow. */
    private static JsonObject follow(State st, Request r, boolean add) throws ApiError {
        long me = id(r.user(), "user_id");
        long other = id(userById(st, r.num("other_user_id")), "user_id");
        JsonObject row = followRow(st, me, other);
        if (add && me == other) {
            throw new ApiError(1001, "不能关注自己");
        }
        if (add && row != null) {
            throw new ApiError(1001, "已关注该用户");
        }
        if (!add && row == null) {
            throw new ApiError(1001, "尚未关注该用户");
        }
        if (add) {
            row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("other_user_id", other);
            row.addProperty("create_at", now());
            st.table("follows").add(row);
        } else {
            st.table("follows").remove(row);
        }
        for (long uid : new long[] {me, other}) {
            JsonObject u = st.find("users", "user_id", uid);
            u.addProperty("fans", count(st, "follows", "other_user_id", uid));
            u.addProperty("attention_amount", count(st, "follows", "user_id", uid));
        }
        return row;
    }

    /** Whom other_user_id follows (ownKey user_id) or who follows them (ownKey other_user_id), newest first. */
    private static List<JsonObject> followList(State st, Request r, String ownKey, String listedKey) throws ApiError {
        long uid = id(userById(st, r.num("other_user_id")), "user_id");
        long viewer = viewerId(st, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : reversed(st.table("follows"))) {
            if (id(f, ownKey) == uid) {
                out.add(person(st, id(f, listedKey), viewer));
            }
        }
        return out;
    }

    /** One user as a row of a people list (AttentionFans_Info), seen by viewer. */
    private static JsonObject person(State st, long uid, long viewer) {
        JsonObject u = st.find("users", "user_id", uid);
        JsonObject p = new JsonObject();
        p.addProperty("id", uid);
        for (String key : new String[] {"nickname", "portrait", "sex", "year_name", "cons_name", "present_land"}) {
            p.add(key, u.get(key));
        }
        p.add("user_name", u.get("nickname"));
        p.addProperty("is_attention", follows(st, viewer, uid) ? 1 : 0);
        p.addProperty("is_fans", follows(st, uid, viewer) ? 1 : 0);
        p.addProperty("is_myself", uid == viewer ? 1 : 0);
        return p;
    }

    // ---- life houses ----

    /** A life house page (LifeHouseDetail_Info): its owner's profile, whether the viewer follows them, its rows. */
    private static JsonObject lifeHouse(State st, Request r) throws ApiError {
        JsonObject house = st.find("life_houses", "life_id", r.num("life_id"));
        if (house == null) {
            throw new ApiError(1002, "生活屋不存在");
        }
        JsonObject owner = st.find("users", "user_id", id(house, "user_id"));
        JsonObject model = new JsonObject();
        for (String key : new String[] {"life_id", "user_id", "main_title", "title", "content", "recommend_img"}) {
            model.add(key, house.get(key));
        }
        for (String key : new String[] {"nickname", "portrait", "year_name", "cons_name"}) {
            model.add(key, owner.get(key));
        }
        model.addProperty("is_focus", follows(st, viewerId(st, r), id(owner, "user_id")) ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("life_model", model);
        d.add("image_model", house.get("image_model"));
        d.add("image_model_top", house.get("image_model_top"));
        d.add("detail", house.get("detail"));
        return d;
    }

    // ---- helpers ----

    private static long viewerId(State st, Request r) {
        JsonObject v = st.sessionUser(r.params);
        return v == null ? -1 : id(v, "user_id");
    }

    private static JsonObject userById(State st, long uid) throws ApiError {
        JsonObject u = st.find("users", "user_id", uid);
        if (u == null) {
            throw new ApiError(1002, "用户不存在");
        }
        return u;
    }

    private static JsonObject post(State st, long postId) throws ApiError {
        JsonObject p = st.find("discoveries", "discover_id", postId);
        if (p == null) {
            throw new ApiError(1002, "该动态已删除");
        }
        return p;
    }

    private static boolean follows(State st, long who, long whom) {
        return followRow(st, who, whom) != null;
    }

    private static JsonObject followRow(State st, long who, long whom) {
        for (JsonObject f : st.table("follows")) {
            if (id(f, "user_id") == who && id(f, "other_user_id") == whom) {
                return f;
            }
        }
        return null;
    }

    /** The row of table that marks the object (field = value) as done by the user (a praise, a coin), or null. */
    private static JsonObject mark(State st, String table, String field, long value, long uid) {
        for (JsonObject row : st.table(table)) {
            if (id(row, field) == value && id(row, "user_id") == uid) {
                return row;
            }
        }
        return null;
    }

    private static int praiseCount(State st, long postId) {
        return count(st, "discover_praises", "discover_id", postId);
    }

    private static int count(State st, String table, String field, long value) {
        int n = 0;
        for (JsonObject row : st.table(table)) {
            if (id(row, field) == value) {
                n++;
            }
        }
        return n;
    }

    private static int sum(State st, String table, String field, long value, String summed) {
        int n = 0;
        for (JsonObject row : st.table(table)) {
            if (id(row, field) == value) {
                n += row.get(summed).getAsInt();
            }
        }
        return n;
    }

    private static long id(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? -1 : v.getAsLong();
    }

    /** Rows newest first: by create_at, later rows first among equals. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = reversed(rows);
        out.sort(Comparator.comparing((JsonObject row) -> row.get("create_at").getAsString()).reversed());
        return out;
    }

    private static List<JsonObject> reversed(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** The request's page (page from 1, page_count or size rows a page). */
    private static List<JsonObject> page(List<JsonObject> rows, Request r, int size) throws ApiError {
        int count = Integer.parseInt(r.opt("page_count", String.valueOf(size)));
        int from = (Integer.parseInt(r.opt("page", "1")) - 1) * count;
        if (from < 0 || count <= 0) {
            throw new ApiError(1001, "参数错误：page");
        }
        return rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
