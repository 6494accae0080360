/*
 * Runs the app's social screens under Robolectric and checks both what the screens show and the
 * rows the server side holds in server.state. Each test signs a user in by writing a session and
 * loginInfo directly, starts the app from its launcher through the splash and welcome pages, then
 * clicks through views and waits with Ui.waitFor. The helpers share index, indexScreen and find:
 * openApp sets the first two, and findTab must run after it before openTab or popup-menu taps use
 * find. Rows are located by their text through row, which scrolls a list to the top and then pages
 * down through it.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.aboutfind.Tab_Fragment_Find;
import com.peldevio.user.aboutfind.To_FindDetail_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.aboutfind.To_ReleaseDynamic_Activity;
import com.peldevio.user.aboutfind.To_ReleaseTopic_Activity;
import com.peldevio.user.aboutfind.To_TopicListOfUser_Activity;
import com.peldevio.user.aboutfind.To_TopicList_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.IndexTitleImage_Info;
import com.peldevio.user.model.UserInfo;
import com.peldevio.video.FullVideoActivity;
import com.peldevio.video.VideoPlayerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Discover, posts, topics, reports, user pages, follows, life houses. */
public class SocialTest extends JobTest {
    /**
     * The main screen from the latest openApp, which the tab lookups search.
     */
    private Index_Activity index;
    /**
     * Kept so a test can recreate the main screen or run it through stop and restart.
     */
    private ActivityController<Index_Activity> indexScreen;
    /**
     * Null until findTab runs; it must be looked up again after the main screen is recreated.
     */
    private Tab_Fragment_Find find;

    @Test
    public void discoverFeedFollowAndPublish() throws Exception {
        signIn(1);
        View hot = openDiscover(0);
        assertTrue(shows(hot, "#周末去哪儿#"));
        playsInlineThenFullScreen(row(hot, "外滩的灯"));

        // The author of this post is user 2, so the follow shows up as the row (1, 2).
        row(hot, "新做的日式单色").findViewById(R.id.txt_attention_fans).performClick();
        Ui.waitFor(() -> follows(1, 2));
        // The following tab lists only posts by followed users: user 2's post appears, user 3's
        // does not.
        View following = openTab(2);
        Ui.waitFor(() -> shows(following, "新做的日式单色"));
        assertFalse(shows(following, "外滩桌游社通宵局"));

        find.getView().findViewById(R.id.img_edit).performClick();
        // The publish button opens a popup menu, and its dynamic entry leads to the post editor.
        popup(R.id.rb_dynamic).performClick();
        To_ReleaseDynamic_Activity release = Ui.next(To_ReleaseDynamic_Activity.class);
        ((EditText) release.findViewById(R.id.et_dynamic_content)).setText("今天的晚霞真美");
        Ui.click(release, R.id.iv_dynamic_pic);
        // The second item of the picture dialog starts an activity for a result, and its reply
        // carries the PNG file from picture() as data.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Ui.click(release, R.id.layout_other);
        Ui.waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = server.state.find("discoveries", "content", "今天的晚霞真美");
        assertEquals(1, post.get("user_id").getAsLong());
        // The picture is uploaded first, so the stored post points at the local server's files
        // path.
        assertTrue(post.get("image_url").getAsString().startsWith("http://127.0.0.1:18080/files/"));
        Ui.waitFor(() -> shows(hot, "今天的晚霞真美"));
    }

    @Test
    public void aCoinForAFaceAndAPraiseForAWishFromTheFeed() throws Exception {
        signIn(1);
        View hot = openDiscover(0);
        // Tapping praise on a face post sends a coin, which the server stores as a face_coins row.
        row(hot, "新做的发型").findViewById(R.id.txt_face_praise).performClick();
        Ui.waitFor(() -> "赠送成功!".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor(() -> shows(hot, "已 赞"));
        assertNotNull(server.state.find("face_coins", "user_id", 1));

        row(hot, "想请闺蜜吃小笼").findViewById(R.id.rl_wish_praise).performClick();
        // The wish's counter reads 2/3 once the praise is stored.
        Ui.waitFor(() -> shows(hot, "2/3"));
        assertNotNull(server.state.find("wish_praises", "user_id", 1));
    }

    @Test
    public void postPraiseCommentAndFollowTheAuthor() throws Exception {
        signIn(1);
        View hot = openDiscover(0);
        To_FindDetail_Activity detail = tapRow(hot, "外滩桌游社通宵局", To_FindDetail_Activity.class);
        Ui.waitFor(() -> text(detail).contains("算我一个！"));
        // The seeded post already has one praise and one comment, and the viewer is not its
        // author, so delete stays hidden.
        assertTrue(text(detail).contains("#周末去哪儿#") && text(detail).contains("赞 1") && text(detail).contains("评论 1"));
        assertEquals(View.GONE, detail.findViewById(R.id.txt_delete).getVisibility());

        Ui.click(detail, R.id.rl_praise);
        Ui.waitFor(() -> text(detail).contains("已赞"));
        assertTrue(text(detail).contains("赞 2"));
        // Only praises of post 2 are counted: the seeded one plus this user's.
        assertEquals(2, server.state.table("discover_praises").stream().filter(p -> p.get("discover_id").getAsLong() == 2).count());
        ((RadioButton) detail.findViewById(R.id.rb_praise)).setChecked(true);
        Ui.waitFor(() -> text(detail).contains("小林"));
        ((RadioButton) detail.findViewById(R.id.rb_comment)).setChecked(true);

        Ui.click(detail, R.id.rl_comment);
        ((EditText) detail.findViewById(R.id.et_input)).setText("我也想去");
        Ui.click(detail, R.id.txt_release);
        Ui.waitFor(() -> text(detail).contains("我也想去"));
        assertEquals("发表成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.find("discover_comments", "content", "我也想去").get("user_id").getAsLong());

        // The author is user 3; once followed, the follow button turns invisible rather than gone.
        Ui.click(detail, R.id.img_attention);
        Ui.waitFor(() -> "关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.img_attention).getVisibility());
        assertTrue(follows(1, 3));

        // Set to its manifest orientation before the video is played, as a device would start it.
        To_FindDetail_Activity clip = inManifestOrientation(tapRow(hot, "外滩的灯", To_FindDetail_Activity.class));
        Ui.waitFor(() -> clip.findViewById(R.id.play_btn).getVisibility() == View.VISIBLE);
        FullVideoActivity full = playsInlineThenFullScreen(root(clip));
        // Full screen stops at 3200 ms: back on the post, the inline player goes on from there.
        ((VideoView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0)).seekTo(3200);
        full.finish();
        // Robolectric does not hand a finished screen's result back, so the full-screen result is
        // passed to the post screen by hand.
        shadowOf(clip).receiveResult(full.getIntent(), shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        // Runs the result handler, which moves the inline player, before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3200, VideoPlayerManager.getPlayer().getCurrentPosition());
    }

    @Test
    public void topicsAndPostingUnderATopic() throws Exception {
        signIn(1);
        View hot = openDiscover(0);
        Ui.waitFor(() -> KApplication.topic_release_flag == 1);
        row(hot, "更多话题").findViewById(R.id.txt_topic_black).performClick();
        To_TopicList_Activity topics = Ui.next(To_TopicList_Activity.class);
        Ui.waitFor(() -> shows(root(topics), "#亲子时光#"));
        // A topic with no posts shows zero participants.
        assertTrue(shows(root(topics), "0参与"));

        To_TopicListOfUser_Activity posts = tapRow(root(topics), "#周末去哪儿#", To_TopicListOfUser_Activity.class);
        Ui.waitFor(() -> shows(root(posts), "外滩桌游社通宵局"));
        // The topic page lists only posts of that topic, so the unrelated post is absent.
        assertFalse(shows(root(posts), "新做的日式单色"));
        Ui.click(posts, R.id.layout_other);
        To_ReleaseTopic_Activity release = Ui.next(To_ReleaseTopic_Activity.class);
        // The editor opened from a topic page already carries that topic's name.
        assertTrue(text(release).contains("#周末去哪儿#"));
        ((EditText) release.findViewById(R.id.et_topic_content)).setText("周日去滨江骑车");
        Ui.click(release, R.id.layout_other);
        Ui.waitFor(release::isFinishing);
        // Topic 1 is the topic shown as #周末去哪儿#, so the new post is linked to it.
        assertEquals(1, server.state.find("discoveries", "content", "周日去滨江骑车").get("topic_id").getAsLong());
        Ui.waitFor(() -> shows(root(posts), "周日去滨江骑车"));
    }

    @Test
    public void reportAPost() throws Exception {
        signIn(1);
        To_FindDetail_Activity detail = tapRow(openDiscover(0), "外滩桌游社通宵局", To_FindDetail_Activity.class);
        Ui.waitFor(() -> text(detail).contains("算我一个！"));
        Ui.click(detail, R.id.iv_inform);
        // The report entry is in the dialog that the report icon opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_inform).performClick();
        // Lets the click start the complaint screen before Ui.next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        To_Complaint_Activity complaint = Ui.next(To_Complaint_Activity.class);
        // Reasons for reporting a post are listed; reasons meant for service reports are not.
        Ui.waitFor(() -> text(complaint).contains("垃圾广告"));
        assertFalse(text(complaint).contains("服务态度差"));
        tapRow(root(complaint), "不实信息");
        Ui.click(complaint, R.id.tv_star_complain);
        Ui.waitFor(complaint::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.state.find("reports", "kind", "dynamic");
        assertEquals(2, report.get("target_id").getAsLong());
        // Reason 8 is the row chosen as 不实信息; target 2 is the reported post.
        assertEquals(8, report.get("comment_setting_id").getAsLong());
    }

    @Test
    public void aUsersPageFollowPraiseAWishAndSendACoin() throws Exception {
        signIn(1);
        row(openDiscover(0), "新做的日式单色").findViewById(R.id.img_head).performClick();
        User_Personal_Activity page = Ui.next(User_Personal_Activity.class);
        Ui.waitFor(() -> shows(root(page), "新做的发型"));
        // The page of user 2 shows the name and a count of four posts.
        assertTrue(shows(root(page), "阿雅") && shows(root(page), "动态（4）"));
        // Nobody follows user 2 yet, so the fan counter starts at 0.
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_person_fans)).getText().toString());

        Ui.click(page, R.id.iv_person_add);
        Ui.waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_person_fans)).getText().toString()));
        assertTrue(follows(1, 2));

        row(root(page), "想请闺蜜吃小笼").findViewById(R.id.img_do_praise).performClick();
        Ui.waitFor(() -> shows(root(page), "2/3"));
        assertNotNull(server.state.find("wish_praises", "user_id", 1));

        row(root(page), "新做的发型").findViewById(R.id.img_send_coin).performClick();
        // The coin counter on the face post reads 2 after this user's coin.
        Ui.waitFor(() -> shows(root(page), "2Dream币"));
        assertNotNull(server.state.find("face_coins", "user_id", 1));
    }

    @Test
    public void fansAndFollowingShowBothSides() throws Exception {
        // Seeds user 2 following user 1, so user 1 has one fan before signing in.
        JsonObject fan = new JsonObject();
        fan.addProperty("user_id", 2);
        fan.addProperty("other_user_id", 1);
        server.state.table("follows").add(fan);
        signIn(1);
        index = openApp();
        Ui.click(index, R.id.rl_my);
        Ui.waitFor(() -> text(index).contains("粉丝 1"));
        index.findViewById(R.id.txt_fans).performClick();
        // Peeking leaves the intent in place for Ui.next and keeps it to build the screen again
        // later.
        Intent toLists = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        To_AttentionFans_Activity lists = Ui.next(To_AttentionFans_Activity.class);
        // Page 1 of the lists screen holds fans, page 0 the users followed.
        Ui.waitFor(() -> shows(lists.list.get(1).getView(), "阿雅"));

        View fans = lists.list.get(1).getView();
        // Following back from the fans list stores the row (1, 2).
        row(fans, "阿雅").findViewById(R.id.img_toggle_attention).performClick();
        Ui.waitFor(() -> follows(1, 2));
        ((ViewPager) lists.findViewById(R.id.vp)).setCurrentItem(0);
        View following = lists.list.get(0).getView();
        Ui.waitFor(() -> shows(following, "阿雅"));
        // The same toggle on the following list removes the row again.
        row(following, "阿雅").findViewById(R.id.img_toggle_attention).performClick();
        Ui.waitFor(() -> !follows(1, 2));

        // Made again by the system, as after a rotation, the fans page still lists the fan.
        To_AttentionFans_Activity again = Robolectric.buildActivity(To_AttentionFans_Activity.class, toLists).setup().recreate().get();
        // Reads the whole pager, since after recreation the page fragments are new.
        Ui.waitFor(() -> Ui.text(again.findViewById(R.id.vp)).contains("阿雅"));
    }

    @Test
    public void aLifeHousePageFromARecommendedActive() throws Exception {
        signIn(1);
        // Page 1 is the recommended feed, which holds the recommended actives grid.
        View recommended = openDiscover(1);
        Ui.waitFor(() -> shows(recommended, "推荐活动"));
        GridView actives = (GridView) row(recommended, "推荐活动").findViewById(R.id.gv_active);
        // Each grid child is matched to its item by position, so this relies on the grid showing
        // its first item as child 0.
        for (int i = 0; i < actives.getCount(); i++) {
            if (((IndexTitleImage_Info) actives.getItemAtPosition(i)).getLife_id() == 1) {
                actives.getChildAt(i).findViewById(R.id.img_show).performClick();
            }
        }
        To_LifeHouseDetail_Activity house = Ui.next(To_LifeHouseDetail_Activity.class);
        Ui.waitFor(() -> text(house).contains("老周的城市漫游"));
        assertTrue(text(house).contains("第一站：静安小馆"));

        // This button follows the life house's owner, user 3.
        Ui.click(house, R.id.layout_other);
        Ui.waitFor(() -> "关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(1, 3));
        // The follow button hides only after the reply has been handled.
        Ui.waitFor(() -> house.findViewById(R.id.imgbtn_other).getVisibility() == View.GONE);
    }

    // ---- rules and error paths ----

    @Test
    public void signedOutTheFollowingTabAsksToSignInAndPublishingOpensSignIn() throws Exception {
        // No signIn here, so every action below runs signed out.
        View hot = openDiscover(0);
        View following = openTab(2);
        assertTrue(Ui.text(following).contains("登录后查看关注"));
        assertFalse(shows(following, "外滩桌游社通宵局"));
        find.getView().findViewById(R.id.img_edit).performClick();
        // Publishing while signed out opens the sign-in screen instead of the menu.
        Ui.next(User_FastLogin_Activity.class);
        row(hot, "外滩桌游社通宵局").findViewById(R.id.txt_attention_fans).performClick();
        Ui.next(User_FastLogin_Activity.class);
        // The follow tap also went to sign-in and stored nothing.
        assertTrue(server.state.table("follows").isEmpty());

        // Made again by the system, as after a rotation, each page keeps its feed.
        index = indexScreen.recreate().get();
        findTab();
        Ui.settle();
        assertTrue(Ui.text(find.getView().findViewById(R.id.vp)).contains("登录后查看关注"));
    }

    @Test
    public void afterAnotherScreenTheFeedShowsEachPostOnce() throws Exception {
        // A copy of post 1 under id 99 gives the feed one more post than fits on its first page.
        JsonObject newest = server.state.find("discoveries", "discover_id", 1).deepCopy();
        newest.addProperty("discover_id", 99);
        server.state.table("discoveries").add(newest);
        PullToRefreshListView feed = (PullToRefreshListView) openDiscover(0).findViewById(R.id.lv);
        int firstPage = feed.getRefreshableView().getAdapter().getCount();
        Ui.pullUp(feed);
        // Pulling up loads the next page, which adds exactly the copied post.
        Ui.waitFor(() -> feed.getRefreshableView().getAdapter().getCount() == firstPage + 1);
        Ui.settle();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_container).getVisibility());
        // Leaving and coming back reloads the feed from its first page instead of appending a
        // second copy.
        indexScreen.pause().stop().restart().start().resume();
        Ui.settle();
        // The count equals the first page alone, so no post is listed twice.
        assertEquals(firstPage, feed.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void publishEntriesFollowTheUsersPermissions() throws Exception {
        // User 3 may not post dynamics or topics, so those entries are hidden while wishes and
        // faces stay.
        signIn(3);
        openDiscover(0);
        find.getView().findViewById(R.id.img_edit).performClick();
        Ui.waitFor(() -> popup(R.id.rb_dynamic).getVisibility() == View.GONE);
        assertEquals(View.GONE, popup(R.id.rb_topic).getVisibility());
        assertEquals(View.VISIBLE, popup(R.id.rb_wish).getVisibility());
        assertEquals(View.VISIBLE, popup(R.id.rb_face).getVisibility());
    }

    @Test
    public void aNewTopicIsStartedFromThePublishMenuAndEmptyTextIsRefused() throws Exception {
        signIn(1);
        openDiscover(0);
        find.getView().findViewById(R.id.img_edit).performClick();
        Ui.waitFor(() -> popup(R.id.rb_topic).getVisibility() == View.VISIBLE);
        popup(R.id.rb_topic).performClick();
        To_TopicList_Activity topics = Ui.next(To_TopicList_Activity.class);
        // The user types once the list is there: an answer still on its way would replace the search's.
        Ui.waitFor(() -> shows(root(topics), "#周末去哪儿#"));
        ((EditText) topics.findViewById(R.id.et_search)).setText("城市骑行");
        Ui.waitFor(() -> shows(root(topics), "#城市骑行#"));
        assertFalse(shows(root(topics), "#周末去哪儿#"));
        To_ReleaseTopic_Activity release = tapRow(root(topics), "#城市骑行#", To_ReleaseTopic_Activity.class);
        // With empty text the editor stays open and only shows a toast.
        Ui.click(release, R.id.layout_other);
        assertEquals("说点什么吧!", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_topic_content)).setText("沿着滨江骑到徐汇");
        Ui.click(release, R.id.layout_other);
        Ui.waitFor(release::isFinishing);
        // The topic is created by name on publish, and the new post carries its id.
        JsonObject topic = server.state.find("topics", "topic_name", "城市骑行");
        assertEquals(topic.get("topic_id"), server.state.find("discoveries", "content", "沿着滨江骑到徐汇").get("topic_id"));
    }

    @Test
    public void onlyTheAuthorDeletesAPost() throws Exception {
        // User 2 wrote 安静的咖啡馆, which is post 1.
        signIn(2);
        View hot = openDiscover(0);
        To_FindDetail_Activity detail = tapRow(hot, "安静的咖啡馆", To_FindDetail_Activity.class);
        Ui.waitFor(() -> detail.findViewById(R.id.txt_delete).getVisibility() == View.VISIBLE);
        // The author sees no follow button on their own post.
        assertFalse(detail.findViewById(R.id.img_attention).isShown());
        Ui.click(detail, R.id.txt_delete);
        Ui.waitFor(detail::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.find("discoveries", "discover_id", 1));
        Ui.waitFor(() -> !shows(hot, "安静的咖啡馆"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndADeadSessionSignsInAgain() throws Exception {
        signIn(1);
        To_FindDetail_Activity detail = tapRow(openDiscover(0), "外滩桌游社通宵局", To_FindDetail_Activity.class);
        Ui.waitFor(() -> text(detail).contains("算我一个！"));
        Ui.click(detail, R.id.rl_comment);
        // Sending with an empty field stops before any request, so only the seeded comment
        // remains.
        Ui.click(detail, R.id.txt_release);
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.table("discover_comments").size());

        // With every session cleared the next request is rejected; the app then drops loginInfo
        // and opens sign-in.
        server.state.sessions.clear();
        Ui.click(detail, R.id.rl_praise);
        Ui.waitFor(() -> KApplication.loginInfo == null);
        Ui.next(User_FastLogin_Activity.class);
        // The rejected praise left the count of praises on post 2 at the seeded one.
        assertEquals(1, server.state.table("discover_praises").stream().filter(p -> p.get("discover_id").getAsLong() == 2).count());
    }

    @Test
    public void reportsListTheirKindsReasonsNeedOneAndComeOncePerTarget() throws Exception {
        signIn(1);
        // A report built from shop_id and waiter_id lists service reasons and no post reasons.
        Intent star = new Intent(RuntimeEnvironment.getApplication(), To_Complaint_Activity.class);
        To_Complaint_Activity starReport = Robolectric.buildActivity(To_Complaint_Activity.class,
                star.putExtra("shop_id", 1L).putExtra("waiter_id", 1L)).setup().get();
        Ui.waitFor(() -> text(starReport).contains("服务态度差"));
        assertFalse(text(starReport).contains("垃圾广告"));

        Intent face = new Intent(RuntimeEnvironment.getApplication(), To_Complaint_Activity.class);
        // Type 2 with face_id reports a face post, stored with kind face.
        To_Complaint_Activity faceReport = Robolectric.buildActivity(To_Complaint_Activity.class,
                face.putExtra("type", 2).putExtra("face_id", 2L)).setup().get();
        Ui.waitFor(() -> text(faceReport).contains("盗用他人照片"));
        tapRow(root(faceReport), "盗用他人照片");
        Ui.click(faceReport, R.id.tv_star_complain);
        Ui.waitFor(faceReport::isFinishing);
        assertEquals(2, server.state.find("reports", "kind", "face").get("target_id").getAsLong());

        // The first attempt succeeds; the second is refused because the same target was already
        // reported.
        for (int attempt = 0; attempt < 2; attempt++) {
            Intent user = new Intent(RuntimeEnvironment.getApplication(), To_Complaint_Activity.class);
            To_Complaint_Activity userReport = Robolectric.buildActivity(To_Complaint_Activity.class,
                    user.putExtra("type", 1).putExtra("user_report_id", 3L)).setup().get();
            Ui.waitFor(() -> text(userReport).contains("冒充他人"));
            // Submitting before a reason is chosen only shows a toast.
            Ui.click(userReport, R.id.tv_star_complain);
            assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
            tapRow(root(userReport), "冒充他人");
            Ui.click(userReport, R.id.tv_star_complain);
            // Either outcome ends the wait: the screen finishes on success, or a toast starting
            // with 获取失败 shows the refusal.
            Ui.waitFor(() -> userReport.isFinishing() || ShadowToast.getTextOfLatestToast().startsWith("获取失败"));
            assertEquals(attempt == 0, userReport.isFinishing());
        }
        assertEquals("获取失败：您已举报过，请等待处理", ShadowToast.getTextOfLatestToast());
        // Only one user report was stored despite two attempts.
        assertEquals(1, server.state.table("reports").stream().filter(r -> r.get("kind").getAsString().equals("user")).count());
    }

    @Test
    public void aUsersTimelineFiltersByKind() throws Exception {
        // No signIn: a user's page can be read signed out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), User_Personal_Activity.class);
        User_Personal_Activity page = Robolectric.buildActivity(User_Personal_Activity.class,
                intent.putExtra("user_id", 2L)).setup().get();
        Ui.waitFor(() -> shows(root(page), "新做的发型"));
        Ui.click(page, R.id.iv_person_category);
        ((RadioButton) popup(R.id.rb_personal_wish)).setChecked(true);
        Ui.waitFor(() -> shows(root(page), "想请闺蜜吃小笼") && !shows(root(page), "新做的发型"));
        Ui.click(page, R.id.iv_person_category);
        ((RadioButton) popup(R.id.rb_personal_share)).setChecked(true);
        Ui.waitFor(() -> shows(root(page), "安静的咖啡馆") && !shows(root(page), "想请闺蜜吃小笼"));
    }

    // ---- helpers ----

    /** Signs the user in as the app's own sign-in does: a live session, and its reply as loginInfo. */
    private void signIn(long userId) {
        // server.state.signIn records a live session and returns the reply the app would receive.
        JsonObject reply = server.state.signIn(server.state.find("users", "user_id", userId));
        // Parsed through the app's own DataManager, so loginInfo has the same form as after a real
        // sign-in.
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(reply.toString());
    }

    /** Starts the app from its launcher (splash, welcome pages) to the main screen, with the app config loaded. */
    private Index_Activity openApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the launcher has saved the app config that this test needs.
        Ui.waitFor(() -> "1".equals(SPUtil.getInstance(RuntimeEnvironment.getApplication()).getString("首页是否显示发现页", "0")));
        // Moves the main looper's clock two seconds ahead, past the splash's delayed steps, before
        // looking for the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        User_Welcome_Activity welcome = Ui.next(User_Welcome_Activity.class);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp);
        // The third welcome page holds the view with id 2, whose click leaves the welcome pages.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not start the next screen itself, so the main screen is built from the
        // intent the welcome screen started.
        indexScreen = Robolectric.buildActivity(Index_Activity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The controller is kept in indexScreen so tests can recreate or cycle the main screen.
        Index_Activity main = inManifestOrientation(indexScreen.get());
        Ui.settle();
        return main;
    }

    /** Android starts a screen in the orientation its manifest asks for; Robolectric leaves that to the test. */
    private static <T extends Activity> T inManifestOrientation(T screen) throws Exception {
        // The orientation comes from the activity's manifest entry, read through the package
        // manager.
        screen.setRequestedOrientation(screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).screenOrientation);
        return screen;
    }

    /**
     * Taps play on the video post's player (found under row), then its full-screen button: the
     * stand-in's clip plays inline in the shared player, then in FullVideoActivity. Robolectric decodes no video, so the
     * device is told the clip's length.
     */
    private static FullVideoActivity playsInlineThenFullScreen(View row) {
        String clip = "http://127.0.0.1:18080/files/video.mp4";
        // Declares a 5000 ms clip with no preparation delay, so the player can start and seek.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        row.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.video).getVisibility());
        ShadowMediaPlayer inline = shadowOf(VideoPlayerManager.getPlayer());
        assertEquals(DataSource.toDataSource(clip), inline.getDataSource());
        // The shared player is the one VideoPlayerManager hands out, and playing puts it in the
        // STARTED state.
        assertEquals(ShadowMediaPlayer.State.STARTED, inline.getState());

        // Paused at 1000 ms, as the device's clock also moves while the app's threads sleep.
        VideoPlayerManager.getPlayer().pause();
        VideoPlayerManager.getPlayer().seekTo(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The shrink button opens full screen, which must pick up the clip and the inline
        // position.
        row.findViewById(R.id.shrink).performClick();
        FullVideoActivity full = Ui.next(FullVideoActivity.class);
        VideoView view = (VideoView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(clip, shadowOf(view).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // Full screen starts from the inline position, 1000 ms.
        assertEquals(1000, view.getCurrentPosition());
        return full;
    }

    /** Opens the app and its Discover tab on the page type (0 hot, 1 recommended, 2 following), once its feed shows. */
    private View openDiscover(int type) throws Exception {
        // Each call starts the app afresh and replaces index and indexScreen.
        index = openApp();
        Ui.click(index, R.id.rl_find);
        findTab();
        View page = openTab(type);
        // The wait needs this seeded post to show on the chosen page.
        Ui.waitFor(() -> shows(page, "外滩桌游社通宵局"));
        return page;
    }

    /**
     * Keeps the last Tab_Fragment_Find found; if there is none, find keeps its old value.
     */
    private void findTab() {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab_Fragment_Find) {
                find = (Tab_Fragment_Find) f;
            }
        }
    }

    private View openTab(int type) throws Exception {
        ViewPager vp = (ViewPager) find.getView().findViewById(R.id.vp);
        // The pager's adapter is set only after the Discover tab has loaded, so the wait comes
        // first.
        Ui.waitFor(() -> vp.getAdapter() != null);
        vp.setCurrentItem(type);
        // Idling lets the pager create the page fragment and its view before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(type).getView();
    }

    private static File picture() throws Exception {
        // Written to the cache dir under a fixed name, so each call overwrites the same file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 blank bitmap, enough for the upload to send a real PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private View popup(int id) {
        // Looks in the most recent popup window, so the menu must have been opened just before.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Direction matters: who is the follower, whom the followed user.
     */
    private boolean follows(long who, long whom) {
        return server.state.table("follows").stream().anyMatch(
                f -> f.get("user_id").getAsLong() == who && f.get("other_user_id").getAsLong() == whom);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a) {
        return Ui.text(root(a));
    }

    /** The row of the list shown under root that shows text, scrolled into view; null when none does. */
    private static View row(View root, String text) {
        // Takes the first shown list with an adapter, searching the view tree depth first.
        AbsListView lv = (AbsListView) find(root, v -> v instanceof AbsListView && v.isShown()
                && ((AbsListView) v).getAdapter() != null);
        // Scrolls back to the top, at most 20 screens, idling 20 ms each so the list lays out its
        // rows.
        for (int i = 0; lv != null && i < 20 && lv.canScrollList(-1); i++) {
            lv.scrollListBy(-lv.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks the visible rows, then selects the next position and checks again; pos runs up to
        // the count, so with 3 items the rows are checked at the start and after selecting 0, 1, 2
        // and 3.
        for (int pos = 0; lv != null && pos <= lv.getCount(); pos++) {
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (Ui.text(lv.getChildAt(i)).contains(text)) {
                    return lv.getChildAt(i);
                }
            }
            lv.setSelection(pos);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Also reached when no list is shown.
        return null;
    }

    private static boolean shows(View root, String text) {
        return row(root, text) != null;
    }

    /** Taps the list row that shows text, as a finger does. */
    private static void tapRow(View root, String text) {
        View row = row(root, text);
        assertNotNull("no row " + text, row);
        // The row must sit directly in the list, as the rows that row returns do.
        AbsListView lv = (AbsListView) row.getParent();
        int pos = lv.getPositionForView(row);
        // Goes through the list's item click listener with the row's position and id, as a tap
        // would.
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        // Lets the listener's work, such as starting a screen, run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T tapRow(View root, String text, Class<T> next) {
        tapRow(root, text);
        // Returns the screen the tap started, which Ui.next fetches.
        return Ui.next(next);
    }

    /**
     * Depth-first search that returns the first view passing the test, checking a parent before
     * its children.
     */
    private static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
