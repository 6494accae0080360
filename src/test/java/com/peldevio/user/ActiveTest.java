/*
 * Exercises active pages, their comments, video actives, push notifications, the picture viewer
 * and the share dialog against the local server. Pages are opened through KApplication.toActive
 * from a bare host activity, and tests then wait on rendered view text (shows, row) because data
 * arrives from the server asynchronously. Sign-in skips the screens: the server state opens a
 * session and its reply is parsed into KApplication.loginInfo. Server effects are read back with
 * rows(). WeChat requests are captured by a proxy around KApplication.api, other SDKs' shares
 * through Robolectric's log, and pushes arrive as broadcasts to the app's receiver.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Active pages, comments, video actives; push messages, the picture viewer and sharing. */
public class ActiveTest extends JobTest {

    /** A phone's screen is in touch mode, as after the user's first touch. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Test
    public void activeFromPromotedContentShowsProductsAndComments() throws Exception {
        signIn(1);
        // The second argument picks the page layout: 1 to 4 open To_Active_One to Four, and 5 the
        // video page; the third is the active id.
        KApplication.toActive(host(), 1, 1L);
        To_Active_One one = Ui.next(To_Active_One.class);
        shows(one, "春季美食节", "本帮味道，一口入魂", "蟹粉小笼（8只）", "评论(2)");
        // Finding this comment row shows that the comment list has loaded.
        row(list(one), "小笼汤汁很足");

        TextView praise = (TextView) row(list(one), "红烧肉偏甜").findViewById(R.id.tv_comment_count);
        praise.performClick();
        // After the server answers, the count reads 1 and the view is selected; exactly one praise
        // row is stored for comment 2.
        Ui.waitFor(() -> "1".equals(praise.getText().toString()) && praise.isSelected());
        assertEquals(1, rows("active_comment_praises", "comment_id", 2).size());


        AdapterView<?> products = (AdapterView<?>) one.findViewById(R.id.gv_local);
        // Tapping the second product (position 1) opens the video screen for product id 2.
        products.performItemClick(products.getChildAt(1), 1, 1);
        assertEquals(2L, started(To_Video_Activity.class).getLongExtra("product_id", -1));
    }

    @Test
    public void eachLayoutShowsItsOwnPartsAndAnUnknownActiveIsRefused() throws Exception {
        Activity host = host();
        KApplication.toActive(host, 2, 2L);
        To_Active_Two two = Ui.next(To_Active_Two.class);
        // Ui.text joins a row's texts, so the date range and the price below are matched inside
        // the row's combined text.
        assertTrue(Ui.text(row(list(two), "周末套餐季")).contains("2024-05-01至2024-05-31"));
        assertTrue(Ui.text(row(list(two), "徐汇花间美甲")).contains("日式单色美甲\n¥128.0"));
        row(list(two), "剧本杀单人票");
        KApplication.toActive(host, 3, 3L);
        To_Active_Three three = Ui.next(To_Active_Three.class);
        row(list(three), "遛娃好去处");
        assertTrue(Ui.text(row(list(three), "亲子乐园单日票")).contains("推荐理由：周一至周五半价"));
        KApplication.toActive(host, 4, 4L);
        To_Active_Four four = Ui.next(To_Active_Four.class);
        row(list(four), "外滩夜游指南");
        row(list(four), "第一站：外滩桌游社");
        // The footer's products and subjects answer apart, in either order.
        View footer = row(list(four), "相关商品\n桌游畅玩3小时");
        ListView subjects = (ListView) footer.findViewById(R.id.mlv_classify);
        // Both footer parts must have arrived: the subject heading and two subject rows.
        Ui.waitFor(() -> Ui.text(footer).contains("相关专题") && subjects.getChildCount() == 2);
        // Tapping the second subject's picture opens a layout-three page, checked by its heading.
        subjects.getChildAt(1).findViewById(R.id.iv_active).performClick();
        row(list(Ui.next(To_Active_Three.class)), "遛娃好去处");

        // An unknown id 99 still opens the screen; the server's refusal then shows as a toast.
        KApplication.toActive(host, 3, 99L);
        Ui.next(To_Active_Three.class);
        Ui.waitFor(() -> "操作失败:活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentOnAnActiveWithAPictureAndReplyToAComment() throws Exception {
        signIn(1);
        KApplication.toActive(host(), 1, 1L);
        To_Active_One one = Ui.next(To_Active_One.class);
        // rl_more in the "more comments" row opens the full comment list.
        row(list(one), "查看更多评论").findViewById(R.id.rl_more).performClick();
        To_Active_Comment_Activity comments = Ui.next(To_Active_Comment_Activity.class);
        row(list(comments), "红烧肉偏甜");

        Ui.click(comments, R.id.layout_other);
        input(comments).setText("周末带家人去吃");
        Ui.click(comments, R.id.iv_album);
        // The album button asks for a picture with ACTION_PICK; the local PNG is fed back as its
        // result.
        Intent pick = shadowOf(comments).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(comments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Ui.click(comments, R.id.txt_release);
        row(list(comments), "周末带家人去吃");
        // User 1's only comment so far, uploaded with its picture.
        JsonObject mine = rows("active_comments", "user_id", 1).get(0);
        assertEquals("周末带家人去吃", mine.get("comment").getAsString());
        assertTrue(mine.get("comment_image").getAsString().startsWith("http://127.0.0.1:18080/files/"));

        ListView list = list(comments);
        View ayas = row(list, "小笼汤汁很足");
        // Tapping a comment row makes it the reply target, which the input's hint then names.
        list.performItemClick(ayas, list.getPositionForView(ayas), 0);
        assertEquals("回复 阿雅:", input(comments).getHint().toString());
        input(comments).setText("同感");
        Ui.click(comments, R.id.txt_release);
        row(list, "回复 阿雅: 同感");
        // The reply is stored with reply_id 1, the comment that was tapped.
        assertEquals(1, rows("active_comments", "reply_id", 1).size());
    }

    @Test
    public void signInNeededEmptyCommentAndEndedSessionRefused() throws Exception {
        // Not signed in, so tapping praise starts the SMS sign-in screen instead of sending.
        KApplication.toActive(host(), 1, 1L);
        To_Active_One one = Ui.next(To_Active_One.class);
        row(list(one), "红烧肉偏甜").findViewById(R.id.tv_comment_count).performClick();
        started(User_FastLogin_Activity.class);
        row(list(one), "查看更多评论").findViewById(R.id.rl_more).performClick();
        To_Active_Comment_Activity comments = Ui.next(To_Active_Comment_Activity.class);
        Ui.click(comments, R.id.layout_other);
        assertEquals("您未登录,不能评论!", ShadowToast.getTextOfLatestToast());
        started(User_FastLogin_Activity.class);

        signIn(1);
        Ui.click(comments, R.id.layout_other);
        // An empty comment is refused on the client.
        Ui.click(comments, R.id.txt_release);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // Clearing every server session makes the next release fail as an ended session. The app
        // drops loginInfo and starts sign-in, and no comment is stored.
        server.state.sessions.clear();
        input(comments).setText("还会再来");
        Ui.click(comments, R.id.txt_release);
        Ui.waitFor(() -> KApplication.loginInfo == null);
        started(User_FastLogin_Activity.class);
        assertEquals(0, rows("active_comments", "user_id", 1).size());
    }

    @Test
    public void commentAndReplyFromAnH5Page() throws Exception {
        signIn(1);
        Activity page = host();
        // as BaseHtmlActivity's goComment bridge handler starts it
        page.startActivityForResult(new Intent(page, To_Comment_Activity.class).putExtra("activeID", 1L), BaseHtmlActivity.TYPE_COMMENT);
        To_Comment_Activity comment = Ui.next(To_Comment_Activity.class);
        shows(comment, "评论", "发表");
        Ui.click(comment, R.id.layout_other);
        assertEquals("请添加评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("下次还来");
        Ui.click(comment, R.id.layout_other);
        Ui.waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The screen returns result code 200, with the saved comment in the "result" extra for the
        // page to read.
        assertEquals(200, shadowOf(comment).getResultCode());
        assertTrue(shadowOf(comment).getResultIntent().getStringExtra("result").contains("下次还来"));
        assertEquals(1, rows("active_comments", "user_id", 1).size());

        // goReply
        page.startActivityForResult(new Intent(page, To_Comment_Activity.class).putExtra("commentID", 2L).putExtra("activeID", 1L),
                BaseHtmlActivity.TYPE_REPLY);
        To_Comment_Activity reply = Ui.next(To_Comment_Activity.class);
        shows(reply, "回复");
        ((EditText) reply.findViewById(R.id.et_comment)).setText("说得对");
        Ui.click(reply, R.id.layout_other);
        Ui.waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = rows("active_comments", "reply_id", 2).get(0);
        assertEquals("说得对", saved.get("comment").getAsString());
        // Replying to commentID 2 leads the server to record reply_user_id 3.
        assertEquals(3, saved.get("reply_user_id").getAsLong());
    }

    @Test
    public void videoActiveWatchPraiseMoreVideosAndComment() throws Exception {
        signIn(1);
        KApplication.toActive(host(), 5, 5L);
        To_Active_Video video = Ui.next(To_Active_Video.class);
        // shows waits until every listed text is drawn, counts included.
        shows(video, "人物访谈", "小笼包的诞生", "播放 41次", "2人 喜欢", "12次 转发", "师傅的手法太熟练了！", "写评论", "夜游外滩");

        // Praising raises "2人 喜欢" to "3人 喜欢", selects the button and stores one praise row.
        Ui.click(video, R.id.img_praise);
        shows(video, "3人 喜欢");
        assertTrue(video.findViewById(R.id.img_praise).isSelected());
        assertEquals(1, rows("active_praises", "user_id", 1).size());

        // Playing starts the play screen and raises the play count from 41 to 42.
        Ui.click(video, R.id.img_video_first);
        started(To_Play_Video_Activity.class);
        shows(video, "播放 42次");

        Ui.click(video, R.id.txt_comment);
        // The comment screen is started for a result, so it is built from that intent by hand.
        Intent opened = shadowOf(video).getNextStartedActivityForResult().intent;
        To_ActiveVideoComment_Activity comments = Robolectric.buildActivity(To_ActiveVideoComment_Activity.class, opened).setup().get();
        shows(comments, "师傅的手法太熟练了！");
        input(comments).setText("想学做小笼");
        Ui.click(comments, R.id.txt_release);
        row(list(comments), "想学做小笼");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows("active_comments", "user_id", 1).get(0).get("active_id").getAsLong());
        // The screen is finished first; its result is then handed to the video screen, which shows
        // the new comment.
        comments.finish();
        shadowOf(video).receiveResult(opened, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        shows(video, "想学做小笼");

        ListView more = (ListView) video.findViewById(R.id.lv_video);
        // The first row of the more-videos list opens active 6.
        more.performItemClick(more.getChildAt(0), 0, 0);
        assertEquals(6L, started(To_Active_Video.class).getLongExtra("active_id", -1));
    }

    @Test
    public void push_messageNotifiesAndItsTapOpensTheScreenItsTypeNames() throws Exception {
        // The extras come as key/value pairs; type 4 with active_type 2 and active_id 2 leads to
        // To_Active_Two.
        push("周末套餐季开始啦", "type", "4", "is_wish", "0", "is_face", "0", "nav_type", "1", "active_type", "2", "active_id", "2");
        Notification n = lastNotification();
        assertEquals("周末套餐季开始啦", shadowOf(n).getContentText().toString());
        // Sending the content intent plays the user's tap on the notification.
        n.contentIntent.send();
        row(list(Ui.next(To_Active_Two.class)), "周末套餐季");

        push("静安小馆上新了", "type", "6", "shop_id", "1");
        // The first shop notification is kept so that, after a second one, each can be checked to
        // keep its own shop_id.
        Notification shop1 = lastNotification();
        push("徐汇花间美甲上新了", "type", "6", "shop_id", "2");
        assertEquals(2L, opens(To_ShopDetail_Activity.class).getLongExtra("shop_id", -1));
        assertEquals(1L, shadowOf(shop1.contentIntent).getSavedIntent().getLongExtra("shop_id", -1));
        push("您的订单已支付", "type", "3");
        opens(User_Message_Activity.class);
        push("欢迎回来");
        opens(Index_Activity.class);
        signIn(1);
        push("您有一条新消息");
        opens(User_Message_Activity.class);
    }

    @Test
    @Config(shadows = ActiveTest.ShadowGallery.class)
    public void picture_viewerSavesAndSharesTheCommentPicture() throws Exception {
        // WeChat requests are recorded before the page opens, so every share is caught.
        List<SendMessageToWX.Req> wx = recordWeChat();
        KApplication.toActive(host(), 1, 1L);
        To_Active_One one = Ui.next(To_Active_One.class);
        row(list(one), "小笼汤汁很足").findViewById(R.id.iv_question).performClick();
        To_Pic_Activity pic = Ui.next(To_Pic_Activity.class);
        // Saving and sharing need the viewer's bitmap, which loads from the server.
        Ui.waitFor(() -> pic.currentBitmap != null);

        Ui.click(pic, R.id.btn_save);
        File saved = new File(Environment.getExternalStorageDirectory(), "mydream_download/http+127+0+0+1+18080+files+placeholder+png.png");
        assertTrue(saved.length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已存储至:"));

        share(pic, R.id.iv_share_circle);
        SendMessageToWX.Req req = wx.get(wx.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        // The WeChat entry screen reports the outcome as the success toast.
        Ui.next(WXEntryActivity.class);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share_eachEntryOfTheShareDialogReachesItsTarget() throws Exception {
        List<SendMessageToWX.Req> wx = recordWeChat();
        KApplication.toActive(host(), 3, 3L);
        To_Active_Three three = Ui.next(To_Active_Three.class);
        row(list(three), "遛娃好去处");
        // shareBitmap must be ready so that the share carries a thumbnail.
        Ui.waitFor(() -> three.shareBitmap != null);

        share(three, R.id.iv_share_weixin);
        share(three, R.id.iv_share_circle);
        // One request per WeChat entry: the session one first, then the timeline one, which
        // carries no description.
        assertEquals(2, wx.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.get(0).scene);
        assertEquals("遛娃好去处", wx.get(0).message.title);
        assertEquals("亲子乐园与手工课，陪孩子玩一整天。", wx.get(0).message.description);
        assertEquals("http://127.0.0.1:18080/share/active/3", ((WXWebpageObject) wx.get(0).message.mediaObject).webpageUrl);
        assertNotNull(wx.get(0).message.thumbData);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.get(1).scene);
        assertNull(wx.get(1).message.description);

        share(three, R.id.iv_share_weibo);
        // Weibo and QQ shares are checked through the last line each SDK class logs under its tag.
        assertTrue(lastLog("WeiboShareSDK").endsWith("text=亲子乐园与手工课，陪孩子玩一整天。, image=true, page=http://127.0.0.1:18080/share/active/3"));
        share(three, R.id.iv_share_qqzone);
        assertTrue(lastLog("Tencent").startsWith("shareToQzone") && lastLog("Tencent").contains("title=遛娃好去处"));
        share(three, R.id.iv_share_qq);
        String qq = lastLog("Tencent");
        assertTrue(qq, qq.startsWith("shareToQQ") && qq.contains("summary=亲子乐园与手工课")
                && qq.contains("targetUrl=http://127.0.0.1:18080/share/active/3") && qq.contains("imageUrl=http://127.0.0.1:18080/files/placeholder.png"));
    }

    // ---- helpers ----

    /**
     * The device's gallery: on SDK 35 Robolectric's legacy graphics cannot decode a file through ImageDecoder, which
     * MediaStore.Images.Media.insertImage(path) uses; the file is read with BitmapFactory instead.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // Only the path overload is shadowed. This call goes to the Bitmap overload, so it
            // runs the framework method and does not loop back here.
            return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
        }
    }

    /** A screen for the callers' context (KApplication.toActive starts the page from an activity). */
    private Activity host() {
        // A bare resumed Activity, only needed as a context that can start activities.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Signs the user in as the app's own sign-in does: a live session, and its reply as loginInfo. */
    private UserInfo signIn(long userId) {
        // server.state.signIn opens a session for the user row and returns the reply the server
        // sends at sign-in.
        JsonObject reply = server.state.signIn(server.state.find("users", "user_id", userId));
        // The reply is parsed with the app's own DataManager, so loginInfo carries the same
        // fields, anycode included, as after a real sign-in.
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(reply.toString());
        return KApplication.loginInfo;
    }

    /** Waits, drawing frames, until the screen shows every text. */
    private static void shows(Activity a, String... texts) throws Exception {
        View root = a.getWindow().getDecorView();
        // Polls for up to 15 seconds. idleFor advances the main looper's clock so delayed posts
        // run, and the sleep gives background server calls time.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            String shown = Ui.text(root);
            boolean all = true;
            for (String t : texts) {
                // The &= keeps all false once any text is missing.
                all &= shown.contains(t);
            }
            if (all) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not shown: " + String.join(", ", texts) + "\n---\n" + shown);
            }
            Thread.sleep(20);
        }
    }

    private static ListView list(Activity a) {
        // R.id.lv holds a PullToRefreshListView; rows live in its inner ListView.
        return ((PullToRefreshListView) a.findViewById(R.id.lv)).getRefreshableView();
    }

    private static EditText input(Activity a) {
        return (EditText) a.findViewById(R.id.et_input);
    }

    /** Scrolls the list as a user does until a row shows the text, and gives that row. */
    private static View row(ListView list, String text) throws Exception {
        // A ListView only has children for visible positions, so each position is selected in turn
        // and the visible children scanned. The whole pass repeats every 50 ms until 15 seconds
        // are up.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int p = 0; p < list.getCount(); p++) {
                list.setSelection(p);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Ui.text(list.getChildAt(i)).contains(text)) {
                        return list.getChildAt(i);
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The intent of the next screen the app started, which must be screen. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private List<JsonObject> rows(String table, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : server.state.table(table)) {
            // Rows without the field are skipped; the value is compared as a long.
            if (row.has(field) && row.get(field).getAsLong() == value) {
                out.add(row);
            }
        }
        return out;
    }

    /** Opens the screen's share dialog (title bar, or the picture's share button) and taps one entry. */
    private static void share(Activity a, int entry) {
        // The picture viewer has btn_share; other screens open the dialog from the title bar's
        // layout_other.
        View button = a.findViewById(R.id.btn_share);
        (button != null ? button : a.findViewById(R.id.layout_other)).performClick();
        // The first idle shows the dialog before its entry is tapped; the second lets the tap's
        // work run.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        assertTrue("nothing logged by " + tag, !logs.isEmpty());
        // The most recent message logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    /** Records each share request the app sends to WeChat, and passes it on. */
    private static List<SendMessageToWX.Req> recordWeChat() {
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        final IWXAPI wechat = KApplication.api;
        // Every call is forwarded to the previous api; a sendReq carrying a SendMessageToWX.Req is
        // recorded first.
        KApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq") && args[0] instanceof SendMessageToWX.Req) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(wechat, args);
                });
        return sent;
    }

    /** A picture in the device's gallery. */
    private static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 PNG is enough to serve as a gallery pick.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Delivers a pass-through message to the app as the push service does: a broadcast to its receiver. */
    private static void push(String text, String... extras) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(text);
        Map<String, String> map = new HashMap<>();
        // extras are read as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            map.put(extras[i], extras[i + 1]);
        }
        message.setExtra(map);
        Context app = RuntimeEnvironment.getApplication();
        // The package is set so that only this app's receiver gets the broadcast; the idle then
        // runs it.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The last notification in the list is taken as the most recently posted.
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertTrue("no notification", !all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** The screen the latest notification's tap opens. */
    private static Intent opens(Class<? extends Activity> screen) {
        PendingIntent tap = lastNotification().contentIntent;
        // getSavedIntent gives the intent inside the PendingIntent without sending it.
        Intent intent = shadowOf(tap).getSavedIntent();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
