// Backend stand-in: the cashback queue: the running activity and its rules, queue numbers bought from a user's queue balance, cashback paid back to numbers, winners' posts (praise, comments), withdrawals.
package com.peldevio.stub;

import static com.peldevio.stub.FaceWishEndpoints.newestFirst;
import static com.peldevio.stub.FaceWishEndpoints.now;
import static com.peldevio.stub.FaceWishEndpoints.rows;
import static com.peldevio.stub.FaceWishEndpoints.uid;
import static com.peldevio.stub.FaceWishEndpoints.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class CashbackEndpoints {
    /** type of the SMS code that a withdrawal needs. */
    private static final int WITHDRAW_CODE = 7;

    private CashbackEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        s.register("cashback_index", r -> index(st, r));
        s.register("cashback_rules", r -> {
            JsonObject a = st.find("cashback_activities", "special_activity_id", r.num("special_activity_id"));
            return a == null ? null : a.get("rules");
        });
        s.register("cashback_dynamiclist", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject win : newestFirst(rows(st, "cashback_wins", "special_activity_id", r.num("special_activity_id")))) {
                list.add(winPost(st, win, st.sessionUser(r.params)));
            }
            return list;
        });
        s.register("cashback_praise", r -> praise(st, r));
        s.register("cashback_commentlist", r -> winPost(st, win(st, r), st.sessionUser(r.params)));
        s.register("cashback_comment", r -> comment(st, r));
        s.register("cashback_balance", r -> balance(st, r));
        s.register("cashback_queue", r -> takeNumbers(st, r));
        s.register("cashback_backamountlist", r -> {
            JsonObject user = r.user();
            JsonObject a = activity(st, r);
            JsonArray list = new JsonArray();
            for (JsonObject q : queues(st, a, user)) {
                if (q.get("is_back").getAsInt() == 1) {
                    JsonObject back = new JsonObject();
                    for (String f : new String[] {"back_cash_amount", "back_cash_date", "sort"}) {
                        back.add(f, q.get(f));
                    }
                    list.add(back);
                }
            }
            r.dataReserve1 = withdrawable(st, a, user);
            return list.size() == 0 ? null : list;
        });
        s.register("cashback_banklist", r -> st.table("banks"));
        s.register("cashback_applycash", r -> withdraw(st, r));
        s.register("cashback_cashlist", r -> {
            JsonObject user = r.user();
            long activity = activity(st, r).get("special_activity_id").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject w : newestFirst(rows(st, "withdrawals", "user_id", uid(user)))) {
                if (w.get("special_activity_id").getAsLong() == activity) {
                    list.add(w);
                }
            }
            return list;
        });
    }

    private static JsonObject activity(State st, Request r) throws ApiError {
        JsonObject a = st.find("cashback_activities", "special_activity_id", r.num("special_activity_id"));
        if (a == null) {
            throw new ApiError(1002, "活动不存在");
        }
        return a;
    }

    private static boolean running(JsonObject a) {
        String today = now().substring(0, 10);
        return a.get("begin_date").getAsString().compareTo(today) <= 0 && a.get("end_date").getAsString().compareTo(today) >= 0;
    }

    /** The user's queue numbers in the activity (SpecialQueueUserViewModel), oldest first; none for a signed-out viewer. */
    private static List<JsonObject> queues(State st, JsonObject a, JsonObject user) {
        List<JsonObject> out = rows(st, "cashback_queues", "special_activity_id", a.get("special_activity_id"));
        out.removeIf(q -> user == null || q.get("user_id").getAsLong() != uid(user));
        out.replaceAll(JsonObject::deepCopy);
        for (JsonObject q : out) {
            q.addProperty("note", q.get("is_back").getAsInt() == 1 ? "已返现" + q.get("back_cash_amount").getAsDouble() + "元" : "排队中");
        }
        return out;
    }

    /** Cashback paid to the user's numbers less what the user has withdrawn. */
    private static double withdrawable(State st, JsonObject a, JsonObject user) {
        double sum = 0;
        for (JsonObject q : queues(st, a, user)) {
            sum += q.get("back_cash_amount").getAsDouble();
        }
        for (JsonObject w : rows(st, "withdrawals", "user_id", uid(user))) {
            if (w.get("special_activity_id").getAsLong() == a.get("special_activity_id").getAsLong()) {
                sum -= w.get("money").getAsDouble();
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The user's queue balance in the activity (what buys queue numbers), or null. */
    private static JsonObject account(State st, JsonObject a, JsonObject user) {
        for (JsonObject acc : rows(st, "cashback_accounts", "user_id", uid(user))) {
            if (acc.get("special_activity_id").equals(a.get("special_activity_id"))) {
                return acc;
            }
        }
        return null;
    }

    /** Cashback_Commen_Detail of the running activity (null when none runs): counts of the queue, the viewer's numbers. */
    private static JsonObject index(State st, Request r) {
        for (JsonObject a : st.table("cashback_activities")) {
            if (running(a)) {
                JsonObject d = a.deepCopy();
                d.remove("rules");
                int waiting = 0;
                int back = 0;
                for (JsonObject q : rows(st, "cashback_queues", "special_activity_id", a.get("special_activity_id"))) {
                    back += q.get("is_back").getAsInt();
                    waiting += 1 - q.get("is_back").getAsInt();
                }
                d.addProperty("queue_user_count", waiting);
                d.addProperty("back_cash_count", back);
                JsonArray mine = new JsonArray();
                queues(st, a, st.sessionUser(r.params)).forEach(mine::add);
                d.add("queues", mine);
                return d;
            }
        }
        return null;
    }

    /** ToRankInfoModel: the user's queue balance, how many numbers it buys, the amount queuing, the cashback withdrawable. */
    private static JsonObject balance(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject a = st.find("cashback_activities", "special_activity_id", r.num("special_activity_id"));
        if (a == null) {
            return null;
        }
        JsonObject m = new JsonObject();
        JsonObject acc = account(st, a, user);
        double balance = acc == null ? 0 : acc.get("queue_balance").getAsDouble();
        m.addProperty("queue_balance", balance);
        m.addProperty("sort_count", (int) (balance / a.get("queue_price").getAsDouble()));
        double queuing = 0;
        JsonArray list = new JsonArray();
        for (JsonObject q : queues(st, a, user)) {
            queuing += q.get("is_back").getAsInt() == 1 ? 0 : q.get("queue_amount").getAsDouble();
            list.add(q);
        }
        m.addProperty("queue_amount", queuing);
        m.addProperty("cash_amount", withdrawable(st, a, user));
        m.add("queues", list);
        return m;
    }

    /** Takes `num` queue numbers of the running activity, each paid with queue_price of the user's queue balance. */
    private static JsonArray takeNumbers(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject a = activity(st, r);
        long num = r.num("num");
        if (!running(a)) {
            throw new ApiError(1001, "活动已结束");
        }
        double price = a.get("queue_price").getAsDouble();
        JsonObject acc = account(st, a, user);
        double balance = acc == null ? 0 : acc.get("queue_balance").getAsDouble();
        if (num < 1 || num * price > balance) {
            throw new ApiError(1001, "排队余额不足，可领取 " + (int) (balance / price) + " 张");
        }
        acc.addProperty("queue_balance", balance - num * price);
        JsonArray taken = new JsonArray();
        for (int i = 0; i < num; i++) {
            long sort = 0;
            for (JsonObject q : rows(st, "cashback_queues", "special_activity_id", a.get("special_activity_id"))) {
                sort = Math.max(sort, q.get("sort").getAsLong());
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", st.nextId("cashback_queues", "id"));
            q.add("special_activity_id", a.get("special_activity_id"));
            q.addProperty("user_id", uid(user));
            q.addProperty("sort", sort + 1);
            q.addProperty("queue_amount", price);
            q.addProperty("queue_status", 1);
            q.addProperty("is_back", 0);
            q.addProperty("back_cash_amount", 0.0);
            q.addProperty("create_at", now());
            st.table("cashback_queues").add(q);
            taken.add(q);
        }
        return taken;
    }

    /** A withdrawal of cashback: payee, bank, an amount within what is withdrawable, and the SMS code sent to the user's phone. */
    private static JsonObject withdraw(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject a = activity(st, r);
        String name = r.str("payee_name");
        String account = r.str("payee_account");
        JsonObject bank = st.find("banks", "id", r.num("bank_id"));
        if (bank == null) {
            throw new ApiError(1001, "请选择银行");
        }
        double money = Double.parseDouble(r.str("money"));
        if (money <= 0 || money > withdrawable(st, a, user)) {
            throw new ApiError(1001, "可提现余额不足");
        }
        String phone = r.str("phone");
        if (!phone.equals(user.get("mobile").getAsString())) {
            throw new ApiError(1001, "请填写绑定的手机号");
        }
        st.useCode(phone, WITHDRAW_CODE, r.str("code"));
        JsonObject w = new JsonObject();
        w.addProperty("id", st.nextId("withdrawals", "id"));
        w.addProperty("user_id", uid(user));
        w.add("special_activity_id", a.get("special_activity_id"));
        w.addProperty("money", money);
        w.addProperty("payee_name", name);
        w.addProperty("payee_account", account);
        w.add("bank_id", bank.get("id"));
        w.addProperty("status_name", "审核中");
        w.addProperty("create_at", now());
        st.table("withdrawals").add(w);
        return w;
    }

    private static JsonObject win(State st, Request r) throws ApiError {
        JsonObject win = st.find("cashback_wins", "id", r.num("win_dynamic_id"));
        if (win == null) {
            throw new ApiError(1002, "该动态不存在");
        }
        return win;
    }

    /** Cashback_Dynamic_Modle: a winner's post, the number it won with, praise and comments (each with its replies). */
    private static JsonObject winPost(State st, JsonObject win, JsonObject viewer) {
        JsonObject q = st.find("cashback_queues", "id", win.get("queue_id").getAsLong());
        JsonObject p = withUser(st, win.deepCopy(), q.get("user_id").getAsLong());
        p.add("sort_user_id", q.get("sort"));
        p.add("sort_user_name", p.get("user_name"));
        p.add("cash_amount", q.get("back_cash_amount"));
        p.addProperty("sort_num", rows(st, "cashback_wins", "special_activity_id", win.get("special_activity_id")).indexOf(win) + 1);
        List<JsonObject> praises = rows(st, "cashback_praises", "win_dynamic_id", win.get("id"));
        p.addProperty("praise", praises.size());
        p.addProperty("is_praised", viewer != null && praises.stream().anyMatch(x -> x.get("user_id").getAsLong() == uid(viewer)) ? 1 : 0);
        List<JsonObject> all = rows(st, "cashback_comments", "win_dynamic_id", win.get("id"));
        JsonArray comments = new JsonArray();
        for (JsonObject c : all) {
            if (c.get("reply_id").getAsLong() == 0) {
                JsonObject top = withUser(st, c.deepCopy(), c.get("user_id").getAsLong());
                JsonArray replies = new JsonArray();
                for (JsonObject rc : rows(st, "cashback_comments", "reply_id", c.get("id"))) {
                    JsonObject reply = withUser(st, rc.deepCopy(), rc.get("user_id").getAsLong());
                    reply.add("reply_user_id", c.get("user_id"));
                    reply.add("reply_user_name", top.get("user_name"));
                    replies.add(reply);
                }
                top.add("replies", replies);
                comments.add(top);
            }
        }
        p.addProperty("comment", all.size());
        p.add("comments", comments);
        return p;
    }

    /** Praises the post, or takes the user's praise back (CashbackDynamicPraise). */
    private static JsonObject praise(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject win = win(st, r);
        List<JsonObject> praises = rows(st, "cashback_praises", "win_dynamic_id", win.get("id"));
        praises.removeIf(x -> x.get("user_id").getAsLong() != uid(user));
        if (praises.isEmpty()) {
            JsonObject p = new JsonObject();
            p.add("win_dynamic_id", win.get("id"));
            p.addProperty("user_id", uid(user));
            st.table("cashback_praises").add(p);
        } else {
            st.table("cashback_praises").remove(praises.get(0));
        }
        JsonObject out = new JsonObject();
        out.addProperty("praise", rows(st, "cashback_praises", "win_dynamic_id", win.get("id")).size());
        out.addProperty("is_praised", praises.isEmpty() ? 1 : 0);
        return out;
    }

    /** A comment on the post, or (reply_id) a reply to one of its comments, with an optional photo (thumb_image). */
    private static JsonObject comment(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject win = win(st, r);
        long replyId = r.num("reply_id");
        JsonObject to = st.find("cashback_comments", "id", replyId);
        if (replyId != 0 && (to == null || to.get("win_dynamic_id").getAsLong() != win.get("id").getAsLong())) {
            throw new ApiError(1002, "评论不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("cashback_comments", "id"));
        c.add("win_dynamic_id", win.get("id"));
        c.addProperty("user_id", uid(user));
        c.addProperty("reply_id", replyId);
        c.addProperty("content", r.str("content"));
        c.addProperty("image_url", "");
        c.addProperty("image_width", 0);
        c.addProperty("image_height", 0);
        for (Request.Upload u : r.files) {
            if (u.field.equals("thumb_image") && u.width > 0) {
                c.addProperty("image_url", u.url);
                c.addProperty("image_width", u.width);
                c.addProperty("image_height", u.height);
            }
        }
        c.addProperty("create_at", now());
        st.table("cashback_comments").add(c);
        return c;
    }
}
