// Backend stand-in: the endpoints of orders: booking (prices, time slots, default address, coupons, new order), my orders,
// order detail, cancel, receipt, logistics, presents, cheap-buy orders, shop ratings, service stars and coupon codes.
package com.peldevio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An order (table "orders"): order_id, user_id, shop_id, product_id, type (2 cheap buy), status (-1 cancelled, 1 unpaid,
 * 2 paid, 3 done, 4 pay at the shop, 5 shipped, 6/7 refund), payment (1 WeChat, 2 Alipay, 3 at the shop), consume_type
 * (2 shipped to address_name/detail), so_number, v_code, create_at, contact_*, note, coupon_no, coupon_amount, total_price,
 * balance_price, freight, items [{product_id, parent_id, price_id, price_desc, shop_price, quantity, come_at, open_time_id}],
 * express_*, express_logs (newest first), present, refund, can_comment, comment_id, can_comment_waiter, comment_waiter_id.
 */
final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendServer s) {
        final State st = s.state;
        // A product needs booking (date and time slot) when it has a booking rule.
        for (JsonObject p : st.table("products")) {
            p.addProperty("need_order", st.find("booking_rules", "product_id", num(p, "product_id")) == null ? 0 : 1);
        }
        s.register("prodtime", r -> prodTime(st, r));
        s.register("prodprice", r -> prodPrice(st, r));
        s.register("address_def", r -> defaultAddress(st, r));
        s.register("user_coupon", r -> coupons(st, r));
        s.register("add_compon", r -> bindCoupon(st, r));
        s.register("neworder", r -> newOrder(st, r));
        s.register("order_list", r -> orderList(st, r));
        s.register("orderdetail", r -> detail(st, order(st, r)));
        s.register("cancel_bill", r -> cancel(st, r));
        s.register("confirm_receipt", r -> receive(st, r));
        s.register("order_history", r -> history(st, r));
        s.register("present", r -> present(st, r));
        s.register("new_cheap_order", r -> newCheapOrder(st, r));
        s.register("cheap_orderdetail", r -> cheapDetail(st, own(st, r, r.num("order_id"))));
        s.register("shop_evalue_info", r -> ratingForm(st, r));
        s.register("shop_evaluate", r -> rate(st, r));
        s.register("shop_evalue_result", r -> ratingResult(st, r));
        s.register("shop_star_waiter", r -> nominate(st, r));
        s.register("shop_star", r -> star(st, r));
    }

    // ---- booking ----

    /** The bookable days ({start_at, end_at} runs) and the product's time slots (OpenTime). */
    private static JsonObject prodTime(State st, Request r) throws ApiError {
        long id = num(row(st, "products", "product_id", r.num("product_id")), "product_id");
        JsonObject rule = st.find("booking_rules", "product_id", id);
        check(rule != null, "该商品无需预约");
        JsonArray days = new JsonArray();
        JsonObject run = null;
        for (LocalDate d : workDays(rule)) {
            if (run == null || !LocalDate.parse(text(run, "end_at")).plusDays(1).equals(d)) {
                run = new JsonObject();
                run.addProperty("start_at", d.toString());
                days.add(run);
            }
            run.addProperty("end_at", d.toString());
        }
        JsonObject out = new JsonObject();
        out.add("work_days", days);
        out.add("open_times", array(rows(st, "open_times", "product_id", id)));
        return out;
    }

    /** A booking rule's days: `days` days from today but its rest_weekday (1 Monday .. 7, 0 none). */
    private static List<LocalDate> workDays(JsonObject rule) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate end = LocalDate.now().plusDays(num(rule, "days"));
        for (LocalDate d = LocalDate.now(); d.isBefore(end); d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() != num(rule, "rest_weekday")) {
                out.add(d);
            }
        }
        return out;
    }

    /** The product's prices (ProductPrice). */
    private static List<JsonObject> prodPrice(State st, Request r) throws ApiError {
        JsonObject p = row(st, "products", "product_id", r.num("product_id"));
        if (num(p, "shop_id") != r.num("shop_id")) {
            throw new ApiError(1002, "该商品不存在");
        }
        return rows(st, "product_prices", "product_id", num(p, "product_id"));
    }

    /** The user's default receiver address (ReceiverAddress), or none. */
    private static JsonObject defaultAddress(State st, Request r) throws ApiError {
        for (JsonObject a : rows(st, "addresses", "user_id", num(r.user(), "user_id"))) {
            if (num(a, "is_default") == 1) {
                return a;
            }
        }
        return null;
    }

    /** All the user's coupons for coupon_type 1, else the usable ones (status 1) there, largest first. */
    private static List<JsonObject> coupons(State st, Request r) throws ApiError {
        boolean mine = r.num("coupon_type") == 1;
        JsonObject p = r.params.containsKey("product_id") ? row(st, "products", "product_id", r.num("product_id")) : null;
        long shopId = r.params.containsKey("shop_id") ? r.num("shop_id") : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(st, "coupons", "user_id", num(r.user(), "user_id"))) {
            if (mine || status(c) == 1 && applies(c, shopId, p)) {
                out.add(c);
            }
        }
        if (!mine) {
            out.sort((a, b) -> Double.compare(dbl(b, "value"), dbl(a, "value")));
        }
        return out;
    }

    /** 1 usable, 3 used, 4 expired (a usable one past its end_date). */
    private static long status(JsonObject c) {
        if (num(c, "status") == 1 && text(c, "end_date").compareTo(now()) < 0) {
            c.addProperty("status", 4);
        }
        return num(c, "status");
    }

    /** Type 0 applies everywhere, 1 at its shop_ids, 2 to products of its category_id. */
    private static boolean applies(JsonObject c, long shopId, JsonObject product) {
        long type = num(c, "type");
        return type == 0 || type == 1 && c.getAsJsonArray("shop_ids").toString().matches(".*\\b" + shopId + "\\b.*")
                || type == 2 && product != null && num(product, "category_id") == num(c, "category_id");
    }

    /** Binds a known, unclaimed, unexpired coupon code to the user. */
    private static JsonObject bindCoupon(State st, Request r) throws ApiError {
        long uid = num(r.user(), "user_id");
        JsonObject c = row(st, "coupons", "coupon_no", r.str("coupon_no").trim().toUpperCase());
        check(!c.has("user_id"), num(c, "user_id") == uid ? "您已绑定过该优惠券" : "该优惠券已被领取");
        check(status(c) == 1, "该优惠券已过期");
        c.addProperty("user_id", uid);
        return c;
    }

    /**
     * An order from orderInfo (To_Join_Activity's JSON): items' product, price, quantity, booked date and slot checked;
     * the total from the stand-in's prices; the coupon the user's, usable there and reached; a shipped product's order goes
     * to the user's address user_address_id, with the product's freight. Reply {"order": OrderInfo}.
     */
    private static JsonObject newOrder(State st, Request r) throws ApiError {
        long uid = num(r.user(), "user_id");
        long shopId = num(row(st, "shops", "shop_id", r.num("shop_id")), "shop_id");
        JsonObject info;
        try {
            info = JsonParser.parseString(r.str("orderInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(1001, "订单信息有误");
        }
        JsonArray items = info.getAsJsonArray("orderItems");
        check(items != null && items.size() > 0, "请选择商品");
        JsonArray saved = new JsonArray();
        JsonObject main = null;
        double total = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = row(st, "products", "product_id", num(it, "product_id"));
            check(num(p, "shop_id") == shopId, "商品不属于该店铺");
            check(num(it, "quantity") >= 1 && num(it, "quantity") <= 99, "购买数量有误");
            JsonObject price = st.find("product_prices", "id", num(it, "price_id"));
            check(num(it, "price_id") == 0 || price != null && num(price, "product_id") == num(p, "product_id"), "请选择价格");
            double unit = price == null ? dbl(p, "price") : dbl(price, "current_price");
            check(Math.abs(unit - dbl(it, "shop_price")) < 0.001, "价格已变动，请重新下单");
            long booked = num(it, "parent_id") != 0 ? num(it, "parent_id") : num(p, "product_id");
            if (num(it, "need_order") == 1) {
                JsonObject rule = st.find("booking_rules", "product_id", booked);
                JsonObject slot = st.find("open_times", "id", num(it, "open_time_id"));
                check(rule != null && workDays(rule).contains(day(text(it, "come_at"))), "该日期不可预约");
                check(slot != null && num(slot, "product_id") == booked, "请选择时间段");
            }
            main = main == null ? row(st, "products", "product_id", booked) : main;
            JsonObject item = copy(it, new JsonObject(), "product_id", "parent_id", "price_id", "quantity", "come_at", "open_time_id");
            item.addProperty("price_desc", price == null ? text(it, "price_desc") : text(price, "price_description"));
            item.addProperty("shop_price", unit);
            saved.add(item);
            total += unit * num(it, "quantity");
        }
        JsonObject coupon = st.find("coupons", "coupon_no", text(info, "coupon_no"));
        check(!info.has("coupon_no") || coupon != null && num(coupon, "user_id") == uid && status(coupon) == 1
                && applies(coupon, shopId, main) && total >= dbl(coupon, "amount"), "优惠券不可用");
        long payment = num(info, "payment");
        check(payment >= 1 && payment <= 3, "请选择支付方式");
        String waiter = text(info, "waiter_number");
        check(waiter.matches("\\d{0,9}"), "服务员编号有误");
        boolean shipped = num(main, "product_type") == 2;
        JsonObject address = st.find("addresses", "id", num(info, "user_address_id"));
        check(!shipped || address != null && num(address, "user_id") == uid, "请选择收货地址");
        if (shipped) {
            // A shipped order goes to its address's receiver.
            info.add("contact_name", address.get("receiver"));
            info.add("contact_phone", address.get("receiver_phone"));
        }
        check(!text(info, "contact_phone").isEmpty(), "请填写联系电话");
        long id = st.nextId("orders", "order_id");
        double value = coupon == null ? 0 : dbl(coupon, "value");
        double balance = round(Math.max(0, total - value + dbl(main, "freight")));
        JsonObject o = copy(info, new JsonObject(), "contact_name", "contact_phone", "note");
        o.addProperty("order_id", id);
        o.addProperty("user_id", uid);
        o.addProperty("shop_id", shopId);
        o.add("product_id", main.get("product_id"));
        o.addProperty("type", 1);
        o.addProperty("status", payment == 3 ? 4 : balance == 0 ? 2 : 1);
        o.addProperty("payment", payment);
        o.addProperty("consume_type", shipped ? 2 : 1);
        o.addProperty("so_number", soNumber(id));
        o.addProperty("v_code", balance == 0 ? String.format("%016d", (id * 982451653L + 357239L) % 10000000000000000L) : null);
        o.addProperty("create_at", now());
        o.addProperty("waiter_number", waiter.isEmpty() ? null : Long.valueOf(waiter));
        if (shipped) {
            copy(address, o, "address_name", "address_detail");
        }
        if (coupon != null) {
            o.add("coupon_no", coupon.get("coupon_no"));
            coupon.addProperty("status", 3);
        }
        o.addProperty("coupon_amount", value);
        o.addProperty("total_price", round(total));
        o.addProperty("balance_price", balance);
        o.addProperty("freight", dbl(main, "freight"));
        o.add("items", saved);
        st.table("orders").add(o);
        JsonObject out = new JsonObject();
        out.add("order", orderInfo(st, o));
        return out;
    }

    // ---- my orders ----

    /** The user's orders of a tab (status 1 paid, 2 unpaid, 3 refund, 4 all) as MyOrder, the newest first, paged. */
    private static List<JsonObject> orderList(State st, Request r) throws ApiError {
        long tab = r.num("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : rows(st, "orders", "user_id", num(r.user(), "user_id"))) {
            long s = num(o, "status");
            if (tab == 1 ? s == 2 || s == 3 || s == 5 : tab == 2 ? s == 1 || s == 4
                    : tab == 3 ? s == 6 || s == 7 || s == -1 && o.has("refund") : tab == 4) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> text(b, "create_at").compareTo(text(a, "create_at")));
        long page = r.num("page");
        long size = r.num("page_count");
        check(page >= 1 && size >= 1, "分页参数错误");
        List<JsonObject> out = new ArrayList<>();
        for (int i = (int) ((page - 1) * size); i < Math.min(mine.size(), page * size); i++) {
            out.add(myOrder(st, mine.get(i)));
        }
        return out;
    }

    private static JsonObject myOrder(State st, JsonObject o) {
        JsonObject shop = st.find("shops", "shop_id", num(o, "shop_id"));
        JsonObject p = st.find("products", "product_id", num(o, "product_id"));
        JsonObject out = copy(o, new JsonObject(), "order_id", "shop_id", "status", "create_at", "is_send", "v_code",
                "can_comment", "comment_id", "can_comment_waiter", "comment_waiter_id", "address_name", "address_detail");
        out.addProperty("type", Math.max(1, num(o, "type")));
        out.addProperty("consume_type", Math.max(1, num(o, "consume_type")));
        out.add("discount_v_code", o.get("v_code"));
        out.add("shop_image", shop.get("shop_img"));
        copy(shop, out, "shop_name", "shop_logo");
        if (!o.has("address_name")) {
            copy(shop, out, "address_name", "address_detail");
        }
        if (o.has("refund")) {
            out.add("refund_status", o.getAsJsonObject("refund").get("refund_status"));
        }
        if (p != null) {
            copy(p, out, "product_name", "description");
            out.add("scene_image_new", p.get("img_url"));
            out.add("product_image", p.get("img_url"));
        }
        return out;
    }

    /** The signed-in user's order of order_id (and shop_id when sent). */
    private static JsonObject order(State st, Request r) throws ApiError {
        JsonObject o = own(st, r, r.num("order_id"));
        if (r.params.containsKey("shop_id") && num(o, "shop_id") != r.num("shop_id")) {
            throw new ApiError(1002, "订单不存在");
        }
        return o;
    }

    private static JsonObject own(State st, Request r, long orderId) throws ApiError {
        JsonObject o = st.find("orders", "order_id", orderId);
        if (o == null || num(o, "user_id") != num(r.user(), "user_id")) {
            throw new ApiError(1002, "订单不存在");
        }
        return o;
    }

    /** OrderDetail_Info: order, orderitems, product (ParentProduct_Info), present, refund. */
    private static JsonObject detail(State st, JsonObject o) {
        JsonObject shop = st.find("shops", "shop_id", num(o, "shop_id"));
        JsonObject main = st.find("products", "product_id", num(o, "product_id"));
        JsonArray items = new JsonArray();
        int subs = 0;
        for (JsonObject it : items(o)) {
            JsonObject p = st.find("products", "product_id", num(it, "product_id"));
            JsonObject out = copy(p, new JsonObject(), "product_id", "product_name");
            out.addProperty("buy_quantity", String.valueOf(num(it, "quantity")));
            out.addProperty("shop_price", String.valueOf(dbl(it, "shop_price")));
            out.add("product_description", it.get("price_desc"));
            out.add("come_at", it.get("come_at"));
            JsonObject slot = st.find("open_times", "id", num(it, "open_time_id"));
            if (slot != null) {
                copy(slot, out, "open_start", "open_end");
            }
            copy(shop, out, "shop_id", "shop_name", "address_name");
            copy(o, out, "express_name", "express_number");
            out.add("scene_image_new", p.get("img_url"));
            items.add(out);
            subs += num(it, "parent_id") != 0 ? 1 : 0;
        }
        JsonObject first = items(o).get(0);
        JsonObject product = copy(main, new JsonObject(), "description", "img_url", "has_video", "need_order");
        product.add("id", main.get("product_id"));
        product.add("name", main.get("product_name"));
        product.add("shop_name", shop.get("shop_name"));
        product.add("scene_image_new", main.get("img_url"));
        product.addProperty("sub_count", subs);
        product.add("price", first.get("shop_price"));
        product.add("price_description", first.get("price_desc"));
        product.add("buy_quantity", first.get("quantity"));
        JsonObject out = copy(o, new JsonObject(), "present", "refund");
        out.add("order", orderInfo(st, o));
        out.add("orderitems", items);
        out.add("product", product);
        return out;
    }

    /** The order's items; without them, its product buy_quantity times. */
    private static List<JsonObject> items(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        if (!o.has("items")) {
            JsonObject it = copy(o, new JsonObject(), "product_id");
            it.addProperty("quantity", Math.max(1, num(o, "buy_quantity")));
            it.addProperty("shop_price", dbl(o, "total_price") / Math.max(1, num(o, "buy_quantity")));
            out.add(it);
        }
        for (JsonElement e : o.has("items") ? o.getAsJsonArray("items") : new JsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** OrderInfo: the order with its shop's place, phone and logo and its latest logistics entry. */
    private static JsonObject orderInfo(State st, JsonObject o) {
        JsonObject shop = st.find("shops", "shop_id", num(o, "shop_id"));
        JsonObject out = o.deepCopy();
        for (String k : new String[] {"items", "express_logs", "present", "refund"}) {
            out.remove(k);
        }
        if (!o.has("address_name")) {
            copy(shop, out, "address_name", "address_detail");
        }
        copy(shop, out, "latitude_gd", "shop_logo");
        out.add("langitude_gd", shop.get("longitude_gd"));
        out.add("shop_phone", shop.get("contact_phone"));
        out.add("productSubViewModels", o.has("productSubViewModels") ? o.get("productSubViewModels") : new JsonArray());
        if (o.has("express_logs")) {
            out.add("expressLog", o.getAsJsonArray("express_logs").get(0));
        }
        return out;
    }

    /** Cancels an unpaid order; its coupon can be used again. */
    private static JsonObject cancel(State st, Request r) throws ApiError {
        JsonObject o = order(st, r);
        check(num(o, "status") == 1 || num(o, "status") == 4, "该订单不能取消");
        o.addProperty("status", -1);
        o.addProperty("cancel_reason", r.opt("reason", ""));
        JsonObject coupon = st.find("coupons", "coupon_no", text(o, "coupon_no"));
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        return orderInfo(st, o);
    }

    /** A shipped order received: done, can be rated, its log signed for. */
    private static JsonObject receive(State st, Request r) throws ApiError {
        JsonObject o = own(st, r, r.num("order_id"));
        check(num(o, "status") == 5, "订单尚未配送，不能确认收货");
        o.addProperty("status", 3);
        o.addProperty("can_comment", 1);
        JsonObject log = new JsonObject();
        log.addProperty("time", now());
        log.addProperty("context", "已签收，签收人：" + text(o, "contact_name"));
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(o.has("express_logs") ? o.getAsJsonArray("express_logs") : new JsonArray());
        o.add("express_logs", logs);
        return detail(st, o);
    }

    /** OrderHistory: the order's logistics log, the newest first. */
    private static JsonObject history(State st, Request r) throws ApiError {
        JsonObject o = own(st, r, r.num("order_id"));
        if (!o.has("express_logs")) {
            throw new ApiError(1002, "暂无物流信息");
        }
        JsonObject out = new JsonObject();
        out.addProperty("order_id", String.valueOf(num(o, "order_id")));
        out.add("expressLogs", o.get("express_logs"));
        return out;
    }

    /** Gives a paid order used at the shop as a present (PresentInfo), once. */
    private static JsonObject present(State st, Request r) throws ApiError {
        JsonObject o = own(st, r, r.num("order_id"));
        String msg = r.str("present_msg").trim();
        check(num(o, "status") == 2 && num(o, "type") != 2 && num(o, "consume_type") != 2, "该订单不能赠送");
        check(num(o, "is_send") == 0, "该订单已赠送");
        check(msg.length() <= 150, "祝福语不能超过150字");
        JsonObject p = copy(o, new JsonObject(), "order_id", "user_id");
        p.add("id", o.get("order_id"));
        p.addProperty("hold_user_name", r.str("hold_user_name").trim());
        p.addProperty("present_msg", msg);
        p.addProperty("status", 1);
        p.addProperty("create_at", now());
        p.addProperty("update_at", now());
        p.addProperty("wap_url", "http://127.0.0.1:18080/gift?so_number=" + text(o, "so_number"));
        o.add("present", p);
        o.addProperty("is_send", 1);
        return p;
    }

    // ---- cheap buy ----

    /** An unpaid cheap-buy order at a shop with a rule: reduce_amount off once the amount is reached. */
    private static JsonObject newCheapOrder(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject rule = st.find("cheap_rules", "shop_id", num(row(st, "shops", "shop_id", r.num("shop_id")), "shop_id"));
        check(rule != null, "该店铺暂不支持优惠买单");
        double total;
        try {
            total = round(Double.parseDouble(r.str("total_price")));
        } catch (NumberFormatException e) {
            total = 0;
        }
        check(total > 0, "请输入消费金额");
        long payment = r.num("payment");
        check(payment == 1 || payment == 2, "请选择支付方式");
        double discount = total >= dbl(rule, "amount") ? dbl(rule, "reduce_amount") : 0;
        long id = st.nextId("orders", "order_id");
        JsonObject o = copy(rule, new JsonObject(), "shop_id");
        o.addProperty("order_id", id);
        o.add("user_id", user.get("user_id"));
        o.addProperty("type", 2);
        o.addProperty("status", 1);
        o.addProperty("payment", payment);
        o.addProperty("total_price", total);
        o.addProperty("discount_price", discount);
        o.addProperty("balance_price", round(total - discount));
        o.addProperty("so_number", soNumber(id));
        o.add("contact_phone", user.get("mobile"));
        o.addProperty("create_at", now());
        st.table("orders").add(o);
        return cheapDetail(st, o);
    }

    /** CheapBuy_OrderInfo of a cheap-buy order. */
    private static JsonObject cheapDetail(State st, JsonObject o) throws ApiError {
        if (num(o, "type") != 2) {
            throw new ApiError(1002, "订单不存在");
        }
        JsonObject shop = st.find("shops", "shop_id", num(o, "shop_id"));
        JsonObject out = copy(o, new JsonObject(), "order_id", "shop_id", "status", "payment", "total_price",
                "discount_price", "balance_price", "create_at", "contact_phone", "refund");
        out.add("number", o.get("so_number"));
        out.add("shop_name", shop.get("shop_name"));
        out.add("shop_mobile", shop.get("contact_phone"));
        out.add("description", shop.get("discount_description"));
        out.addProperty("product_name", "优惠买单");
        out.add("service_mobile", row(st, "config", "type", 2).get("content"));
        return out;
    }

    // ---- shop ratings ----

    /** ShopValueInfo of the form: star items (up, percent 0 = not rated) and labels (down). */
    private static JsonObject ratingForm(State st, Request r) throws ApiError {
        JsonArray up = new JsonArray();
        JsonArray down = new JsonArray();
        for (JsonObject s : st.table("evaluate_settings")) {
            JsonObject e = s.deepCopy();
            e.addProperty("percent", 0);
            (text(s, "kind").equals("up") ? up : down).add(e);
        }
        return shopValue(row(st, "shops", "shop_id", r.num("shop_id")), up, down, null);
    }

    private static JsonObject shopValue(JsonObject shop, JsonArray up, JsonArray down, String suggestion) {
        JsonObject out = copy(shop, new JsonObject(), "shop_logo", "shop_name");
        out.addProperty("suggesttion", suggestion);
        out.add("map", new JsonObject());
        out.getAsJsonObject("map").add("up", up);
        out.getAsJsonObject("map").add("down", down);
        return out;
    }

    /** Rates a done order once: every star item 20-100, a suggestion or a label; full attitude marks allow a star. */
    private static JsonObject rate(State st, Request r) throws ApiError {
        JsonObject o = order(st, r);
        check(num(o, "status") == 3, "订单完成后才能评价");
        check(num(o, "comment_id") == 0, "该订单已评价");
        JsonObject scores = new JsonObject();
        JsonArray labels = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("evaluations")).getAsJsonObject().getAsJsonArray("list")) {
                String id = text(e.getAsJsonObject(), "id");
                if (text(st.find("evaluate_settings", "comment_setting_id", id), "kind").equals("up")) {
                    scores.add(id, e.getAsJsonObject().get("score"));
                } else {
                    labels.add(id);
                }
            }
        } catch (RuntimeException e) {
            throw new ApiError(1001, "评价项有误");
        }
        boolean attitude = false;
        for (JsonObject s : st.table("evaluate_settings")) {
            long score = num(scores, text(s, "comment_setting_id"));
            check(!text(s, "kind").equals("up") || score >= 20 && score <= 100, "请为每一项评分");
            attitude |= num(s, "is_waiter_attitude") == 1 && score == 100;
        }
        String content = r.opt("content", "").trim();
        check(!content.isEmpty() || labels.size() > 0, "请至少选择一个其他建议");
        JsonObject rating = copy(o, new JsonObject(), "order_id", "shop_id", "user_id");
        rating.addProperty("id", st.nextId("ratings", "id"));
        rating.addProperty("content", content);
        rating.add("scores", scores);
        rating.add("labels", labels);
        rating.addProperty("create_at", now());
        st.table("ratings").add(rating);
        o.add("comment_id", rating.get("id"));
        o.addProperty("can_comment", 0);
        o.addProperty("can_comment_waiter", attitude ? 1 : 0);
        return rating;
    }

    /** ShopValueInfo of an order's rating: the user's scores, the shop's averages (percent) and label counts (amount). */
    private static JsonObject ratingResult(State st, Request r) throws ApiError {
        JsonObject o = order(st, r);
        JsonObject mine = st.find("ratings", "order_id", num(o, "order_id"));
        if (mine == null) {
            throw new ApiError(1002, "该订单还没有评价");
        }
        List<JsonObject> all = rows(st, "ratings", "shop_id", num(o, "shop_id"));
        JsonArray up = new JsonArray();
        JsonArray down = new JsonArray();
        for (JsonObject s : st.table("evaluate_settings")) {
            String id = text(s, "comment_setting_id");
            JsonObject e = s.deepCopy();
            long sum = 0;
            int chosen = 0;
            for (JsonObject a : all) {
                sum += num(a.getAsJsonObject("scores"), id);
                chosen += a.getAsJsonArray("labels").contains(s.get("comment_setting_id")) ? 1 : 0;
            }
            if (text(s, "kind").equals("up")) {
                e.addProperty("comment_setting_score_user", num(mine.getAsJsonObject("scores"), id));
                e.addProperty("percent", sum / all.size());
                up.add(e);
            } else {
                e.addProperty("amount", String.valueOf(chosen));
                e.addProperty("if_choose", mine.getAsJsonArray("labels").contains(s.get("comment_setting_id")) ? 1 : 0);
                down.add(e);
            }
        }
        return shopValue(row(st, "shops", "shop_id", num(o, "shop_id")), up, down, text(mine, "content"));
    }

    // ---- service stars ----

    /** Nominates a waiter with a photo as a service star (StarInfo, status 1 in review). */
    private static JsonObject nominate(State st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject o = order(st, r);
        String name = r.opt("waiter_name", "").trim();
        String statement = r.opt("statement", "").trim();
        Request.Upload picture = null;
        for (Request.Upload u : r.files) {
            picture = u.field.equals("waiter_picture") ? u : picture;
        }
        check(num(o, "can_comment_waiter") == 1, "该订单暂不能推荐服务明星");
        check(!name.isEmpty() && statement.length() >= 5, "请填写明星姓名和至少5个字的描述");
        check(picture != null, "请上传明星照片");
        JsonObject s = copy(o, new JsonObject(), "shop_id", "order_id", "user_id");
        s.addProperty("waiter_id", st.nextId("stars", "waiter_id"));
        s.add("user_name", user.get("nickname"));
        s.addProperty("waiter_name", name);
        s.addProperty("statement", statement);
        s.addProperty("waiter_picture", picture.url);
        s.addProperty("width", picture.width);
        s.addProperty("height", picture.height);
        s.addProperty("status", 1);
        s.addProperty("create_at", now());
        st.table("stars").add(s);
        o.add("comment_waiter_id", s.get("waiter_id"));
        o.addProperty("can_comment_waiter", 0);
        return s;
    }

    /** A star (StarInfo): published (status 2) to anyone, in review only to its nominator. */
    private static JsonObject star(State st, Request r) throws ApiError {
        JsonObject s = st.find("stars", "waiter_id", r.num("star_id"));
        JsonObject viewer = st.sessionUser(r.params);
        if (s == null || num(s, "status") != 2 && (viewer == null || num(viewer, "user_id") != num(s, "user_id"))) {
            throw new ApiError(1002, "服务明星不存在");
        }
        return s;
    }

    // ---- helpers ----

    private static void check(boolean ok, String error) throws ApiError {
        if (!ok) {
            throw new ApiError(1001, error);
        }
    }

    private static JsonObject row(State st, String table, String field, Object value) throws ApiError {
        JsonObject row = st.find(table, field, value);
        if (row == null) {
            throw new ApiError(1002, table.equals("coupons") ? "优惠券不存在" : table.equals("shops") ? "该店铺不存在" : "该商品不存在");
        }
        return row;
    }

    private static List<JsonObject> rows(State st, String table, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.table(table)) {
            if (row.has(field) && num(row, field) == value) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String soNumber(long id) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", id);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
