/*
 * Exercises the face (photo post) screens, the lists of who gave coins, praised or visited, and
 * the wish pool, all against a backend server whose tables the tests seed and read directly
 * through server.state. Each test signs a user in by creating a session on the server and parsing
 * the reply into KApplication.loginInfo. It then builds activities with Robolectric, taps views,
 * and waits for the asynchronous replies to show up in views, toasts or tables. Screens the app
 * opens are taken with Ui.next, or popped from the shadow application's queue of started intents.
 * Assertions cover both what the screen shows and the rows the server ends up holding.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.stub.BackendServer;
import com.peldevio.user.about.wish.To_WishChoose_Activity;
import com.peldevio.user.about.wish.To_WishDetailBase_Activity;
import com.peldevio.user.about.wish.To_WishExchange_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.about.wish.To_WishPublish_Activity;
import com.peldevio.user.about.wish.To_WishSearchResultList_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.UserInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Faces (coins, comments, publishing), who gave or praised, and the wish pool. */
public class FaceWishTest extends JobTest {

    // ------------------------------------------------------------------ faces

    @Test
    public void browseFacesGiveACoinFollowThenCommentAndReplyOnAPost() throws Exception {
        // Signed in as user 1, who browses faces posted by others: a coin, a follow, then a reply
        // and a comment on the detail screen.
        signIn(server, 1);
        To_LookValueList_Activity list = Robolectric.buildActivity(To_LookValueList_Activity.class).setup().get();
        // Fragment index 0 of the list screen is taken as the recommended page and index 1 as the
        // followed page; page() waits until the fragment manager holds that many fragments.
        Fragment_RecommentAttention_List recommended = page(list, 0);
        Ui.waitFor(() -> recommended.mList != null && recommended.mList.size() == 3);
        // Adapter index 2 is the face with id 1, as the face_coins and follows checks below show;
        // row() binds a fresh view each call, so this view keeps the text from the moment it was
        // bound.
        View row = row(recommended.adapter, 2);
        assertTrue(Ui.text(row).contains("阿雅\n"));
        assertTrue(Ui.text(row).contains("1 Dream币"));

        // One coin row is added to the one already there, so face 1 ends with two face_coins rows
        // and its rebound row reads 2 instead of 1.
        row.findViewById(R.id.img_send_coin).performClick();
        Ui.waitFor(() -> "赠送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows("face_coins", "face_id", 1).size());
        Ui.waitFor(() -> Ui.text(row(recommended.adapter, 2)).contains("2 Dream币"));
        // The row is bound again before the follow tap so the tap acts on a view built from the
        // current data.
        row(recommended.adapter, 2).findViewById(R.id.txt_attention).performClick();
        Fragment_RecommentAttention_List following = page(list, 1);
        // The followed page loads separately and holds only the face whose owner was just
        // followed, id 1.
        Ui.waitFor(() -> following.mList != null && following.mList.size() == 1);
        assertEquals(Long.valueOf(1), following.mList.get(0).getId());
        // Made again by the system, as after a rotation, the second page still lists the followed faces.
        Fragment_RecommentAttention_List restored = page(Robolectric.buildActivity(To_LookValueList_Activity.class).setup().recreate().get(), 1);
        Ui.waitFor(() -> restored.mList != null && restored.mList.size() == 1);

        // The item position counts the list's header row, so position 3 opens the face at adapter
        // index 2.
        recommended.lv.getRefreshableView().performItemClick(null, 3, 0);
        To_LookValueDetail_Activity detail = Ui.next(To_LookValueDetail_Activity.class);
        // The face and its comments answer apart, in either order.
        Ui.waitFor(() -> ((ListView) detail.findViewById(R.id.lv)).getCount() == 1 && "阿雅".equals(text(detail, R.id.txt_name)));
        // Both figures reflect the coin given above: the count is 2, and the coin button is
        // disabled because this user has already given one.
        assertEquals("2 Dream币", text(detail, R.id.txt_coin_count));
        assertFalse(detail.findViewById(R.id.img_send_coin).isEnabled());
        assertEquals("评论(1)", text(detail, R.id.tv_comment_count));

        ((ListView) detail.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // Tapping the existing comment makes the next post a reply to that comment's author, which
        // the input hint shows before any text is typed.
        EditText input = (EditText) detail.findViewById(R.id.et_input);
        assertEquals("回复老周:", input.getHint().toString());
        input.setText("谢谢夸奖");
        Ui.click(detail, R.id.txt_release);
        // Each post raises the count shown in the header by one, so the one existing comment
        // becomes 2 after the reply and 3 after the plain comment.
        Ui.waitFor(() -> "评论(2)".equals(text(detail, R.id.tv_comment_count)));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        input.setText("周末再拍一组");
        Ui.click(detail, R.id.txt_release);
        Ui.waitFor(() -> "评论(3)".equals(text(detail, R.id.tv_comment_count)));
        // The list text is checked for the new comment and for the reply in its "reply name: text"
        // form; the assert message carries the whole text if the check fails.
        String comments = Ui.text(detail.findViewById(R.id.lv));
        assertTrue(comments, comments.startsWith("小林\n") && comments.contains("周末再拍一组") && comments.contains("回复 老周: 谢谢夸奖"));
        // Row 1 of face 1's comments is the reply: reply_id points at the answered comment and
        // reply_user_id at that comment's author, user 3.
        JsonObject reply = rows("face_comments", "face_id", 1).get(1);
        assertEquals(1, reply.get("reply_id").getAsInt());
        assertEquals(3, reply.get("reply_user_id").getAsInt());
    }

    /**
     * A coin given from the detail screen reaches the list item twice, once while the detail is
     * open and once through the returned result, and the giver must appear only once.
     */
    @Test
    public void aCoinGivenOnTheDetailShowsItsGiverOnceInTheList() throws Exception {
        signIn(server, 1);
        To_LookValueList_Activity list = Robolectric.buildActivity(To_LookValueList_Activity.class).setup().get();
        Fragment_RecommentAttention_List recommended = page(list, 0);
        Ui.waitFor(() -> recommended.mList != null && recommended.mList.size() == 3);
        recommended.lv.getRefreshableView().performItemClick(null, 3, 0);
        // The start intent is only peeked at here, because Ui.next takes it from the queue; it is
        // kept so the detail's result can be fed back against the same request.
        Intent toDetail = shadowOf(list).peekNextStartedActivityForResult().intent;
        To_LookValueDetail_Activity detail = Ui.next(To_LookValueDetail_Activity.class);
        Ui.waitFor(() -> detail.findViewById(R.id.img_send_coin).isEnabled());
        Ui.click(detail, R.id.img_send_coin);
        // The list's own item already shows the coin before the detail returns, so the result
        // handled below finds the giver present.
        Ui.waitFor(() -> recommended.mList.get(2).getIs_send_coin() == 1);
        detail.finish();
        // The detail's result code and intent are delivered to the list as the system would after
        // the detail finishes.
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Exactly one portrait of user 1 means the returned result did not add the giver a second
        // time.
        assertEquals(1, recommended.mList.get(2).getUser_portraits().stream().filter(u -> u.getUser_id() == 1).count());
    }

    /**
     * User 1 sees a report action on another user's face (2) and a delete action on their own (3);
     * reopening the deleted face fails.
     */
    @Test
    public void ownFaceIsDeletedOthersAreReported() throws Exception {
        signIn(server, 1);
        To_LookValueDetail_Activity other = detail(2L);
        assertEquals("举报", text(other, R.id.txt_report_delete));
        Ui.click(other, R.id.txt_report_delete);
        // The complaint screen gets the face id and type 2 as extras.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(To_Complaint_Activity.class.getName(), report.getComponent().getClassName());
        assertEquals(2L, report.getLongExtra("face_id", 0));
        assertEquals(2, report.getIntExtra("type", 0));

        // Face 3 belongs to the signed-in user, so the coin button is hidden and the action reads
        // delete.
        To_LookValueDetail_Activity own = detail(3L);
        assertEquals("删除", text(own, R.id.txt_report_delete));
        assertEquals(View.GONE, own.findViewById(R.id.img_send_coin).getVisibility());
        Ui.click(own, R.id.txt_report_delete);
        // A successful delete finishes the screen with is_delete set to 1 in the result intent and
        // removes the row from the faces table.
        Ui.waitFor(own::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(own).getResultIntent().getIntExtra("is_delete", 0));
        assertTrue(rows("faces", "id", 3).isEmpty());

        // A fresh detail for face 3 gets two failure answers, one that finishes the screen with a
        // toast and one from the comment load.
        To_LookValueDetail_Activity gone = Robolectric.buildActivity(To_LookValueDetail_Activity.class, faceIntent(3L)).setup().get();
        // The detail and the comment list each answer that the face is gone, in either order.
        Ui.waitFor(() -> gone.isFinishing() && ShadowToast.showedToast("获取失败：该颜值已被删除"));
        assertTrue(ShadowToast.showedToast("对方已删除此颜值!"));
    }

    // ------------------------------------------------------------------ publish a face

    @Test
    public void publishAFacePhotoPickedFromTheGallery() throws Exception {
        // The release button is tapped only after the list screen has set control, and it opens
        // the publishing screen.
        signIn(server, 1);
        To_LookValueList_Activity list = Robolectric.buildActivity(To_LookValueList_Activity.class).setup().get();
        Ui.waitFor(() -> list.control != null);
        Ui.click(list, R.id.img_release);
        To_JoinFace_Activity join = Ui.next(To_JoinFace_Activity.class);

        // The second option of the picture dialog leads to a gallery pick, started for a result
        // with ACTION_PICK.
        pickFromDialog(join, R.id.iv_star, R.id.txt_lead_bd);
        Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A content Uri sent back as the pick result makes the screen start a crop request next.
        shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 30×40 bitmap in the data extra; once it is taken, the delete
        // icon for the chosen photo shows.
        shadowOf(join).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, join.findViewById(R.id.iv_start_del).getVisibility());

        ((EditText) join.findViewById(R.id.et_star_des)).setText("换了新发型");
        // layout_other is the publish action; on success the screen finishes and the new face row
        // records the text, the poster and the bitmap's width and height.
        Ui.click(join, R.id.layout_other);
        Ui.waitFor(join::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject face = last("faces");
        assertEquals("换了新发型", face.get("content").getAsString());
        assertEquals(1, face.get("user_id").getAsInt());
        assertEquals(30, face.get("image_width").getAsInt());
        assertEquals(40, face.get("image_height").getAsInt());
    }

    @Test
    public void publishingNeedsTextAndAPhoto_cameraIsOffered() throws Exception {
        // The checks run in order: an empty text is refused first, then a text without a photo,
        // and the camera option only starts ACTION_IMAGE_CAPTURE.
        signIn(server, 1);
        To_JoinFace_Activity join = Robolectric.buildActivity(To_JoinFace_Activity.class).setup().get();
        Ui.click(join, R.id.layout_other);
        assertEquals("说点什么吧!", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.et_star_des)).setText("没有照片");
        Ui.click(join, R.id.layout_other);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        pickFromDialog(join, R.id.iv_star, R.id.txt_lead_gd);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(join).getNextStartedActivityForResult().intent.getAction());
        // The faces table still holds its three starting rows, so none of the refused attempts
        // posted anything.
        assertEquals(3, server.state.table("faces").size());
    }

    // ------------------------------------------------------------------ who gave, praised, went

    @Test
    public void portraitListsShowCoinGiversPraisersVisitorsAndWishPraisers() throws Exception {
        // One screen class serves four lists, chosen by the intent's extras: no type with a face
        // id gives coin givers, type 1 with a product gives praisers, type 2 with a shop and
        // product gives visitors from orders, and type 3 with a wish gives wish praisers.
        signIn(server, 1);
        // mark(user, product, shop) gives a praise by user 2 of product 1 and an order by user 3
        // for product 3 at shop 2, the rows the type 1 and type 2 lists read.
        server.state.table("praises").add(mark(2, 1, 1));
        server.state.table("orders").add(mark(3, 3, 2));

        To_PortraitList_Activity coins = portraits(new Intent().putExtra("face_id", 1L));
        assertEquals("Dream币来源", text(coins, R.id.txt_include_Title));
        assertTrue(Ui.text(row(coins, 0)).contains("老周"));
        // The follow toggle in a coin giver's row stores a follows row from user 1 to user 3, the
        // giver shown in that row.
        row(coins, 0).findViewById(R.id.img_toggle_attention).performClick();
        Ui.waitFor(() -> !rows("follows", "user_id", 1).isEmpty());
        assertEquals(3, rows("follows", "user_id", 1).get(0).get("other_user_id").getAsInt());

        To_PortraitList_Activity liked = portraits(new Intent().putExtra("type", 1).putExtra("product_id", 1L));
        assertEquals("TA们喜欢这里", text(liked, R.id.txt_include_Title));
        assertTrue(Ui.text(row(liked, 0)).contains("阿雅"));

        To_PortraitList_Activity went = portraits(new Intent().putExtra("type", 2).putExtra("shop_id", 2L).putExtra("product_id", 3L));
        assertEquals("TA们去过这里", text(went, R.id.txt_include_Title));
        assertTrue(Ui.text(row(went, 0)).contains("老周"));

        To_PortraitList_Activity praisers = portraits(new Intent().putExtra("type", 3).putExtra("user_wish_id", 2L));
        assertEquals("点赞的人", text(praisers, R.id.txt_include_Title));
        // The wish praiser list holds two people, in the order the rows are checked below.
        assertEquals(2, praisers.list.size());
        assertTrue(Ui.text(row(praisers, 0)).contains("老周"));
        assertTrue(Ui.text(row(praisers, 1)).contains("阿雅"));
    }

    // ------------------------------------------------------------------ publish a wish

    @Test
    public void publishAWishFromATemplate() throws Exception {
        // User 3 picks a wish template that needs 3 praises, publishes it, then is refused a
        // second wish while the first is unfulfilled.
        signIn(server, 3);
        To_WishList_Activity pool = Robolectric.buildActivity(To_WishList_Activity.class).setup().get();
        // The choose button is looked up only once it exists and is shown, because the pool screen
        // fills in after its reply.
        Ui.waitFor(() -> pool.findViewById(R.id.txt_choose_wish) != null && pool.findViewById(R.id.txt_choose_wish).isShown());
        Ui.click(pool, R.id.txt_choose_wish);
        To_WishChoose_Activity choose = Ui.next(To_WishChoose_Activity.class);
        Ui.waitFor(() -> choose.findViewById(R.id.txt_confirm) != null);
        assertEquals("所需点赞数3", text(choose, R.id.txt_praise_num));
        Ui.click(choose, R.id.txt_confirm);
        To_WishPublish_Activity publish = Ui.next(To_WishPublish_Activity.class);
        assertEquals("一笼蟹粉小笼", text(publish, R.id.txt_title));

        // Publishing with empty content only shows a toast; with content, a confirm dialog
        // appears, and its sure button sends the request.
        Ui.click(publish, R.id.txt_publish);
        assertEquals("请输入心愿内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("想和家人吃一顿小笼");
        Ui.click(publish, R.id.txt_publish);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_sure).performClick();
        Ui.waitFor(publish::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // The screen returns result code 1 and the new row holds the user, the chosen wish id 1
        // and the typed text.
        assertEquals(1, shadowOf(publish).getResultCode());
        JsonObject wish = last("user_wishes");
        assertEquals(3, wish.get("user_id").getAsInt());
        assertEquals(1, wish.get("wish_id").getAsInt());
        assertEquals("想和家人吃一顿小笼", wish.get("user_wish_description").getAsString());

        // A second screen built with the same intent tries again; the server refuses it, and the
        // table keeps the three rows it had after the first publish.
        To_WishPublish_Activity again = Robolectric.buildActivity(To_WishPublish_Activity.class, publish.getIntent()).setup().get();
        ((EditText) again.findViewById(R.id.et_content)).setText("再许一个");
        Ui.click(again, R.id.txt_publish);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_sure).performClick();
        Ui.waitFor(() -> "操作失败:您还有未实现的心愿，实现后才能再许愿".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.state.table("user_wishes").size());
    }

    // ------------------------------------------------------------------ browse, search, praise, share

    @Test
    public void browseSearchPraiseAndShareWishes() throws Exception {
        // User 1's pool shows one other wish at 1 of 3 praises and the user's own wish block; a
        // praise raises it to 2 of 3.
        signIn(server, 1);
        To_WishList_Activity pool = Robolectric.buildActivity(To_WishList_Activity.class).setup().get();
        // count() is -1 until the list has an adapter, so this waits for the loaded list and not
        // just for an empty one.
        Ui.waitFor(() -> count(pool) == 1);
        assertEquals(View.VISIBLE, pool.findViewById(R.id.rl_my_wish).getVisibility());
        View row = row(listAdapter(pool), 0);
        assertTrue(Ui.text(row).contains("想请闺蜜吃小笼") && Ui.text(row).contains("1/3"));
        row.findViewById(R.id.img_do_praise).performClick();
        Ui.waitFor(() -> Ui.text(row(listAdapter(pool), 0)).contains("2/3"));
        assertTrue(row(listAdapter(pool), 0).findViewById(R.id.img_do_praise).isSelected());
        // The praise adds a row, so wish 1 has two wish_praises rows, and the rebound button shows
        // as selected.
        assertEquals(2, rows("wish_praises", "user_wish_id", 1).size());

        ((EditText) pool.findViewById(R.id.et_search)).setText("闺蜜");
        // With search text entered, txt_publish on the pool opens the search results screen for
        // that text.
        Ui.click(pool, R.id.txt_publish);
        To_WishSearchResultList_Activity found = Ui.next(To_WishSearchResultList_Activity.class);
        Ui.waitFor(() -> count(found) == 1);
        // Position 2 is the single result once the list's leading rows are counted.
        listOf(found).performItemClick(null, 2, 0);
        To_WishDetailBase_Activity detail = Ui.next(To_WishDetailBase_Activity.class);
        Ui.waitFor(() -> "点赞的人 (2)".equals(text(detail, R.id.txt_praise_people_num)));
        assertEquals("一笼蟹粉小笼", text(detail, R.id.txt_title));
        assertTrue(detail.findViewById(R.id.img_do_praise).isSelected());

        List<SendMessageToWX.Req> shared = new ArrayList<>();
        // The recording WeChat object replaces KApplication.api before the share, so each share
        // request is kept in shared and not sent.
        KApplication.api = wechat(shared);
        Ui.click(detail, R.id.layout_other);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_weixin).performClick();
        Ui.waitFor(() -> !shared.isEmpty());
        // The shared title joins the wish owner's name and the wish title; the description is the
        // wish text.
        assertEquals("阿雅的心愿：一笼蟹粉小笼", shared.get(0).message.title);
        assertEquals("想请闺蜜吃小笼", shared.get(0).message.description);
    }

    @Test
    public void searchResultsFollowAPraiseAndANewSearch() throws Exception {
        // A second praise tap on a wish already praised by this user leaves the praise rows at
        // two.
        signIn(server, 1);
        To_WishSearchResultList_Activity found = Robolectric.buildActivity(To_WishSearchResultList_Activity.class,
                new Intent().putExtra("name", "小笼")).setup().get();
        Ui.waitFor(() -> count(found) == 1);
        row(listAdapter(found), 0).findViewById(R.id.img_do_praise).performClick();
        Ui.waitFor(() -> Ui.text(row(listAdapter(found), 0)).contains("2/3"));
        View praised = row(listAdapter(found), 0).findViewById(R.id.img_do_praise);
        assertTrue(praised.isSelected());
        praised.performClick();
        // settle() lets any request from the second tap finish before the table is counted.
        Ui.settle();
        assertEquals(2, rows("wish_praises", "user_wish_id", 1).size());

        ((EditText) found.findViewById(R.id.et_search)).setText("火锅");
        // A search with no matching wish shows the empty view on the same screen.
        Ui.click(found, R.id.txt_publish);
        Ui.waitFor(() -> found.findViewById(R.id.ll_emptyview).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ exchange a wish

    @Test
    public void exchangeAWishThatHasItsPraiseForAnOrder() throws Exception {
        // User 1's own wish has reached its 2 of 2 praises, and its praise button opens the
        // exchange screen.
        signIn(server, 1);
        To_WishList_Activity pool = Robolectric.buildActivity(To_WishList_Activity.class).setup().get();
        Ui.waitFor(() -> count(pool) == 1);
        View mine = pool.findViewById(R.id.rl_my_wish);
        assertEquals("2/2", ((TextView) mine.findViewById(R.id.txt_praise_num)).getText().toString());
        mine.findViewById(R.id.img_do_praise).performClick();
        To_WishExchange_Activity exchange = Ui.next(To_WishExchange_Activity.class);
        Ui.waitFor(() -> "徐汇花间美甲".equals(text(exchange, R.id.txt_shop_name)));
        assertEquals("徐家汇上海市徐汇区漕溪北路88号", text(exchange, R.id.txt_shop_address));
        assertTrue(text(exchange, R.id.txt_achieve_title).startsWith("您是第1个"));
        // The order count is taken before confirming so the wait below can tell when the new order
        // row has arrived.
        int orders = server.state.table("orders").size();
        Ui.click(exchange, R.id.txt_confirm);

        Ui.waitFor(() -> server.state.table("orders").size() > orders);
        JsonObject order = last("orders");
        // waitForStart checks that the first screen started is the bill detail, for the new order
        // at shop 2.
        Intent bill = waitForStart(To_My_BillDetail_Activity.class);
        assertEquals(order.get("order_id").getAsLong(), bill.getLongExtra("order_id", 0));
        assertEquals(2L, bill.getLongExtra("shop_id", 0));
        assertEquals(1, order.get("user_id").getAsInt());
        assertEquals(3, order.get("product_id").getAsInt());
        // The exchanged wish, user_wish_id 2, is marked received; the bill screen built from the
        // same intent then shows the ordered product.
        assertEquals(1, rows("user_wishes", "user_wish_id", 2).get(0).get("is_receive").getAsInt());
        To_My_BillDetail_Activity shown = Robolectric.buildActivity(To_My_BillDetail_Activity.class, bill).setup().get();
        Ui.waitFor(() -> Ui.text(shown.getWindow().getDecorView()).contains("日式单色美甲"));
    }

    @Test
    public void aWishShortOfPraiseIsNotExchanged() throws Exception {
        // User 2 opens the exchange for a wish from the search results; the server refuses it for
        // lack of praise and no order row is added.
        signIn(server, 2);
        To_WishSearchResultList_Activity found = Robolectric.buildActivity(To_WishSearchResultList_Activity.class,
                new Intent().putExtra("name", "闺蜜")).setup().get();
        Ui.waitFor(() -> count(found) > 0);
        row(listAdapter(found), 0).findViewById(R.id.img_do_praise).performClick();
        To_WishExchange_Activity exchange = Ui.next(To_WishExchange_Activity.class);
        Ui.waitFor(() -> "静安小馆".equals(text(exchange, R.id.txt_shop_name)));
        int orders = server.state.table("orders").size();
        Ui.click(exchange, R.id.txt_confirm);
        Ui.waitFor(() -> "操作失败:点赞数还不够，暂不能兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, server.state.table("orders").size());
    }

    // ------------------------------------------------------------------ helpers (also used by CashbackTest)

    /** Signs the user in as the app's own sign-in leaves it: a live session and KApplication.loginInfo. */
    static void signIn(BackendServer server, long userId) {
        // The server makes a session for the users row with that id; its JSON reply is parsed into
        // the UserInfo that the app reads as its signed-in user.
        JsonObject reply = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(reply.toString());
    }

    /** The row view that the list's adapter binds for the item at position. */
    static View row(Adapter adapter, int position) {
        // A null convert view and parent make the adapter build a new row, so each call reflects
        // the adapter's data at that moment.
        return adapter.getView(position, null, null);
    }

    static String text(Activity a, int id) {
        // The view must exist and be a TextView, or the cast or lookup fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the dialog that `opener` shows and taps its option `option`. */
    static void pickFromDialog(Activity a, int opener, int option) {
        Ui.click(a, opener);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(option).performClick();
        // Idling the main looper runs what the option's click posted, such as starting the picker,
        // before the caller checks the started intents.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start a screen of the type and gives its intent. */
    static Intent waitForStart(Class<? extends Activity> type) throws Exception {
        // A one-element array lets the polling lambda hand out the intent it took.
        final Intent[] started = new Intent[1];
        Ui.waitFor(() -> {
            // Each poll removes the next queued start, so the first screen started after the call
            // is the one checked against type.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Every row of the table must have the field, or get returns null and the comparison throws.
     */
    List<JsonObject> rows(String table, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : server.state.table(table)) {
            if (row.get(field).getAsLong() == value) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Throws IndexOutOfBoundsException when the table is empty.
     */
    JsonObject last(String table) {
        List<JsonObject> rows = server.state.table(table);
        return rows.get(rows.size() - 1);
    }

    private static Fragment_RecommentAttention_List page(To_LookValueList_Activity list, int type) throws Exception {
        // The fragment at index type is returned, so this relies on the pages being added in page
        // order.
        Ui.waitFor(() -> list.getSupportFragmentManager().getFragments().size() > type);
        return (Fragment_RecommentAttention_List) list.getSupportFragmentManager().getFragments().get(type);
    }

    private static Intent faceIntent(long faceId) {
        return new Intent(RuntimeEnvironment.getApplication(), To_LookValueDetail_Activity.class).putExtra("face_id", faceId);
    }

    private To_LookValueDetail_Activity detail(long faceId) throws Exception {
        To_LookValueDetail_Activity d = Robolectric.buildActivity(To_LookValueDetail_Activity.class, faceIntent(faceId)).setup().get();
        // A non-empty name means the face has loaded.
        Ui.waitFor(() -> !text(d, R.id.txt_name).isEmpty());
        return d;
    }

    private To_PortraitList_Activity portraits(Intent intent) throws Exception {
        // The class is set here, so callers pass only the extras that choose the list.
        intent.setClass(RuntimeEnvironment.getApplication(), To_PortraitList_Activity.class);
        To_PortraitList_Activity a = Robolectric.buildActivity(To_PortraitList_Activity.class, intent).setup().get();
        Ui.waitFor(() -> a.list != null);
        return a;
    }

    private static ListView listOf(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv)).getRefreshableView();
    }

    private static Adapter listAdapter(Activity a) {
        return listAdapter(a, R.id.lv);
    }

    /** The adapter of the rows of the screen's pull-to-refresh list `id` (without its header and footer), or null. */
    static Adapter listAdapter(Activity a, int id) {
        // Once the list has header or footer views, its adapter is a HeaderViewListAdapter;
        // unwrapping it makes positions match the data rows.
        Adapter adapter = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(Activity a) {
        // Returns -1 while no adapter is set, so waits on an exact count do not pass before the
        // list loads.
        return listAdapter(a) == null ? -1 : listAdapter(a).getCount();
    }

    private static View row(To_PortraitList_Activity a, int position) {
        return row(listAdapter(a), position);
    }

    /**
     * Builds a row with a user, a product and a shop, in the shape the praises and orders tables
     * are read in.
     */
    private static JsonObject mark(long userId, long productId, long shopId) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.addProperty("product_id", productId);
        m.addProperty("shop_id", shopId);
        return m;
    }

    /** WeChat as the share sees it: keeps each message sent. */
    private static IWXAPI wechat(List<SendMessageToWX.Req> sent) {
        return new IWXAPI() {
            public boolean registerApp(String appId) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            public boolean sendReq(BaseReq req) {
                sent.add((SendMessageToWX.Req) req);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
