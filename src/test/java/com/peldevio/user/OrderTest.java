/*
 * Drives the app's order screens under Robolectric against the test server's state, then checks
 * both what each screen shows and the rows the server stored. Each test signs a user in by making
 * a live session on the server and loading its reply into KApplication.loginInfo. It then starts a
 * screen with the extras its real caller would put, acts through clicks, typed text and touch
 * events, and waits with Ui.waitFor for asynchronous replies. Helpers at the end read the server
 * tables orders, coupons and ratings by key, so assertions compare the screen against the stored
 * JSON.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.Vp_Recovery_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.wxapi.WXPayEntryActivity;
import com.peldevio.wheel.widget.views.WheelView;
import com.squareup.timessquare.CalendarPickerViewPager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking, my orders, order detail and pay, presents, cheap buy, shop ratings, service stars, coupons. */
public class OrderTest extends JobTest {

    @Test
    public void bookAProduct_opensTheNewOrder() throws Exception {
        signIn(1);
        To_Join_Activity join = join(5);
        // Monday is the rest day the calendar refuses, so booking uses today, or tomorrow when
        // today is Monday.
        LocalDate day = firstDayNot(DayOfWeek.MONDAY);
        Ui.click(join, R.id.ll_join_date);
        tapDay(join, day);
        // The label pads month and day to two digits, unlike the unpadded month titles tapDay
        // matches inside the calendar.
        assertTrue(text(join, R.id.tv_join_date).startsWith(String.format("%d年%02d月%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth())));
        assertEquals("10:00-13:00", text(join, R.id.tv_join_time));
        ((WheelView) join.findViewById(R.id.wv_join_price)).setCurrentItem(1);
        // The count goes to 2 at 88 each, a total of 176; the ¥15 coupon picked by default then
        // leaves 176 − 15 = 161, the fee checked below.
        Ui.click(join, R.id.iv_join_count_plus);
        // The party size is its own stepper: it leaves the count, and so the price, as they are.
        Ui.click(join, R.id.iv_join_person_plus);
        Ui.click(join, R.id.iv_join_person_plus);
        assertEquals("3", text(join, R.id.tv_join_person));
        assertEquals("通宵场", text(join, R.id.tv_join_price));
        assertEquals("¥15.0", text(join, R.id.tv_join_coupon));
        assertEquals("¥161.0", text(join, R.id.tv_join_fee));

        // The booking screen finishes only after the server has created the order, so isFinishing
        // is the signal that the reply came back.
        Ui.click(join, R.id.tv_join_pay);
        Ui.waitFor(join::isFinishing);
        JsonObject order = last("orders");
        // total_price keeps the pre-coupon 176 while balance_price holds the 161 still to pay;
        // status 1 is unpaid.
        assertEquals(176.0, order.get("total_price").getAsDouble(), 0.001);
        assertEquals(161.0, order.get("balance_price").getAsDouble(), 0.001);
        assertEquals(1, num(order, "status"));
        assertEquals(day.toString(), order.getAsJsonArray("items").get(0).getAsJsonObject().get("come_at").getAsString());
        // Status 3 marks the coupon as spent on this order; the next test sets the same status by
        // hand to make it unusable.
        assertEquals(3, num(coupon("DM8802"), "status"));

        To_My_BillDetail_Activity bill = Ui.next(To_My_BillDetail_Activity.class);
        Ui.waitFor(() -> "待支付".equals(text(bill, R.id.tv_bill_status)));
        assertTrue(text(bill, R.id.tv_bill_fee).contains("161"));
        assertEquals("立即支付", text(bill, R.id.tv_bill_pay));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void noDate_restDay_takenCoupon_shippedToAChosenAddress() throws Exception {
        signIn(1);
        To_Join_Activity join = join(5);
        Ui.click(join, R.id.tv_join_pay);
        toast("请选择日期");
        Ui.click(join, R.id.ll_join_date);
        // The Monday after the first open day is a rest day, so tapping it leaves the date label
        // unset and payment is still refused.
        tapDay(join, firstDayNot(DayOfWeek.MONDAY).with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        assertEquals("请选择日期", text(join, R.id.tv_join_date));
        // The row count taken here shows later that the refused coupon payment added no order.
        int orders = server.state.table("orders").size();
        // toast waits on the latest toast's text, so without this reset the earlier identical
        // toast would satisfy the wait at once.
        ShadowToast.reset();
        Ui.click(join, R.id.tv_join_pay);
        toast("请选择日期");

        tapDay(join, firstDayNot(DayOfWeek.MONDAY));
        ((WheelView) join.findViewById(R.id.wv_join_price)).setCurrentItem(1);
        // One item at 88 less the ¥15 default coupon gives 73.
        assertEquals("¥73.0", text(join, R.id.tv_join_fee));
        coupon("DM8802").addProperty("status", 3);
        Ui.click(join, R.id.tv_join_pay);
        toast("获取失败：优惠券不可用");
        // The server refused the spent coupon, so the orders table still has the count taken
        // before.
        assertEquals(orders, server.state.table("orders").size());

        // A shipped product, as the mail-order list opens it: its first item is chosen, then booked to the other saved address.
        To_Video_Activity page = start(To_Video_Activity.class, "shop_id", 1L, "product_id", 9L, "type", 0);
        Ui.waitFor(() -> "¥88.0".equals(text(page, R.id.tv_product_totalprice)));
        Ui.click(page, R.id.tv_product_join);
        To_Join_Activity shipped = Ui.next(To_Join_Activity.class);
        // The fee and the default contact fill in from replies, so the wait covers both before the
        // address is read.
        Ui.waitFor(() -> "林晓".equals(text(shipped, R.id.tv_join_name)) && "¥90.0".equals(text(shipped, R.id.tv_join_fee)));
        assertEquals("上海市 上海市 静安区南京西路1266号8楼", text(shipped, R.id.tv_join_address));
        // The freight shows separately with a plus sign and is stored as freight 12 on the order.
        assertEquals("+ ¥12.0", text(shipped, R.id.tv_fare));
        assertTrue(Ui.text(shipped.findViewById(R.id.ll_child_item)).contains("红烧肉 两人份\nX1"));
        // The AddressTest helpers tap the second saved address and pass its result back to the
        // booking screen.
        Ui.click(shipped, R.id.ll_address_choose);
        To_Address_Activity addresses = Ui.next(To_Address_Activity.class);
        Ui.waitFor(() -> AddressTest.shows(addresses, "漕溪北路88号"));
        AddressTest.tapRow(addresses, "漕溪北路88号");
        AddressTest.back(shipped, addresses);
        assertEquals("上海市 上海市 徐汇区漕溪北路88号", text(shipped, R.id.tv_join_address));
        Ui.click(shipped, R.id.tv_join_pay);
        Ui.waitFor(shipped::isFinishing);
        JsonObject order = last("orders");
        // consume_type 2 marks a shipped order; its stored item is the chosen sub-item 11 with the
        // page's product 9 as parent.
        assertEquals(2, num(order, "consume_type"));
        assertEquals("漕溪北路88号", order.get("address_detail").getAsString());
        assertEquals("林晓", order.get("contact_name").getAsString());
        assertEquals(12.0, order.get("freight").getAsDouble(), 0.001);
        assertEquals(90.0, order.get("balance_price").getAsDouble(), 0.001);
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(11, num(item, "product_id"));
        assertEquals(9, num(item, "parent_id"));

        To_My_BillDetail_Activity bill = Ui.next(To_My_BillDetail_Activity.class);
        // The detail screen joins the address parts with two spaces before the street, unlike the
        // booking label.
        Ui.waitFor(() -> "上海市 上海市 徐汇区  漕溪北路88号".equals(text(bill, R.id.tv_address)));
        // A fresh index screen: rl_day opens the order tab and rb_order_unpay its unpaid page.
        Index_Activity index = Robolectric.buildActivity(Index_Activity.class).setup().get();
        Ui.click(index, R.id.rl_day);
        Ui.click(index, R.id.rb_order_unpay);
        Fragment_My_Order unpaid = orderTab(index, 1);
        Ui.waitFor(() -> unpaid.tracks.size() == 3);
        // The new order is listed first among the three unpaid ones.
        assertEquals(num(order, "order_id"), unpaid.tracks.get(0).getOrder_id());
        assertTrue(Ui.text(unpaid.getPlv()).contains("真空装红烧肉（冷链到家）\n静安小馆\n上海市 上海市 徐汇区漕溪北路88号"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void ordersByStatus_paged_unpaidCancelled() throws Exception {
        signIn(1);
        Index_Activity index = Robolectric.buildActivity(Index_Activity.class).setup().get();
        Ui.click(index, R.id.rl_day);
        Fragment_My_Order paid = orderTab(index, 0);
        // The paid page's first load holds 6 orders.
        Ui.waitFor(() -> paid.tracks.size() == 6);
        assertTrue(Ui.text(paid.getPlv()).contains("桌游畅玩3小时\n外滩桌游社"));
        assertEquals(5, paid.tracks.get(2).getStatus());

        Ui.click(index, R.id.rb_order_all);
        Fragment_My_Order all = orderTab(index, 3);
        Ui.waitFor(() -> all.tracks.size() == 6);
        // Dragging up at the list's end loads the next page and appends it, taking the rows from 6
        // to 8.
        pullUp(all.getPlv());
        Ui.waitFor(() -> all.tracks.size() == 8);

        Ui.click(index, R.id.rb_order_unpay);
        Fragment_My_Order unpaid = orderTab(index, 1);
        Ui.waitFor(() -> unpaid.tracks.size() == 2);
        // The unpaid page holds orders 7 and 5 here, with order 5 first.
        assertEquals(5, unpaid.tracks.get(0).getOrder_id());
        ListView rows = unpaid.getPlv().getRefreshableView();
        // The pull-to-refresh list has header views counted by getChildAt, so the first order row
        // comes after them.
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        row.findViewById(R.id.rl_item_order_cancel).performClick();
        confirm(R.id.txt_alertdialog_sure);
        toast("订单已取消");
        // Cancelling sets -1 both on the list's own row model and on the server row, and the
        // server sets order 5's coupon back to 1, usable again.
        assertEquals(-1, unpaid.tracks.get(0).getStatus());
        assertEquals(-1, num(order(5), "status"));
        assertEquals(1, num(coupon("DM8803"), "status"));
    }

    @Test
    public void weChatPayEndsUnpaid() throws Exception {
        signIn(1);
        // Shop 3, order 7, status 1 unpaid, consume type 1; its pay style is the WeChat one, so
        // paying goes to the WXPayEntryActivity result screen.
        To_My_BillDetail_Activity bill = bill(3, 7, 1, 1);
        Ui.waitFor(() -> "待支付".equals(text(bill, R.id.tv_bill_status)));
        assertEquals("微信", text(bill, R.id.tv_bill_paystyle));
        Ui.click(bill, R.id.tv_bill_pay);
        WXPayEntryActivity result = Ui.next(WXPayEntryActivity.class);
        assertEquals("支付失败", text(result, R.id.txt_title));
        // Confirming the failure reopens the order detail, still unpaid, and the server row keeps
        // status 1.
        Ui.click(result, R.id.btn_sure);
        To_My_BillDetail_Activity again = Ui.next(To_My_BillDetail_Activity.class);
        Ui.waitFor(() -> "待支付".equals(text(again, R.id.tv_bill_status)));
        assertEquals(1, num(order(7), "status"));
    }

    @Test
    public void alipayEndsUnpaid_thenCancelled() throws Exception {
        signIn(1);
        To_My_BillDetail_Activity bill = bill(1, 5, 1, 1);
        Ui.waitFor(() -> "待支付".equals(text(bill, R.id.tv_bill_status)));
        Ui.click(bill, R.id.tv_bill_pay);
        // This pay style reports failure by a toast rather than a result screen; the order stays
        // unpaid.
        toast("支付失败");
        assertEquals(1, num(order(5), "status"));

        // Cancelling from the detail screen asks for confirmation and then shows the same toast as
        // the list does.
        Ui.click(bill, R.id.tv_bill_cancel);
        confirm(R.id.txt_alertdialog_sure);
        toast("订单已取消");
        assertEquals("已取消", text(bill, R.id.tv_bill_status));
        assertEquals(-1, num(order(5), "status"));
        assertEquals(1, num(coupon("DM8803"), "status"));
    }

    @Test
    public void logistics_thenReceiptConfirmed() throws Exception {
        signIn(1);
        // Order 4 with status 5 and consume type 2 is a shipped order that has been sent.
        To_My_BillDetail_Activity bill = bill(2, 4, 5, 2);
        Ui.waitFor(() -> "已配送".equals(text(bill, R.id.tv_bill_status)));
        // The detail shows only the newest tracking line; the full history and tracking number are
        // on the history screen.
        assertEquals("【上海市】快件已到达静安营业点，正在派送", text(bill, R.id.tv_context));
        Ui.click(bill, R.id.rl_ordersend);
        To_OrderHistory_Activity log = Ui.next(To_OrderHistory_Activity.class);
        Ui.waitFor(() -> Ui.text(log.findViewById(R.id.lv_order_history)).contains("顺丰速运已收取快件"));
        assertTrue(Ui.text(log.findViewById(R.id.lv_order_history)).contains("SF1234567890123"));

        assertEquals("确认收货", text(bill, R.id.tv_bill_pay));
        Ui.click(bill, R.id.tv_bill_pay);
        // The receipt confirmation dialog's accept button is txt_lead_bd, not the alert dialog's
        // sure button.
        confirm(R.id.txt_lead_bd);
        Ui.waitFor(() -> "已完成".equals(text(bill, R.id.tv_bill_status)));
        // Confirming receipt sets status 3, done, and can_comment 1, which opens rating.
        assertEquals(3, num(order(4), "status"));
        assertEquals(1, num(order(4), "can_comment"));

        // Status 6 is set straight on the server row; reopening the detail shows it as under
        // review.
        order(4).addProperty("status", 6);
        To_My_BillDetail_Activity review = bill(2, 4, 6, 2);
        Ui.waitFor(() -> "审核中".equals(text(review, R.id.tv_bill_status)));
    }

    @Test
    public void presentAPaidOrder_once() throws Exception {
        signIn(1);
        To_My_BillDetail_Activity bill = bill(3, 1, 2, 1);
        Ui.waitFor(() -> "已支付".equals(text(bill, R.id.tv_bill_status)));
        // The redeem code is shown in groups of four digits.
        assertEquals("6621 8840 3517 2293", text(bill, R.id.tv_code));
        Ui.click(bill, R.id.txt_present);
        To_Present_Activity present = Ui.next(To_Present_Activity.class);
        Ui.waitFor(() -> "外滩桌游社".equals(text(present, R.id.tv_shop_name)));
        // Three submits check the fields in order: first the missing recipient, then the missing
        // message, then a full form that finishes the screen.
        Ui.click(present, R.id.tv_president_submit);
        toast("您要送给谁？");
        type(present, R.id.et_president_who, "阿雅");
        Ui.click(present, R.id.tv_president_submit);
        toast("说点啥吧");
        type(present, R.id.et_president_content, "生日快乐，周末一起去玩！");
        Ui.click(present, R.id.tv_president_submit);
        Ui.waitFor(present::isFinishing);

        To_SendProduct_Activity card = Ui.next(To_SendProduct_Activity.class);
        assertEquals("阿雅", text(card, R.id.txt_to_name));
        assertEquals("小林", text(card, R.id.txt_from_name));
        // The sent card carries a generated image as a bitmap, which is not null.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_scan)).getDrawable()).getBitmap());
        assertEquals(1, num(order(1), "is_send"));
        assertEquals("生日快乐，周末一起去玩！", order(1).getAsJsonObject("present").get("present_msg").getAsString());

        // A second present screen built from the same intent fills the form again; the server
        // refuses, since order 1 is already presented.
        To_Present_Activity twice = Robolectric.buildActivity(To_Present_Activity.class, present.getIntent()).setup().get();
        type(twice, R.id.et_president_who, "老周");
        type(twice, R.id.et_president_content, "再送一次");
        Ui.click(twice, R.id.tv_president_submit);
        toast("获取失败:该订单已赠送");
    }

    @Test
    public void cheapBuy_discounted_payEndsUnpaid() throws Exception {
        signIn(1);
        To_CheapBuy_Activity buy = start(To_CheapBuy_Activity.class, "shop_id", 1L);
        // An empty amount is refused before any request.
        Ui.click(buy, R.id.txt_cheap_submit);
        toast("请输入消费金额");
        type(buy, R.id.et_cheap_money, "150");
        Ui.click(buy, R.id.txt_cheap_submit);
        Ui.waitFor(buy::isFinishing);
        JsonObject order = last("orders");
        assertEquals(2, num(order, "type"));
        // Type 2 is the cheap-buy order; 150 typed becomes 140 to pay, a saving of 10.
        assertEquals(140.0, order.get("balance_price").getAsDouble(), 0.001);
        assertEquals(1, num(order, "status"));

        To_CheapBuySuccess_Activity pending = Ui.next(To_CheapBuySuccess_Activity.class);
        // The pending screen shows the amount typed, 150, not the discounted 140.
        assertEquals("150.0元", text(pending, R.id.txt_money_fail));
        Ui.click(pending, R.id.txt_pay);
        WXPayEntryActivity result = Ui.next(WXPayEntryActivity.class);
        assertEquals("支付失败", text(result, R.id.txt_title));
        Ui.click(result, R.id.btn_sure);
        To_CheapBuySuccess_Activity again = Ui.next(To_CheapBuySuccess_Activity.class);
        Ui.waitFor(() -> "静安小馆".equals(text(again, R.id.txt_shop_name_fail)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_fail).getVisibility());
        // The order row fetched after the purchase still reads status 1 after the failed payment.
        assertEquals(1, num(order, "status"));
    }

    @Test
    public void paidCheapBuy_andShopWithoutCheapBuy() throws Exception {
        signIn(1);
        To_CheapBuySuccess_Activity done = start(To_CheapBuySuccess_Activity.class, "order_id", 6L);
        // Paid order 6 shows the 10 saved and the 140 the user paid.
        Ui.waitFor(() -> "已为您节省10.0元".equals(text(done, R.id.txt_pay_info)));
        assertEquals("用户支付: 140.0元", text(done, R.id.txt_user_pay_money));

        // Shop 2 has no cheap buy, so the server refuses the order.
        To_CheapBuy_Activity buy = start(To_CheapBuy_Activity.class, "shop_id", 2L);
        type(buy, R.id.et_cheap_money, "80");
        Ui.click(buy, R.id.txt_cheap_submit);
        toast("获取失败：该店铺暂不支持优惠买单");
    }

    @Test
    public void rateAShop_thenTheResult() throws Exception {
        signIn(1);
        To_Shop_Evaluate_Activity rate = evaluate(1, 2);
        Ui.waitFor(() -> "静安小馆".equals(text(rate, R.id.tv_shop_name)));
        // Rows are environment, service and value for money, set to 5, 5 and 4 stars.
        stars(rate, 5, 5, 4);
        // A row scrolled away and reused for another item shows that item's stars.
        ListView rateRows = (ListView) rate.findViewById(R.id.lv_shop_rate);
        // Passing row 0's view as convertView for position 2 makes the adapter rebind it, and it
        // shows position 2's 4 stars, not row 0's old 5.
        View reused = rateRows.getAdapter().getView(2, rateRows.getChildAt(0), rateRows);
        assertEquals(4f, ((RatingBar) reused.findViewById(R.id.rb_shop_environment)).getRating(), 0f);
        // Binds the reused view back to position 0, so the on-screen first row shows its own
        // rating again before submitting.
        rateRows.getAdapter().getView(0, reused, rateRows);
        tapText(rate.findViewById(R.id.rv_shop_good), "干净整洁");
        Ui.click(rate, R.id.tv_value_suggest);
        type(rate, R.id.et_shop_other, "小笼很鲜");
        Ui.click(rate, R.id.tv_shop_submit);
        Ui.waitFor(rate::isFinishing);
        toast("评价成功");
        JsonObject rating = last("ratings");
        // Scores are stored by row number as percentages: 4 stars × 20 = 80 for row 3, and the
        // result screen lists 100%, 100% and 80%.
        assertEquals(80, rating.getAsJsonObject("scores").get("3").getAsInt());
        // The chosen label is stored by its id "11", not its text.
        assertEquals("11", rating.getAsJsonArray("labels").get(0).getAsString());
        assertEquals(num(rating, "id"), num(order(2), "comment_id"));
        // The order is linked to the rating through comment_id, and can_comment_waiter 1 now lets
        // the user nominate a waiter.
        assertEquals(1, num(order(2), "can_comment_waiter"));

        To_Shop_Evaluate_OK_Activity result = Ui.next(To_Shop_Evaluate_OK_Activity.class);
        Ui.waitFor(() -> "小笼很鲜".equals(text(result, R.id.tv_shop_comment)));
        assertEquals("环境\n100%\n服务态度\n100%\n性价比\n80%\n", Ui.text(result.findViewById(R.id.lv_value_label)));
        assertTrue(Ui.text(result.findViewById(R.id.rv_shop_good)).contains("干净整洁"));
    }

    @Test
    public void suggestionOrLabel_allStars_ratedOnce() throws Exception {
        signIn(1);
        To_Shop_Evaluate_Activity rate = evaluate(1, 2);
        Ui.waitFor(() -> "静安小馆".equals(text(rate, R.id.tv_shop_name)));
        stars(rate, 5, 4, 4);
        Ui.click(rate, R.id.tv_shop_submit);
        // Stars alone are refused: at least one label or the suggestion is needed.
        toast("请至少选择一个其他建议");
        // A zero-star row gets past the form once a bad label is chosen, but the server refuses
        // it.
        stars(rate, 5, 0, 4);
        tapText(rate.findViewById(R.id.rv_shop_bad), "排队太久");
        Ui.click(rate, R.id.tv_shop_submit);
        toast("获取失败：请为每一项评分");

        // Order 3 is already rated, so the server refuses, and the ratings table keeps its 2 rows
        // from neither attempt.
        To_Shop_Evaluate_Activity rated = evaluate(4, 3);
        Ui.waitFor(() -> "陆家嘴亲子乐园".equals(text(rated, R.id.tv_shop_name)));
        stars(rated, 5, 5, 5);
        tapText(rated.findViewById(R.id.rv_shop_good), "服务热情");
        Ui.click(rated, R.id.tv_shop_submit);
        toast("获取失败：该订单已评价");
        assertEquals(2, server.state.table("ratings").size());
    }

    @Test
    public void nominateAWaiter_thenViewAStar() throws Exception {
        signIn(1);
        To_Star_Waiter_Activity nominate = starWaiter(4, 8);
        // The photo is picked before the text fields, through the same dialog and gallery answer
        // that pickPhoto drives.
        pickPhoto(nominate);
        type(nominate, R.id.et_star_name, "阿杰");
        type(nominate, R.id.et_star_des, "手工课讲解耐心，孩子很喜欢");
        Ui.click(nominate, R.id.tv_star_submit);
        Ui.waitFor(nominate::isFinishing);
        toast("发布成功");
        JsonObject star = last("stars");
        assertEquals("阿杰", star.get("waiter_name").getAsString());
        assertEquals(1, num(star, "status"));
        // The picked image is uploaded first, and the star row stores the server's file URL for
        // it.
        assertTrue(star.get("waiter_picture").getAsString().startsWith("http://127.0.0.1:18080/files/"));
        // The order is linked to the new waiter through comment_waiter_id.
        assertEquals(num(star, "waiter_id"), num(order(8), "comment_waiter_id"));
        To_Star_Activity review = Ui.next(To_Star_Activity.class);
        assertEquals("阿杰", text(review, R.id.tv_star_name));
        // After publishing, the star page shows its title view, here visible.
        assertEquals(View.VISIBLE, review.findViewById(R.id.tv_star_title).getVisibility());

        // Waiter 11 at shop 4 is an existing star, opened only to view its name, author and time.
        To_Star_Activity view = start(To_Star_Activity.class, "waiter_id", 11L, "shop_id", 4L);
        Ui.waitFor(() -> "小美老师".equals(text(view, R.id.tv_star_name)));
        assertEquals("小林", text(view, R.id.tv_user_name));
        assertEquals("2025-06-01 20:30", text(view, R.id.tv_star_time));
    }

    @Test
    public void shortDescription_noPhoto_nominatedOnce() throws Exception {
        signIn(1);
        To_Star_Waiter_Activity nominate = starWaiter(4, 8);
        type(nominate, R.id.et_star_name, "阿杰");
        type(nominate, R.id.et_star_des, "很好");
        Ui.click(nominate, R.id.tv_star_submit);
        // A description that is too short is refused first, before the missing photo is checked.
        toast("明星描述太短!");
        type(nominate, R.id.et_star_des, "手工课讲解耐心");
        Ui.click(nominate, R.id.tv_star_submit);
        toast("操作失败:请上传明星照片");

        // Order 3 cannot nominate a star, so even a full form with a photo is refused.
        To_Star_Waiter_Activity done = starWaiter(4, 3);
        pickPhoto(done);
        type(done, R.id.et_star_name, "小美老师");
        type(done, R.id.et_star_des, "再推荐一次试试");
        Ui.click(done, R.id.tv_star_submit);
        toast("操作失败:该订单暂不能推荐服务明星");
    }

    @Test
    public void myCoupons_bindACode_chooseOne() throws Exception {
        signIn(1);
        User_Coupon_Activity coupons = start(User_Coupon_Activity.class, "mode", 0);
        // The list mode (0) shows all 4 of the user's coupons.
        Ui.waitFor(() -> coupons.coupons.size() == 4);
        // The code is typed in lower case and still binds coupon DM9901 to user 1.
        type(coupons, R.id.et_coupon, "dm9901");
        Ui.click(coupons, R.id.tv_coupon_add);
        Ui.waitFor(() -> coupons.coupons.size() == 5);
        toast("绑定成功!");
        assertEquals(1, num(coupon("DM9901"), "user_id"));

        To_Join_Activity join = join(5);
        Ui.click(join, R.id.ll_join_date);
        tapDay(join, firstDayNot(DayOfWeek.MONDAY));
        ((WheelView) join.findViewById(R.id.wv_join_price)).setCurrentItem(1);
        // The ¥15 coupon is chosen by default before the user picks one.
        assertEquals("¥15.0", text(join, R.id.tv_join_coupon));
        Ui.click(join, R.id.ll_join_coupon);
        User_Coupon_Activity choose = Ui.next(User_Coupon_Activity.class);
        // Opened from booking, the chooser lists only the 2 coupons usable for this order.
        Ui.waitFor(() -> choose.coupons.size() == 2);
        ((PullToRefreshListView) choose.findViewById(R.id.lv_coupon)).getRefreshableView().performItemClick(null, 2, 0);
        assertEquals(1, shadowOf(choose).getResultCode());
        // The chooser's result is handed to the booking screen by hand through its shadow.
        shadowOf(join).receiveResult(choose.getIntent(), 1, shadowOf(choose).getResultIntent());
        assertEquals("¥10.0", text(join, R.id.tv_join_coupon));
        // One item at 88 less the ¥10 coupon gives 78.
        assertEquals("¥78.0", text(join, R.id.tv_join_fee));
    }

    @Test
    public void badCodesRefused_endedSessionSignsIn() throws Exception {
        signIn(1);
        User_Coupon_Activity coupons = start(User_Coupon_Activity.class, "mode", 0);
        Ui.waitFor(() -> coupons.coupons.size() == 4);
        // An empty code, an unknown code and a code already claimed are each refused with their
        // own toast.
        Ui.click(coupons, R.id.tv_coupon_add);
        toast("请输入优惠券编号");
        type(coupons, R.id.et_coupon, "DM0000");
        Ui.click(coupons, R.id.tv_coupon_add);
        toast("获取失败：优惠券不存在");
        type(coupons, R.id.et_coupon, "DM9902");
        Ui.click(coupons, R.id.tv_coupon_add);
        toast("获取失败：该优惠券已被领取");

        // Clearing the server's sessions ends the user's session, so the next bind is answered as
        // stale and signs the user out.
        server.state.sessions.clear();
        type(coupons, R.id.et_coupon, "DM9901");
        Ui.click(coupons, R.id.tv_coupon_add);
        Ui.waitFor(() -> KApplication.loginInfo == null);
        Ui.next(User_FastLogin_Activity.class);
        // The refused bind leaves DM9901 without a user_id.
        assertTrue(!coupon("DM9901").has("user_id"));
    }

    /** A live session, and its reply as loginInfo, as the app's own sign-in does. */
    private void signIn(long userId) {
        // The server makes a session for the user row and returns the sign-in reply, which is
        // parsed into UserInfo just as a real sign-in would be.
        JsonObject reply = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(reply.toString());
    }

    /** The booking screen as the product page opens it for a product without sub-items. */
    private To_Join_Activity join(long productId) throws Exception {
        // totalPrice 0.0 and type 0 are what the product page passes for a product without
        // sub-items; the Double is stored as a Serializable by start.
        To_Join_Activity join = start(To_Join_Activity.class, "Product_Info", product(productId), "totalPrice", 0.0, "type", 0);
        // The price label fills once the product's prices arrive; settle then lets the remaining
        // replies finish.
        Ui.waitFor(() -> text(join, R.id.tv_join_price).length() > 0);
        Ui.settle();
        return join;
    }

    /** Product_Info as the product page has it. */
    private Product_Info product(long id) {
        return new DataManager<Product_Info>(Product_Info.class).load_Obj(server.state.find("products", "product_id", id).toString());
    }

    /** Taps a day of the booking calendar: in the month block titled yyyy年M月, the cell of its number. */
    private static void tapDay(Activity a, LocalDate day) {
        CalendarPickerViewPager cal = (CalendarPickerViewPager) a.findViewById(R.id.cv_join_date);
        // The pager's first page holds month title text views, each followed by that month's day
        // grid.
        ViewGroup months = (ViewGroup) ((ViewGroup) cal.getChildAt(0)).getChildAt(0);
        String title = day.getYear() + "年" + day.getMonthValue() + "月";
        boolean inMonth = false;
        for (int i = 0; i < months.getChildCount(); i++) {
            View child = months.getChildAt(i);
            if (child instanceof TextView) {
                // Each title resets inMonth, so only the grid right after the matching title is
                // searched for the day number.
                inMonth = title.equals(((TextView) child).getText().toString());
            } else if (inMonth && tapText(child, String.valueOf(day.getDayOfMonth()))) {
                return;
            }
        }
        // Reached when no grid under a matching title has a cell with that number, for example a
        // month the calendar does not show.
        throw new AssertionError("no cell for " + day);
    }

    /** Clicks the first text view under v with exactly this text. */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            // Idling the main looper runs the work the click posted before the caller checks the
            // screen.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first, so the first match in child order is the one clicked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first day from today that is not the rest day. */
    private static LocalDate firstDayNot(DayOfWeek rest) {
        LocalDate d = LocalDate.now();
        // Moving one day is enough because only one weekday is skipped.
        return d.getDayOfWeek() == rest ? d.plusDays(1) : d;
    }

    /** The order detail as the order list opens it. */
    private static To_My_BillDetail_Activity bill(long shopId, long orderId, int status, int consumeType) {
        return start(To_My_BillDetail_Activity.class, "shop_id", shopId, "order_id", orderId, "status", status, "doFinish", true,
                "product_type", consumeType);
    }

    /** The rating screen as the order list's rate label opens it. */
    private static To_Shop_Evaluate_Activity evaluate(long shopId, long orderId) {
        return start(To_Shop_Evaluate_Activity.class, "shop_id", shopId, "order_id", orderId, "position", 0, "consume_type", 1);
    }

    /** The nomination screen as the order list's star label opens it. */
    private static To_Star_Waiter_Activity starWaiter(long shopId, long orderId) {
        return start(To_Star_Waiter_Activity.class, "shop_id", shopId, "order_id", orderId);
    }

    /** A screen started with the extras (name, value, ...) its caller puts. */
    private static <T extends Activity> T start(Class<T> type, Object... extras) {
        android.os.Bundle b = new android.os.Bundle();
        // extras are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException when the
        // last name has no value.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Long) {
                b.putLong((String) extras[i], (Long) v);
            } else if (v instanceof Integer) {
                b.putInt((String) extras[i], (Integer) v);
            } else if (v instanceof Boolean) {
                b.putBoolean((String) extras[i], (Boolean) v);
            } else {
                // Any other value, such as Double or Product_Info, goes in as Serializable; a
                // value that is not Serializable throws ClassCastException.
                b.putSerializable((String) extras[i], (java.io.Serializable) v);
            }
        }
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(b)).setup().get();
    }

    /** Sets the star rows of the rating form, as a user taps the stars. */
    private static void stars(To_Shop_Evaluate_Activity a, int... stars) {
        ListView rows = (ListView) a.findViewById(R.id.lv_shop_rate);
        for (int i = 0; i < stars.length; i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(R.id.rb_shop_environment)).setRating(stars[i]);
        }
    }

    /** Picks a photo: the camera/gallery dialog, then the gallery's answer. */
    private static void pickPhoto(Activity a) throws Exception {
        Ui.click(a, R.id.iv_star);
        // Picks the gallery option of the camera/gallery dialog, which starts an activity for a
        // result.
        confirm(R.id.txt_lead_bd);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answers that request with RESULT_OK and a media content URI, then idles so the screen
        // handles it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last order and drags the list up, as a user asks for the next page. */
    private static void pullUp(PullToRefreshListView plv) {
        ListView rows = plv.getRefreshableView();
        // Selects near the end and applies layout, so the drag below starts with the list at its
        // bottom.
        rows.setSelection(rows.getCount() - 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        // A drag at x 100 from y 400 up to 0 in small and then large steps, ending with the finger
        // lifted.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 370},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] m : moves) {
            plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog on screen. */
    private static void confirm(int id) {
        // Uses the dialog shown most recently; with no dialog on screen this throws
        // NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A page of the order tab (0 paid, 1 unpaid, 2 refund, 3 all). */
    private static Fragment_My_Order orderTab(Index_Activity index, int page) {
        // Finds the order tab among the index screen's fragments; with no such tab, get() throws
        // NoSuchElementException.
        MainTab_Order tab = (MainTab_Order) index.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainTab_Order).findFirst().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.vp_order);
        return (Fragment_My_Order) ((Vp_Recovery_Adapter) pager.getAdapter()).getItem(page);
    }

    private static void toast(String text) throws Exception {
        // Waits for the latest toast's text, so an earlier toast with the same text already
        // satisfies it.
        Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static long num(JsonObject row, String key) {
        // A key missing from the row makes get return null and this throw.
        return row.get(key).getAsLong();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject order(long id) {
        return server.state.find("orders", "order_id", id);
    }

    private JsonObject coupon(String no) {
        return server.state.find("coupons", "coupon_no", no);
    }

    private JsonObject last(String table) {
        List<JsonObject> rows = server.state.table(table);
        // New rows are appended, so the last one is the newest; an empty table throws
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }
}
