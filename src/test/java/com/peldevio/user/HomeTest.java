/*
 * Tests the app's main shell, interest picking, the home feed with its banners, shortcuts and
 * themes, video playback and praise, message links and the H5 bridge, against the backend server.
 * launch() replays a later app start and returns the main screen, and home() takes its home tab,
 * so each call starts the app again. Time only moves when the tests idle the main looper, and most
 * checks go through started(), which pops the next started intent. Checks must therefore follow
 * the order in which the app starts screens. Signing in and table checks work through
 * server.state, as in the face and wish tests.
 */
package com.peldevio.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DES3;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.impl.WebViewJavascriptBridge;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.view.LoopViewPager;
import com.peldevio.user.wxapi.WXEntryActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The main shell, interests, the home feed, promoted content, promo videos, H5 pages. */
public class HomeTest extends JobTest {
    /**
     * The H5 page the server serves; banner 3 links to it, and the bridge tests load it.
     */
    private static final String PAGE = "http://127.0.0.1:18080/files/active.html";

    @Test
    public void mainShellTabsPopUpPushAndBack() throws Exception {
        // Signed out with the default config, the find and cashback tabs are shown, and no update
        // offer appears.
        Index_Activity index = launch();
        assertEquals(View.VISIBLE, index.findViewById(R.id.rl_find).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.rl_cashback).getVisibility());
        assertTrue(index.findViewById(R.id.rl_index).isSelected());
        // Waits until the server holds a push binding for the registration id the push client
        // reports.
        Ui.waitFor(() -> server.state.find("push_bindings", "push_id", MiPushClient.getRegId(app())) != null);
        Ui.settle();
        assertNull(updateOffer());

        Ui.click(index, R.id.rl_find);
        assertTrue(index.findViewById(R.id.rl_find).isSelected());
        Ui.click(index, R.id.rl_category);
        assertTrue(index.findViewById(R.id.rl_category).isSelected());
        Ui.click(index, R.id.rl_cashback);
        // While signed out, the cashback, day and my tabs start the fast-login screen instead of
        // switching; the day tab also passes toDay as true.
        started(User_FastLogin_Activity.class);
        Ui.click(index, R.id.rl_day);
        assertTrue(started(User_FastLogin_Activity.class).getBooleanExtra("toDay", false));
        Ui.click(index, R.id.rl_my);
        started(User_FastLogin_Activity.class);

        // The alert image shows after launch; tapping it opens product 3's video, hides the alert,
        // and records an event of type 45.
        Ui.waitFor(() -> index.findViewById(R.id.rl_alert).getVisibility() == View.VISIBLE);
        Ui.click(index, R.id.img_alert);
        assertEquals(3, started(To_Video_Activity.class).getLongExtra("product_id", 0));
        assertEquals(View.GONE, index.findViewById(R.id.rl_alert).getVisibility());
        Ui.waitFor(() -> server.state.find("event_records", "event_type", 45) != null);

        back(index);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The clock moves 2100 ms before the second back press, and the toast is cleared; the
        // press then toasts again and the screen stays open.
        idle(2100);
        ShadowToast.reset();
        back(index);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
    }

    @Test
    public void serverSettingsShapeTheShellAndANewerReleaseIsOffered() throws Exception {
        // Config rows of types 22 and 23 are rewritten before launch; with these values the find
        // and cashback tabs are hidden.
        server.state.find("config", "type", 22).addProperty("content", "0");
        server.state.find("config", "type", 23).addProperty("content", "-1");
        // A copy of the version-1 release with version code 2 is added, which the update check
        // offers as "1.1".
        JsonObject release = server.state.find("releases", "version_code", 1).deepCopy();
        release.addProperty("version_code", 2);
        release.addProperty("version_name", "1.1");
        release.addProperty("update_url", "http://127.0.0.1:18080/files/app-1.1.apk");
        server.state.table("releases").add(release);
        // Storing the current time as the last alert time keeps the alert image hidden for this
        // launch, as the last check shows.
        SPUtil.getInstance(app()).putLong("AlertImageLastTime", System.currentTimeMillis());
        Index_Activity index = launch();
        assertEquals(View.GONE, index.findViewById(R.id.rl_find).getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.rl_cashback).getVisibility());

        Ui.waitFor(() -> updateOffer() != null);
        AlertDialog offer = updateOffer();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts an ACTION_VIEW intent for the release's update url.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent view = launcher().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/files/app-1.1.apk", view.getDataString());
        Ui.settle();
        assertEquals(View.GONE, index.findViewById(R.id.rl_alert).getVisibility());
    }

    @Test
    public void signedInUserWithoutInterestsIsAskedForThem() throws Exception {
        // User 1 has no interests, so the app opens the interests screen after launch and stores a
        // positive long under that settings key.
        signIn(1);
        launch();
        Ui.waitFor(() -> launcher().peekNextStartedActivity() != null);
        To_Intrests_Activity interests = Ui.next(To_Intrests_Activity.class);
        assertTrue(Ui.text(interests.getWindow().getDecorView()).contains("跳过"));
        assertTrue(SPUtil.getInstance(app()).getLong("排队零钱标志", 0) > 0);
    }

    @Test
    public void userWithInterestsIsNotAsked() throws Exception {
        // User 2 already has interests; after a long real wait and a settle, nothing beyond the
        // main screen has been started.
        signIn(2);
        launch();
        Thread.sleep(8500);
        Ui.settle();
        assertNull(launcher().peekNextStartedActivity());
    }

    @Test
    public void pickAndDropInterests() throws Exception {
        signIn(1);
        To_Intrests_Activity a = Robolectric.buildActivity(To_Intrests_Activity.class,
                new Intent(app(), To_Intrests_Activity.class).putExtra("flag", true)).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gv_intrests);
        Ui.waitFor(() -> grid.getAdapter() != null);
        // A short idle lets the grid lay out its children so getChildAt returns the cells.
        idle(100);
        assertTrue(Ui.text(grid).contains("美食") && Ui.text(grid).contains("桌游"));
        // The first tap adds interest 1 for user 1 and a second tap removes it again.
        grid.getChildAt(0).performClick();
        Ui.waitFor(() -> server.state.find("user_interests", "user_id", 1) != null);
        assertEquals(1, server.state.find("user_interests", "user_id", 1).get("interest_id").getAsInt());
        grid.getChildAt(0).performClick();
        Ui.waitFor(() -> server.state.find("user_interests", "user_id", 1) == null);

        // Interest 2 is added on the server behind the screen's back, so tapping it makes the
        // server refuse the duplicate with a toast.
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("user_id", 1);
        elsewhere.addProperty("interest_id", 2);
        server.state.table("user_interests").add(elsewhere);
        grid.getChildAt(1).performClick();
        Ui.waitFor(() -> "获取失败:已经添加过该兴趣".equals(ShadowToast.getTextOfLatestToast()));

        // layout_other finishes the screen.
        Ui.click(a, R.id.layout_other);
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeFeedShowsBannersShortcutsThemesAndWishEntry() throws Exception {
        Tab_Fragment_Index home = home();
        LoopViewPager banners = (LoopViewPager) home.view.findViewById(R.id.vp_main_title);
        Ui.waitFor(() -> banners.getAdapter() != null);
        // Three indicator dots match the three banner pictures.
        assertEquals(3, ((LinearLayout) home.view.findViewById(R.id.ll_indicator)).getChildCount());
        assertTrue(Ui.text(home.view).contains("静安小馆的招牌，一口爆汁"));
        LinearLayout shortcuts = (LinearLayout) home.view.findViewById(R.id.ll_classify);
        Ui.waitFor(() -> shortcuts.getChildCount() == 3);
        assertEquals("美食\n亲子\n南京西路\n", Ui.text(shortcuts));
        ListView list = themes(home);
        // Theme 0 lists products; tapping its second product opens the video for product 2.
        View wishTheme = themeRow(list, 0);
        assertTrue(Ui.text(wishTheme).contains("蟹粉小笼（8只）") && Ui.text(wishTheme).contains("本帮红烧肉"));
        Ui.waitFor(() -> home.view.findViewById(R.id.img_wish).getVisibility() == View.VISIBLE);

        // The first shortcut opens the category screen for category 1.
        shortcuts.getChildAt(0).performClick();
        assertEquals(1, started(To_Classfiy_Activity.class).getLongExtra("category_id", 0));
        ListView products = (ListView) wishTheme.findViewById(R.id.lv);
        products.performItemClick(products.getChildAt(1), 1, 0);
        assertEquals(2, started(To_Video_Activity.class).getLongExtra("product_id", 0));
        home.view.findViewById(R.id.img_wish).performClick();
        started(To_WishList_Activity.class);
        home.view.findViewById(R.id.rl_search).performClick();
        started(To_SearchProduct_Activity.class);

        // A pull down shows the shortcuts the server now lists, in place of the old ones.
        server.state.table("home_classify").remove(2);
        // The third shortcut row was removed on the server above; the list is scrolled to its top,
        // up to 20 times, so a downward drag starts a pull rather than a scroll.
        PullToRefreshListView feed = (PullToRefreshListView) home.view.findViewById(R.id.lv);
        ListView rows = feed.getRefreshableView();
        for (int i = 0; i < 20 && rows.canScrollList(-1); i++) {
            rows.scrollListBy(-rows.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The pairs are an action and a y position: a press at 0, moves to 20, 30 and 400, and a
        // release at 400, each at x 100, making a 400-pixel pull that refreshes the feed.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 30},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] m : moves) {
            feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
        }
        // After the refresh, the shortcut bar holds only the two rows the server still lists.
        Ui.waitFor(() -> shortcuts.getChildCount() == 2);
    }

    @Test
    public void bannerPraiseNeedsSignInAndTogglesAndTheBannerShares() throws Exception {
        Tab_Fragment_Index home = home();
        // Praising banner 1 needs a sign-in; once signed in, each tap toggles the count, the
        // selected state and the image_praises row.
        Ui.waitFor(() -> banner(home, 1) != null);
        TextView praise = (TextView) banner(home, 1).getView().findViewById(R.id.txt_praise);
        praise.performClick();
        started(User_FastLogin_Activity.class);

        signIn(1);
        praise.performClick();
        Ui.waitFor(() -> "1".equals(praise.getText().toString()));
        assertTrue(praise.isSelected());
        assertEquals(1, server.state.find("image_praises", "image_id", 1).get("user_id").getAsInt());
        praise.performClick();
        Ui.waitFor(() -> "0".equals(praise.getText().toString()));
        assertFalse(praise.isSelected());
        assertNull(server.state.find("image_praises", "image_id", 1));

        // The banner's share dialog hands a share to the moments option off to WXEntryActivity.
        banner(home, 1).getView().findViewById(R.id.img_head_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_circle).performClick();
        started(WXEntryActivity.class);
    }

    @Test
    public void eachKindOfPromotedContentOpensItsScreen() throws Exception {
        // Banner 1 opens a video player, banner 2 opens active 2, and banner 3 opens the H5 page.
        Tab_Fragment_Index home = home();
        Ui.waitFor(() -> banner(home, 3) != null);
        clickBanner(home, 1);
        // The player is finished so it does not stay open over the screens that follow.
        Ui.next(To_Play_Video_Activity.class).finish();
        clickBanner(home, 2);
        assertEquals(2, started(To_Active_Two.class).getLongExtra("active_id", 0));
        clickBanner(home, 3);
        assertEquals(PAGE, started(To_WapCommon_Activity.class).getStringExtra("url"));

        // Themes 0 to 3 open the wish pool, the face list and life entry 1; theme 3 asks a
        // signed-out user to sign in with flag 1.
        ListView list = themes(home);
        themeRow(list, 0).findViewById(R.id.img_theme).performClick();
        started(To_WishList_Activity.class);
        themeRow(list, 1).findViewById(R.id.img_theme).performClick();
        started(To_LookValueList_Activity.class);
        themeRow(list, 2).findViewById(R.id.img_theme).performClick();
        assertEquals(1, started(To_LifeHouseDetail_Activity.class).getLongExtra("life_id", 0));
        themeRow(list, 3).findViewById(R.id.img_theme).performClick();
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, started(User_FastLogin_Activity.class).getIntExtra("flag", 0));
        // Each tap is also recorded on the server; the test waits for an event row of each of
        // these four types.
        for (int type : new int[] {3, 11, 10, 12}) {
            Ui.waitFor(() -> server.state.find("event_records", "event_type", type) != null);
        }
    }

    @Test
    public void watchPromoVideoAndPraiseIt() throws Exception {
        // The sign-in is kept so its anycode can be checked against the one in the video url.
        UserInfo user = signIn(1);
        Tab_Fragment_Index home = home();
        Ui.waitFor(() -> banner(home, 1) != null);
        clickBanner(home, 1);
        To_Play_Video_Activity a = Ui.next(To_Play_Video_Activity.class);
        VideoView video = (VideoView) a.findViewById(R.id.video);
        ShadowVideoView player = shadowOf(video);
        String url = player.getVideoURIString();
        // The url carries the video id, the source type, an anycode and the user id, in that
        // order, with the user id last.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/files/video.mp4?video_id=1&from_type=1&"));
        assertTrue(url.endsWith("&user_id=1"));
        // The anycode query parameter is cut out with the regex, URL-decoded, and decrypted with
        // DES3 to get back the signed-in user's anycode.
        String anycode = URLDecoder.decode(url.replaceAll(".*&anycode=([^&]*).*", "$1"), "UTF-8");
        assertEquals(user.getAnycode(), DES3.decode(anycode, "DES3_KEY_PLACEHOLDER"));
        // The url serves exactly the bytes of the video file on disk.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/video.mp4").toPath()), fetch(url));
        Ui.click(a, R.id.play_btn);
        // Pressing play moves the shadow video view to the START state and makes the server record
        // a play count on product 1.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        Ui.waitFor(() -> server.state.find("products", "product_id", 1).has("play_count"));

        // Praising the banner video adds an image_praises row for image 1; the more button opens
        // product 1's video screen and finishes the player.
        Ui.click(a, R.id.iv_video_good);
        Ui.waitFor(() -> a.findViewById(R.id.iv_video_good).isSelected());
        assertNotNull(server.state.find("image_praises", "image_id", 1));
        Ui.click(a, R.id.tv_video_more);
        assertEquals(1, started(To_Video_Activity.class).getLongExtra("product_id", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void themeVideoPlaysAndSignedOutPraiseAsksToSignIn() throws Exception {
        // Theme row id 5 is given a video before the home tab loads, so the first theme opens the
        // player instead of its screen.
        JsonObject theme = server.state.find("home_images", "id", 5);
        theme.addProperty("has_video", 1);
        theme.addProperty("video_id", 1);
        theme.addProperty("video_url_enc", "http://127.0.0.1:18080/files/video.mp4?video_id=1");
        Tab_Fragment_Index home = home();
        ListView list = themes(home);
        themeRow(list, 0).findViewById(R.id.img_theme).performClick();
        To_Play_Video_Activity a = Ui.next(To_Play_Video_Activity.class);
        // Signed out, the video url ends with user_id=-1, and the praise button asks for sign-in
        // with flag 1.
        assertTrue(shadowOf((VideoView) a.findViewById(R.id.video)).getVideoURIString().endsWith("&user_id=-1"));
        Ui.click(a, R.id.iv_video_good);
        assertEquals(1, started(User_FastLogin_Activity.class).getIntExtra("flag", 0));
    }

    @Test
    public void messageAboutAnActiveOpensItsPage() throws Exception {
        // A copy of user 2's message becomes message 99, with push type 4 and a nested model that
        // points at active 4.
        signIn(2);
        JsonObject msg = server.state.find("messages", "user_id", 2).deepCopy();
        msg.addProperty("id", 99);
        msg.addProperty("title", "活动上新");
        msg.addProperty("status", 1);
        msg.addProperty("pushType", 4);
        msg.add("activeThemeViewModel", JsonParser.parseString("{\"message_id\":99,\"nav_type\":1,\"active_type\":4,\"active_id\":4}"));
        server.state.table("messages").add(msg);
        User_Message_Activity messages = Robolectric.buildActivity(User_Message_Activity.class,
                new Intent(app(), User_Message_Activity.class)).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv)).getRefreshableView();
        Ui.waitFor(() -> Ui.text(list).contains("活动上新"));
        // Tapping list position 1 opens active 4 and records an event of type 40.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(4, started(To_Active_Four.class).getLongExtra("active_id", 0));
        Ui.waitFor(() -> server.state.find("event_records", "event_type", 40) != null);
    }

    @Test
    public void productAndActiveVideosArePraisedAtTheirSource() throws Exception {
        // A product video praise is stored in praises for product 1, and an active video praise in
        // active_praises for active 5, each against its own source.
        signIn(1);
        To_Video_Activity product = Robolectric.buildActivity(To_Video_Activity.class, new Intent(app(), To_Video_Activity.class)
                .putExtra("shop_id", 1L).putExtra("product_id", 1L).putExtra("type", 1)).setup().get();
        // The play control is tapped only after it has a click listener, which it gets once the
        // product has loaded.
        Ui.waitFor(() -> product.findViewById(R.id.tv_video_play).hasOnClickListeners());
        Ui.click(product, R.id.tv_video_play);
        To_Play_Video_Activity player = Ui.next(To_Play_Video_Activity.class);
        Ui.click(player, R.id.iv_video_good);
        Ui.waitFor(() -> player.findViewById(R.id.iv_video_good).isSelected());
        assertNotNull(server.state.find("praises", "product_id", 1));

        To_Active_Video active = Robolectric.buildActivity(To_Active_Video.class,
                new Intent(app(), To_Active_Video.class).putExtra("active_id", 5L)).setup().get();
        Ui.waitFor(() -> Ui.text(active.getWindow().getDecorView()).contains("小笼包的诞生"));
        Ui.click(active, R.id.img_video_first);
        To_Play_Video_Activity activePlayer = Ui.next(To_Play_Video_Activity.class);
        // The active's video url carries the signed-in user's id.
        assertTrue(shadowOf((VideoView) activePlayer.findViewById(R.id.video)).getVideoURIString().contains("&user_id=1"));
        Ui.click(activePlayer, R.id.iv_video_good);
        Ui.waitFor(() -> activePlayer.findViewById(R.id.iv_video_good).isSelected());
        assertEquals(5, server.state.find("active_praises", "user_id", 1).get("active_id").getAsInt());
    }

    @Test
    public void h5PageFromBannerCallsNativeHandlers() throws Exception {
        // Opened from banner 3, the page url gets extra query values, with user_id=0 last while
        // signed out, and the served page holds the expected text.
        Tab_Fragment_Index home = home();
        Ui.waitFor(() -> banner(home, 3) != null);
        clickBanner(home, 3);
        To_WapCommon_Activity h5 = Ui.next(To_WapCommon_Activity.class);
        WebView wv = (WebView) h5.findViewById(R.id.wv);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?x=x&from_type=1&") && url.endsWith("&user_id=0"));
        assertTrue(new String(fetch(url), StandardCharsets.UTF_8).contains("周末套餐季"));
        // onPageFinished is called by hand, and the app responds by loading a javascript: url into
        // the view.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("javascript:"));

        // Each page() call runs one bridge handler by name with its JSON data, then checks the
        // screen or dialog it opens.
        page(wv, "goProductDetail", "{\"productId\":2,\"shopId\":1,\"has_video\":0}");
        Intent product = started(To_Video_Activity.class);
        assertEquals(2, product.getLongExtra("product_id", 0));
        assertEquals(1, product.getLongExtra("shop_id", 0));
        page(wv, "goPhone", "{\"phone\":\"021-62881001\"}");
        assertTrue(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认拨打021-62881001"));
        page(wv, "goShare", "{\"title\":\"周末套餐季\",\"share_url\":\"" + PAGE + "\",\"share_small_image\":\"\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_weixin).performClick();
        started(WXEntryActivity.class);
        // goReturn finishes the H5 screen.
        page(wv, "goReturn", "");
        assertTrue(h5.isFinishing());
    }

    @Test
    public void bridgeHandlersOpenTheirScreensAndALoadErrorShowsTheErrorPage() throws Exception {
        signIn(1);
        // The main screen is built so the goOrderList handler has a shell whose day tab it can
        // select.
        Index_Activity index = Robolectric.buildActivity(Index_Activity.class).setup().get();
        To_WapCommon_Activity h5 = Robolectric.buildActivity(To_WapCommon_Activity.class, new Intent(app(),
                To_WapCommon_Activity.class).putExtra("url", PAGE).putExtra("param", "{\"active_id\":2}")).setup().get();
        WebView wv = (WebView) h5.findViewById(R.id.wv);
        String url = shadowOf(wv).getLastLoadedUrl();
        // The param JSON is added to the query as active_id=2, and user 1's id comes last.
        assertTrue(url, url.startsWith(PAGE + "?x=x&active_id=2&from_type=1&") && url.endsWith("&user_id=1"));

        page(wv, "presentLogin", "");
        // presentLogin starts sign-in with flag 1111.
        assertEquals(1111, started(User_FastLogin_Activity.class).getIntExtra("flag", 0));
        page(wv, "goMap", "{\"shop_name\":\"静安小馆\",\"latitude_gd\":31.2304,\"longitude_gd\":121.4589}");
        assertNotNull(started(To_Map_Activity.class).getSerializableExtra("To_Map_Activity"));
        page(wv, "goPersonal", "{\"user_id\":3}");
        assertEquals(3, started(User_Personal_Activity.class).getLongExtra("user_id", 0));
        page(wv, "goComment", "{\"active_id\":2}");
        assertEquals(2, started(To_Comment_Activity.class).getLongExtra("activeID", 0));
        page(wv, "goReply", "{\"active_id\":2,\"comment_id\":7}");
        assertEquals(7, started(To_Comment_Activity.class).getLongExtra("commentID", 0));
        page(wv, "goOrderList", "");
        // After Ui.deliver on the main screen, its day tab is selected, so the handler's
        // order-list start has reached it.
        Ui.deliver(index);
        assertTrue(index.findViewById(R.id.rl_day).isSelected());
        page(wv, "goOrderDetail", "{\"shop_id\":1,\"order_id\":9,\"product_type\":1}");
        assertEquals(9, started(To_My_BillDetail_Activity.class).getLongExtra("order_id", 0));
        page(wv, "goFocusList", "{\"user_id\":3}");
        assertEquals(3, started(To_AttentionFans_Activity.class).getLongExtra("user_id", 0));
        page(wv, "goFansList", "{\"user_id\":3}");
        // goFansList opens the same follow and fans screen as goFocusList, with position 1.
        assertEquals(1, started(To_AttentionFans_Activity.class).getIntExtra("position", 0));
        page(wv, "doReport", "{\"user_id\":3}");
        Intent report = started(To_Complaint_Activity.class);
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals(3, report.getLongExtra("user_report_id", 0));
        page(wv, "goRedirect", "{\"url\":\"" + PAGE + "\",\"param\":\"{}\"}");
        assertEquals(PAGE, started(To_WapCommon_Activity.class).getStringExtra("url"));
        page(wv, "goRefresh", "");
        // goRefresh reloads the very url loaded at first.
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());

        WebViewClient client = shadowOf(wv).getWebViewClient();
        // A host lookup error reported to the client opens the error screen and finishes the H5
        // screen.
        client.onReceivedError(wv, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        To_Error_Activity error = Ui.next(To_Error_Activity.class);
        assertTrue(h5.isFinishing());
        assertTrue(Ui.text(error.getWindow().getDecorView()).contains("出错了"));
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A later start of the app: the splash fetches the app config and goes on to the main screen. */
    private static Index_Activity launch() throws Exception {
        // With firstOpen already stored as 1, the splash takes the path for a later start.
        SPUtil.getInstance(app()).putInt("firstOpen", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // AlertImageGap stays at the default -1 until the config reply is stored, so this waits
        // for the config.
        Ui.waitFor(() -> SPUtil.getInstance(app()).getInt("AlertImageGap", -1) != -1);
        // Moving the clock 2 s lets the splash's timed hand-off run before Ui.next looks for the
        // main screen.
        idle(2000);
        return Ui.next(Index_Activity.class);
    }

    /** Signs the user in as the app's own sign-in leaves it: a live session and KApplication.loginInfo. */
    private UserInfo signIn(long userId) {
        JsonObject session = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(session.toString());
        // Returned so tests can compare fields such as the anycode with what the app sends.
        return KApplication.loginInfo;
    }

    private static ShadowApplication launcher() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, with the clock moved on by ms. */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the app started last (checked by class), without opening it. */
    private static Intent started(Class<?> type) {
        // Idling first runs any posted work that starts a screen; the intent is then taken off the
        // queue, so each start can be checked only once.
        idle(0);
        Intent intent = launcher().getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The home tab of a started app. */
    private static Tab_Fragment_Index home() throws Exception {
        // Calls launch(), so each use starts the app again and returns the home tab of that new
        // start.
        for (Fragment f : launch().getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab_Fragment_Index) {
                return (Tab_Fragment_Index) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The home tab's theme list, once the four themes are in. */
    private static ListView themes(Tab_Fragment_Index home) throws Exception {
        ListView list = ((PullToRefreshListView) home.view.findViewById(R.id.lv)).getRefreshableView();
        // The wait counts only the data rows, leaving out header and footer views.
        Ui.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        return list;
    }

    /** The banner page showing home picture id (the pager keeps the current page and its neighbours). */
    private static Fragment_Title_Img banner(Tab_Fragment_Index home, long id) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A page whose view is gone is skipped; null means the page is not held right now, so
            // callers wait before clicking.
            if (f instanceof Fragment_Title_Img && ((Fragment_Title_Img) f).titleImage.getId() == id && f.getView() != null) {
                return (Fragment_Title_Img) f;
            }
        }
        return null;
    }

    private static void clickBanner(Tab_Fragment_Index home, long id) {
        // Throws NullPointerException when the banner page is not held, which is why callers wait
        // for it first.
        banner(home, id).getView().findViewById(R.id.img_head).performClick();
        idle(0);
    }

    /** The laid-out row of theme i, scrolled into view. */
    private static View themeRow(ListView list, int i) {
        // getChildAt indexes only the visible children, so the position is first scrolled into
        // view and then offset by the first visible position.
        int position = list.getHeaderViewsCount() + i;
        list.setSelection(position);
        idle(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void back(Index_Activity index) {
        // onKeyDown is called directly with a back key press, then the looper runs what it posted.
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /** The update offer UpdateManager shows, or null. */
    private static AlertDialog updateOffer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, and an offer is matched by the prefix of its
            // title.
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** A bridge message as the page's script sends it: WebViewJavascriptBridge.callHandler(name, data). */
    private static void page(WebView wv, String handler, String data) {
        ((WebViewJavascriptBridge) shadowOf(wv).getJavascriptInterface("_WebViewJavascriptBridge"))._handleMessageFromJs(handler, data, 0);
        // Idling runs the work the handler posted, such as starting a screen or showing a dialog.
        idle(0);
    }

    /** What the stand-in serves at url, as the player or the web view would load it. */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is read in 4 KB chunks until read returns a count of zero or less.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
