/*
 * Tests the cashback queue zone, queue numbers, cashback history, withdrawals and winner-post
 * comments against the seeded server state. Each test signs user 1 in and drives the screens
 * through Ui and the FaceWishTest helpers, checking both the displayed text and the rows the
 * server records. The screens pass data through the "myPreference" shared preferences: the zone
 * stores special_activity_id, which later screens read, and the cashback history stores the
 * withdrawable amount under "withdraw" for the withdraw screen. When a test skips the zone it
 * writes special_activity_id itself, and the withdraw screen is only ever reached after history
 * has filled "withdraw".
 */
package com.peldevio.user;

import static com.peldevio.user.FaceWishTest.listAdapter;
import static com.peldevio.user.FaceWishTest.row;
import static com.peldevio.user.FaceWishTest.signIn;
import static com.peldevio.user.FaceWishTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldevio.user.crashback.To_Cashback_History_Activity;
import com.peldevio.user.crashback.To_Cashback_MyRank_Activity;
import com.peldevio.user.crashback.To_Cashback_Rule_Activity;
import com.peldevio.user.crashback.To_MoreComments_Activity;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.crashback.To_Withdraw_Cash_Activity;
import com.peldevio.user.crashback.To_Withdraw_Records_Activity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashback queue zone, my queue numbers, cashback and withdrawals, comments on a winner's post. */
public class CashbackTest extends JobTest {

    @Test
    public void queueZoneShowsTheActivityMyNumbersAndWinnersWithPraiseAndRules() throws Exception {
        signIn(server, 1);
        To_Rank_Dynamic_Activity zone = zone();
        // The queue and exchange counts and the two queue rows come from the seeded data for user
        // 1.
        assertEquals("共有  2 号排队", text(zone, R.id.tv_queue_count));
        assertEquals("已兑换 2 个号", text(zone, R.id.tv_used_count));
        assertEquals(2, ((ListView) zone.findViewById(R.id.mlv_myqueue_info)).getAdapter().getCount());
        // The zone records the current activity id, which the history and withdraw screens depend
        // on.
        assertEquals(1L, prefs().getLong("special_activity_id", 0));

        View post = row(((ListView) zone.findViewById(R.id.mlv_rank)).getAdapter(), 0);
        assertTrue(Ui.text(post).contains("恭喜 2 号排号者 小林  获得12.5元返现"));
        TextView praise = (TextView) post.findViewById(R.id.tv_praise_number);
        // Praising posts to the server; the count then becomes 1, the view becomes selected, and
        // exactly one praise row is stored.
        praise.performClick();
        Ui.waitFor(() -> "1".equals(praise.getText().toString()));
        assertTrue(praise.isSelected());
        assertEquals(1, server.state.table("cashback_praises").size());

        Ui.click(zone, R.id.tv_rule);
        To_Cashback_Rule_Activity rules = Ui.next(To_Cashback_Rule_Activity.class);
        // The rules screen adds one child view to ll_container per rule the server returns; two
        // are expected.
        Ui.waitFor(() -> ((LinearLayout) rules.findViewById(R.id.ll_container)).getChildCount() == 2);
    }

    @Test
    public void takeQueueNumbersSeeCashbackAndWithdrawIt() throws Exception {
        signIn(server, 1);
        To_Rank_Dynamic_Activity zone = zone();
        Ui.click(zone, R.id.layout_other);
        To_Cashback_MyRank_Activity rank = Ui.next(To_Cashback_MyRank_Activity.class);
        // The page starts with a balance of 30.0, 3 numbers available to take, and 12.5 in
        // cashback.
        Ui.waitFor(() -> "￥30.0".equals(text(rank, R.id.tv_rankBalancePage)));
        assertEquals("可领取 3 张排队号", text(rank, R.id.tv_num));
        assertEquals("￥12.5", text(rank, R.id.tv_cashback_detail));
        Ui.click(rank, R.id.tv_to_queue);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gv_numbers)).performItemClick(null, 1, 1);
        Ui.waitFor(() -> "￥10.0".equals(text(rank, R.id.tv_rankBalancePage)));
        assertEquals("可领取 1 张排队号", text(rank, R.id.tv_num));
        assertEquals(4, ((ListView) rank.findViewById(R.id.mlv_myqueue_info)).getAdapter().getCount());
        // The newest queue row the server stored has sort 6.
        assertEquals(6, last("cashback_queues").get("sort").getAsInt());

        Ui.click(rank, R.id.tv_cashback);
        To_Cashback_History_Activity history = Ui.next(To_Cashback_History_Activity.class);
        Ui.waitFor(() -> listAdapter(history, R.id.lv_cashBackList) != null);
        assertTrue(Ui.text(row(listAdapter(history, R.id.lv_cashBackList), 0)).contains("￥12.5"));
        // Opening history stores the withdrawable amount, which the withdraw screen then shows as
        // 12.5.
        assertEquals("12.5", prefs().getString("withdraw", ""));
        Ui.click(history, R.id.layout_other);
        To_Withdraw_Cash_Activity cash = Ui.next(To_Withdraw_Cash_Activity.class);
        assertEquals("12.5", text(cash, R.id.tv_availableWithdraw));

        fillWithdrawal(cash, "10");
        Ui.click(cash, R.id.btn_submitWithdraw);
        Ui.waitFor(cash::isFinishing);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject w = last("withdrawals");
        assertEquals(10.0, w.get("money").getAsDouble(), 0);
        // Picking list position 1 in the bank dialog is recorded as bank_id 2, together with the
        // payee typed in.
        assertEquals(2, w.get("bank_id").getAsInt());
        assertEquals("林晓", w.get("payee_name").getAsString());

        To_Withdraw_Records_Activity records = Robolectric.buildActivity(To_Withdraw_Records_Activity.class).setup().get();
        Ui.waitFor(() -> listAdapter(records, R.id.lv_withdrawRecords) != null);
        String shown = Ui.text(row(listAdapter(records, R.id.lv_withdrawRecords), 0));
        // The record screen lists the 10.0 withdrawal with a pending-review status.
        assertTrue(shown, shown.contains("10.0元") && shown.contains("审核中"));
    }

    @Test
    public void withdrawalRefusedOverTheBalanceOrWithAWrongCode() throws Exception {
        signIn(server, 1);
        // The zone is not opened here, so the activity id it would normally store is written
        // directly.
        prefs().edit().putLong("special_activity_id", 1).commit();
        To_Cashback_History_Activity history = Robolectric.buildActivity(To_Cashback_History_Activity.class).setup().get();
        Ui.waitFor(() -> "12.5".equals(prefs().getString("withdraw", "")));
        Ui.click(history, R.id.layout_other);
        To_Withdraw_Cash_Activity cash = Ui.next(To_Withdraw_Cash_Activity.class);

        Ui.click(cash, R.id.btn_submitWithdraw);
        // An empty form is refused before any request is made.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        fillWithdrawal(cash, "20");
        Ui.click(cash, R.id.btn_submitWithdraw);
        // 20 exceeds the 12.5 available and is refused by the screen itself.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        ((EditText) cash.findViewById(R.id.et_withdrawMoney)).setText("10");
        ((EditText) cash.findViewById(R.id.et_verifyCode)).setText("000000");
        Ui.click(cash, R.id.btn_submitWithdraw);
        // A wrong SMS code is refused by the server, and its message is shown after the failure
        // prefix.
        Ui.waitFor(() -> "获取失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("user_id", 1);
        elsewhere.addProperty("special_activity_id", 1);
        elsewhere.addProperty("money", 5.0);
        // A withdrawal of 5.0 already on the server leaves 12.5 − 5.0 = 7.5, so with a valid code
        // the server refuses 10 as over the remaining balance.
        server.state.table("withdrawals").add(elsewhere);
        ((EditText) cash.findViewById(R.id.et_verifyCode)).setText(server.state.smsCodes.get("13800138000/7"));
        Ui.click(cash, R.id.btn_submitWithdraw);
        Ui.waitFor(() -> "获取失败:可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Only the inserted row exists, so none of the refused attempts created a withdrawal.
        assertEquals(1, server.state.table("withdrawals").size());
    }

    @Test
    public void commentWithAPhotoAndReplyOnAWinnersPost() throws Exception {
        signIn(server, 1);
        To_Rank_Dynamic_Activity zone = zone();
        // The second post belongs to winner 阿雅, and it starts with one comment.
        View post = row(((ListView) zone.findViewById(R.id.mlv_rank)).getAdapter(), 1);
        post.findViewById(R.id.txt_conmment_number).performClick();
        To_MoreComments_Activity more = Ui.next(To_MoreComments_Activity.class);
        ListView comments = (ListView) more.findViewById(R.id.lv_comments);
        Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("阿雅", text(more, R.id.tv_nickname02));
        assertTrue(text(more, R.id.tv_maxComment).startsWith("恭喜 1 号排号者 阿雅"));

        // layout_other reveals the comment input bar.
        Ui.click(more, R.id.layout_other);
        assertEquals(View.VISIBLE, more.findViewById(R.id.rl_send_myComment).getVisibility());
        Uri photo = Uri.parse("content://media/external/images/media/9");
        // Registers a 40×30 PNG under the content URI, so that the screen can read the picked
        // photo through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(40, 30)));
        Ui.click(more, R.id.iv_myComment_album);
        Intent pick = shadowOf(more).getNextStartedActivityForResult().intent;
        // Answers the album picker with RESULT_OK and the photo URI, as a gallery would, so that
        // the screen shows the preview.
        shadowOf(more).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, more.findViewById(R.id.rl_img_comments).getVisibility());
        ((EditText) more.findViewById(R.id.et_input)).setText("羡慕！");
        Ui.click(more, R.id.txt_release);
        Ui.waitFor(() -> comments.getAdapter().getCount() == 2);
        JsonObject mine = last("cashback_comments");
        assertEquals("羡慕！", mine.get("content").getAsString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) more.findViewById(R.id.img_pics)).getDrawable()).getBitmap();
        // The stored width and height match the bitmap the screen displays, whatever scaling it
        // applied to the 40×30 source.
        assertEquals(shown.getWidth(), mine.get("image_width").getAsInt());
        assertEquals(shown.getHeight(), mine.get("image_height").getAsInt());
        assertEquals("2", text(more, R.id.tv_commentNum));

        // Tapping the first comment makes the next release a reply to it; the server then stores
        // reply_id 1.
        comments.performItemClick(null, 0, 0);
        ((EditText) more.findViewById(R.id.et_input)).setText("谢谢大家");
        Ui.click(more, R.id.txt_release);
        Ui.waitFor(() -> "3".equals(text(more, R.id.tv_commentNum)));
        JsonObject reply = last("cashback_comments");
        assertEquals(1, reply.get("reply_id").getAsInt());

        // Liking the post raises its count to 1 and marks the view as selected.
        Ui.click(more, R.id.tv_likeNum);
        Ui.waitFor(() -> "1".equals(text(more, R.id.tv_likeNum)));
        assertTrue(more.findViewById(R.id.tv_likeNum).isSelected());
    }

    // ------------------------------------------------------------------ helpers

    /** The queue zone as the home page opens it, once its winners' feed is shown. */
    private To_Rank_Dynamic_Activity zone() throws Exception {
        To_Rank_Dynamic_Activity zone = Robolectric.buildActivity(To_Rank_Dynamic_Activity.class).setup().get();
        // The zone is returned only after its winners' feed holds both seeded posts, since tests
        // read those rows right away.
        Ui.waitFor(() -> ((ListView) zone.findViewById(R.id.mlv_rank)).getAdapter() != null
                && ((ListView) zone.findViewById(R.id.mlv_rank)).getAdapter().getCount() == 2);
        return zone;
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app writes to, so that tests can read and set the values
        // it shares between screens.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    }

    /** Fills the form as a user does: amount, payee, a bank from the list, the bound phone and the SMS code it is sent. */
    private void fillWithdrawal(To_Withdraw_Cash_Activity cash, String money) throws Exception {
        ((EditText) cash.findViewById(R.id.et_withdrawMoney)).setText(money);
        ((EditText) cash.findViewById(R.id.et_payeeName)).setText("林晓");
        ((EditText) cash.findViewById(R.id.et_payeeAccount)).setText("6225880112345678");
        Ui.click(cash, R.id.tv_chooseBank);
        Dialog banks = ShadowDialog.getLatestDialog();
        ListView list = (ListView) banks.findViewById(R.id.lv_chooseBank);
        // The bank list loads asynchronously, so the test waits for its adapter before picking
        // position 1.
        Ui.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 1, 1);
        assertEquals("招商银行", text(cash, R.id.tv_chooseBank));
        ((EditText) cash.findViewById(R.id.et_verifyPhone)).setText("13800138000");
        // Requesting a code makes the server record it under this phone key; the test waits for it
        // to appear before typing it in.
        Ui.click(cash, R.id.btn_getVerifyCode);
        Ui.waitFor(() -> server.state.smsCodes.containsKey("13800138000/7"));
        ((EditText) cash.findViewById(R.id.et_verifyCode)).setText(server.state.smsCodes.get("13800138000/7"));
    }

    private JsonObject last(String table) {
        List<JsonObject> rows = server.state.table(table);
        // Returns the most recently appended row; an empty table throws.
        return rows.get(rows.size() - 1);
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes, to act as the photo the picker
     * returns.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
