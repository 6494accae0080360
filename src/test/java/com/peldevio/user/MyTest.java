/*
 * Drives the My tab and the screens reached from it under Robolectric, against the backend server
 * that JobTest starts. Each test signs a user in by writing a session into the server state and
 * into KApplication.loginInfo, opens screens, then checks both the views and the server's records.
 * The helper opens consumes the next started activity, so the order of clicks matters. Conditions
 * passed to Ui.waitFor chain frame(), which advances the main looper by 20 ms on each check.
 * Picture picking reads files registered through the Images provider under the media-store
 * authority.
 */
package com.peldevio.user;

import static com.peldevio.user.AddressTest.back;
import static com.peldevio.user.AddressTest.shows;
import static com.peldevio.user.AddressTest.tapRow;
import static com.peldevio.user.AddressTest.text;
import static com.peldevio.user.AddressTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.crashback.To_Cashback_MyRank_Activity;
import com.peldevio.user.crashback.To_Withdraw_Cash_Activity;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.photopick.PhotoPickerActivity;
import com.peldevio.user.photopick.PhotoPreviewActivity;
import com.peldevio.user.photopick.PhotoPreviewSelectActivity;
import com.peldevio.user.view.PullToRefreshRecyclerView;
import com.peldevio.user.wxapi.WXEntryActivity;
import com.peldevio.wheel.widget.views.WheelView;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** System messages, the My tab, the profile, the shop application, recommendations, settings. */
public class MyTest extends JobTest {
    /**
     * Controller of the Index_Activity that openMy builds, kept so that a test can pause and
     * resume it later and expect the tab to refresh.
     */
    private ActivityController<Index_Activity> index;

    @Test
    public void readMessagesOpensTheirTargetAndClearsTheUnreadDot() throws Exception {
        signIn(1);
        MainTab_My my = openMy();
        // An unread message shows as the selected state of the message icon.
        Ui.waitFor(() -> my.img_message.isSelected());
        my.img_message.performClick();
        User_Message_Activity messages = Ui.next(User_Message_Activity.class);
        Ui.waitFor(() -> frame() && shows(messages, "店铺推荐") && shows(messages, "点击查看详情"));

        tapRow(messages, "店铺推荐");
        // The shop id arrives as a boxed long, so the comparison needs 1L rather than 1.
        Intent shop = opens(To_ShopDetail_Activity.class);
        assertEquals(1L, shop.getSerializableExtra("shop_id"));
        // Opening message 2 is expected to mark it read on the server (status 1).
        Ui.waitFor(() -> status(2) == 1);
        // A message already read still opens its shop when tapped again.
        tapRow(messages, "店铺推荐");
        opens(To_ShopDetail_Activity.class);

        // Message 3 is opened by tapping its content text, not the row.
        rowOf(messages, "五月心愿季").findViewById(R.id.txt_msg_content).performClick();
        Ui.waitFor(() -> frame() && status(3) == 1 && shows(messages, "通知获奖用户"));

        // Pausing and resuming the main screen makes the My tab check messages again, after which
        // the unread dot is expected to be gone.
        index.pause().resume();
        Ui.waitFor(() -> !my.img_message.isSelected());
    }

    @Test
    public void myTabShowsCountsAndServicePhoneOpensEveryRowAndDials() throws Exception {
        signIn(1);
        // Users 2 and 3 follow user 1, and user 1 follows user 3, so the tab should read 粉丝 2 and
        // 关注 1.
        follow(2, 1);
        follow(3, 1);
        follow(1, 3);
        MainTab_My my = openMy();
        Ui.waitFor(() -> "粉丝 2".equals(my.txt_fans.getText().toString()) && my.rl_my_touch.getVisibility() == View.VISIBLE);
        assertEquals("关注 1", my.txt_attention.getText().toString());
        assertEquals("400-820-8820", my.tvPhone.getText().toString());
        assertEquals("小林", ((TextView) my.getView().findViewById(R.id.txt_nickname)).getText().toString());

        // Each pair is a view id on the My tab and the screen a click on it must start.
        Object[][] rows = {{R.id.rl_my_coupon, User_Coupon_Activity.class}, {R.id.rl_my_like, To_FavoriteOrHistory_Activity.class},
                {R.id.rl_my_history, To_FavoriteOrHistory_Activity.class}, {R.id.rl_my_question, To_MyQuestion_Activity.class},
                {R.id.img_message, User_Message_Activity.class}, {R.id.rl_my_shop, To_ApplyShop_Activity.class},
                {R.id.rl_my_discount, CaptureActivity.class}, {R.id.rl_my_intrests, To_Intrests_Activity.class},
                {R.id.rl_my_cashback, To_Withdraw_Cash_Activity.class}, {R.id.img_head, User_Personal_Activity.class},
                {R.id.txt_fans, To_AttentionFans_Activity.class}, {R.id.txt_dynamic, User_Personal_Activity.class},
                {R.id.txt_info, User_PersonalSign_Activity.class}, {R.id.rl_my_recommend, To_My_Recommend_Activity.class},
                {R.id.ll_tocashback, To_Cashback_MyRank_Activity.class}, {R.id.img_setting, User_Setting_Activity.class}};
        // Each click must start exactly one screen, because opens takes the next started intent
        // and checks it against the expected class.
        for (Object[] row : rows) {
            my.getView().findViewById((Integer) row[0]).performClick();
            opens((Class<?>) row[1]);
        }

        my.rl_my_touch.performClick();
        // Confirming the dialog is expected to dial the service phone directly, with an
        // ACTION_CALL to tel: and the number shown on the tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_sure).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());

        // Signed out from the settings, the tab drops the counts, and a tap on one asks to sign in.
        Ui.click(Robolectric.buildActivity(User_Setting_Activity.class).setup().get(), R.id.exit_login);
        // Without a session the fans label loses its count.
        Ui.waitFor(() -> "粉丝".equals(my.txt_fans.getText().toString()));
        my.txt_fans.performClick();
        opens(User_FastLogin_Activity.class);
    }

    @Test
    public void nicknameSexAvatarAndRegionAreSavedAndShowOnMy() throws Exception {
        signIn(1);
        MainTab_My my = openMy();
        my.getView().findViewById(R.id.img_setting).performClick();
        User_Setting_Activity settings = Ui.next(User_Setting_Activity.class);
        Ui.click(settings, R.id.ll_my_personal);
        User_Setting_Personal_Activity profile = Ui.next(User_Setting_Personal_Activity.class);
        // The region wheels need the province list, so the test waits until it has loaded.
        Ui.waitFor(() -> profile.mProvinceDatas != null);

        Ui.click(profile, R.id.ll_my_name);
        To_SetNickName_Activity nickname = Ui.next(To_SetNickName_Activity.class);
        type(nickname, R.id.et_nick_name, "林间");
        // On these edit screens layout_other acts as the submit button.
        Ui.click(nickname, R.id.layout_other);
        Ui.waitFor(nickname::isFinishing);
        back(profile, nickname);
        assertEquals("林间", text(profile, R.id.txt_my_name));

        Ui.click(profile, R.id.ll_my_sex);
        // In the sex dialog this choice is expected to set 女, stored as sex 2 on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_lead_bd).performClick();
        Ui.waitFor(() -> "女".equals(text(profile, R.id.txt_my_sex)));

        Ui.click(profile, R.id.img_head);
        // The same view id in the avatar dialog starts a gallery pick; idling the looper lets the
        // posted start happen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_lead_bd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File picture = pictures(1).get(0);
        Intent gallery = started();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery result is handed back with a file URI, which is expected to lead to a crop
        // request.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result reuses the same file, and its upload is confirmed by the toast.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        Ui.click(profile, R.id.ll_my_location);
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2);
        wheels.findViewById(R.id.btn_confirm).performClick();
        // Province item 2 with the default city and district is expected to read 杭州市 西湖区 and to
        // store land_id 30101.
        Ui.waitFor(() -> "杭州市 西湖区".equals(text(profile, R.id.txt_my_location)));

        JsonObject me = server.state.find("users", "user_id", 1);
        assertEquals("林间", me.get("nickname").getAsString());
        assertEquals(2, me.get("sex").getAsInt());
        assertEquals(30101, me.get("land_id").getAsLong());
        // The portrait must point at the server's files path, and loginInfo must hold the same
        // URL, so the app and the server agree.
        assertTrue(me.get("portrait").getAsString().startsWith("http://127.0.0.1:18080/files/"));
        assertEquals(me.get("portrait").getAsString(), KApplication.loginInfo.getPortrait());

        index.pause().resume();
        // After a resume the tab shows the new nickname and region, with the age and constellation
        // labels unchanged.
        Ui.waitFor(() -> shows(index.get(), "林间") && shows(index.get(), "90后·狮子座 杭州市 西湖区"));
    }

    @Test
    public void birthYearConstellationTagsAndSignature() throws Exception {
        signIn(1);
        MainTab_My my = openMy();
        my.getView().findViewById(R.id.txt_info).performClick();
        User_PersonalSign_Activity tags = Ui.next(User_PersonalSign_Activity.class);
        // Five age cells, twelve constellations and six signature tags must be laid out before
        // cells can be tapped.
        Ui.waitFor(() -> cells(tags, R.id.gv_age) == 5 && cells(tags, R.id.gv_constellation) == 12 && cells(tags, R.id.gv_sign) == 6);
        // Cell positions are zero-based while the ids sent are one-based: position 3 gives year_id
        // 4, position 7 gives cons_id 8 and position 1 gives label_id 2.
        cell(tags, R.id.gv_age, 3, R.id.txt_name).performClick();
        Ui.waitFor(() -> "95后".equals(KApplication.loginInfo.getYear_name()));
        cell(tags, R.id.gv_constellation, 7, R.id.rl_container).performClick();
        Ui.waitFor(() -> "天蝎座".equals(KApplication.loginInfo.getCons_name()) && cell(tags, R.id.gv_constellation, 7, R.id.rl_container).isSelected());
        cell(tags, R.id.gv_sign, 1, R.id.txt_name).performClick();
        Ui.waitFor(() -> cell(tags, R.id.gv_sign, 1, R.id.txt_name).isSelected());
        JsonObject me = server.state.find("users", "user_id", 1);
        assertEquals(4, me.get("year_id").getAsInt());
        assertEquals(8, me.get("cons_id").getAsInt());
        assertEquals(2, me.getAsJsonArray("tagList").get(0).getAsJsonObject().get("label_id").getAsInt());

        // The profile is built directly rather than reached through the tab; its description row
        // opens the same advice screen used for feedback.
        User_Setting_Personal_Activity profile = Robolectric.buildActivity(User_Setting_Personal_Activity.class).setup().get();
        Ui.click(profile, R.id.ll_my_des);
        To_Advice_Activity sign = Ui.next(To_Advice_Activity.class);
        type(sign, R.id.et_advice, "周末去看海");
        Ui.click(sign, R.id.layout_other);
        Ui.waitFor(sign::isFinishing);
        assertEquals("周末去看海", me.get("personal_sign").getAsString());

        index.pause().resume();
        // The age and constellation picked above, with the user's existing region.
        Ui.waitFor(() -> shows(index.get(), "95后·天蝎座 上海市 静安区"));
    }

    @Test
    public void applyToOpenAShopOfAChosenType() throws Exception {
        signIn(1);
        MainTab_My my = openMy();
        my.getView().findViewById(R.id.rl_my_shop).performClick();
        To_ApplyShop_Activity apply = Ui.next(To_ApplyShop_Activity.class);
        Ui.waitFor(() -> apply.types != null);
        // Type position 1 is expected to read 丽人 and to be sent as category_id 2.
        pickType(apply, 1);
        assertEquals("丽人", text(apply, R.id.et_shop_type));
        type(apply, R.id.et_shop_name, "花间甜品");
        type(apply, R.id.et_touch_name, "王小姐");
        type(apply, R.id.et_shop_phone, "021-64261234");
        Ui.click(apply, R.id.layout_other);
        Ui.waitFor(apply::isFinishing);
        assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.state.find("shop_reports", "shop_name", "花间甜品");
        assertEquals(2, report.get("category_id").getAsInt());
        assertEquals(1, report.get("user_id").getAsInt());
    }

    @Test
    public void recommendAShopWithPickedPhotosShowsInMyRecommendations() throws Exception {
        signIn(1);
        // Three pictures are put into the media store before the picker is opened.
        pictures(3);
        MainTab_My my = openMy();
        my.getView().findViewById(R.id.rl_my_recommend).performClick();
        To_My_Recommend_Activity mine = Ui.next(To_My_Recommend_Activity.class);
        Ui.waitFor(() -> frame() && shows(mine, "弄堂咖啡"));
        Ui.click(mine, R.id.layout_other);
        To_Add_Recommend_Activity add = Ui.next(To_Add_Recommend_Activity.class);
        type(add, R.id.et_shop_name, "花间甜品");
        type(add, R.id.et_shop_address, "上海市徐汇区衡山路8号");
        type(add, R.id.et_shop_des, "芒果班戟很好吃。");
        RecyclerView chosen = (RecyclerView) add.findViewById(R.id.rl_recommend_photo);
        tile(chosen, 0).performClick();

        PhotoPickerActivity picker = Ui.next(PhotoPickerActivity.class);
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_photo);
        // The picker shows one cell ahead of the three pictures, so pictures sit at positions 1 to
        // 3.
        Ui.waitFor(() -> frame() && grid.getChildCount() == 4);
        for (int i = 1; i <= 3; i++) {
            grid.getChildAt(i).findViewById(R.id.iv_photo_select).performClick();
            frame();
        }
        Ui.click(picker, R.id.layout_other);
        back(add, picker);
        // Three picked photos plus the leading add tile give four tiles.
        Ui.waitFor(() -> frame() && chosen.getChildCount() == 4);

        // With photos chosen, the first tile opens a preview that gets its photo list through the
        // intent, so the intent is sent through a Parcel first.
        tile(chosen, 0).performClick();
        PhotoPreviewActivity preview = nextParceled(PhotoPreviewActivity.class);
        Ui.click(preview, R.id.tv_preview_delect);
        Ui.click(preview, R.id.iv_photo_back);
        back(add, preview);
        Ui.click(add, R.id.layout_other);
        Ui.waitFor(add::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Three photos picked and one deleted in the preview leave two sent with the
        // recommendation.
        assertEquals(2, server.state.find("recommends", "shop_name", "花间甜品").getAsJsonArray("list").size());
        // Returning to the list, the new recommendation is expected to appear without a manual
        // refresh.
        Ui.waitFor(() -> frame() && shows(mine, "花间甜品"));
    }

    @Test
    public void aRecommendationOpensItsDetailAndPhotoPages() throws Exception {
        signIn(1);
        To_My_Recommend_Activity mine = Robolectric.buildActivity(To_My_Recommend_Activity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) mine.findViewById(R.id.plv)).getRefreshableView();
        // User 1 starts with one recommendation, which has two photos.
        Ui.waitFor(() -> frame() && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        To_Recommend_Detail_Activity detail = Ui.next(To_Recommend_Detail_Activity.class);
        assertTrue(shows(detail, "老洋房里的小咖啡馆"));
        GridView photos = (GridView) detail.findViewById(R.id.gv_recommend);
        Ui.waitFor(() -> frame() && photos.getChildCount() == 2);
        // Tapping the second photo opens a pager over both photos, already on page 1.
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        PhotoPreviewSelectActivity pages = Ui.next(PhotoPreviewSelectActivity.class);
        ViewPager pager = (ViewPager) pages.findViewById(R.id.vp_photo_preview);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A frame lets the pager attach its first page fragment before it is checked.
        frame();
        assertTrue(pages.getSupportFragmentManager().getFragments().get(0) instanceof Fragment_Photo);
    }

    @Test
    public void settingsShareClearCacheVersionFeedbackAndTestPage() throws Exception {
        signIn(1);
        MainTab_My my = openMy();
        my.getView().findViewById(R.id.img_setting).performClick();
        User_Setting_Activity settings = Ui.next(User_Setting_Activity.class);
        assertEquals("版本 1.0", text(settings, R.id.txt_version_name));
        Ui.click(settings, R.id.ll_my_share);
        // Sharing to WeChat goes through WXEntryActivity once the looper runs the posted work.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opens(WXEntryActivity.class);
        Ui.click(settings, R.id.ll_my_clean);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_alertdialog_sure).performClick();
        // Clearing the cache answers at once, so no wait is needed before the toast is read.
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());

        Ui.click(settings, R.id.ll_my_advice);
        To_Advice_Activity advice = Ui.next(To_Advice_Activity.class);
        type(advice, R.id.et_advice, "希望增加夜间模式");
        Ui.click(advice, R.id.layout_other);
        Ui.waitFor(advice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The feedback is stored on the server under user 1.
        assertEquals("希望增加夜间模式", server.state.find("suggestions", "user_id", 1).get("content").getAsString());

        Ui.click(settings, R.id.ll_my_play);
        // The test page's buttons each open a screen directly.
        To_All_Promotion_Activity test = Ui.next(To_All_Promotion_Activity.class);
        Ui.click(test, R.id.btn_4);
        opens(To_Category_Activity.class);
        Ui.click(test, R.id.btn_8);
        opens(To_LookValueList_Activity.class);
    }

    @Test
    public void emptyFieldsGetTheirOwnMessagesAndADuplicateShopIsRefused() throws Exception {
        signIn(1);
        To_SetNickName_Activity nickname = Robolectric.buildActivity(To_SetNickName_Activity.class).setup().get();
        // With nothing typed, each submit shows the message for the first empty field; filling
        // fields one by one in order brings up the next message.
        toasts(nickname, "昵称不能为空!");
        To_Advice_Activity advice = Robolectric.buildActivity(To_Advice_Activity.class).setup().get();
        toasts(advice, "请输入内容");
        To_Add_Recommend_Activity add = Robolectric.buildActivity(To_Add_Recommend_Activity.class).setup().get();
        toasts(add, "请输入店铺名称");
        type(add, R.id.et_shop_name, "花间甜品");
        toasts(add, "请输入店铺地址");
        type(add, R.id.et_shop_address, "衡山路8号");
        toasts(add, "请输入店铺描述");
        type(add, R.id.et_shop_des, "好吃");
        toasts(add, "请添加图片");

        To_ApplyShop_Activity apply = Robolectric.buildActivity(To_ApplyShop_Activity.class).setup().get();
        Ui.waitFor(() -> apply.types != null);
        toasts(apply, "请选择商户类型!");
        pickType(apply, 0);
        toasts(apply, "请填写商户名称!");
        type(apply, R.id.et_shop_name, "静安小馆");
        toasts(apply, "请填写联系人姓名!");
        type(apply, R.id.et_touch_name, "王经理");
        toasts(apply, "请填写商户电话!");
        type(apply, R.id.et_shop_phone, "021-62881001");
        Ui.click(apply, R.id.layout_other);
        // The first application must reach the server before the second one, so that the second
        // finds it.
        Ui.waitFor(() -> server.state.find("shop_reports", "shop_name", "静安小馆") != null);
        To_ApplyShop_Activity again = Robolectric.buildActivity(To_ApplyShop_Activity.class).setup().get();
        Ui.waitFor(() -> again.types != null);
        pickType(again, 0);
        type(again, R.id.et_shop_name, "静安小馆");
        type(again, R.id.et_touch_name, "王经理");
        type(again, R.id.et_shop_phone, "021-62881001");
        Ui.click(again, R.id.layout_other);
        // An identical application is refused with the server's message after 获取失败：, and the
        // screen stays open.
        Ui.waitFor(() -> "获取失败：该商户已提交过申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void signedOutTheMyTabOpensSignIn() throws Exception {
        // JobTest starts each test with loginInfo null, so the tab is expected to send the user to
        // sign in.
        Index_Activity shell = Robolectric.buildActivity(Index_Activity.class).setup().get();
        Ui.click(shell, R.id.rl_my);
        opens(User_FastLogin_Activity.class);
    }

    /**
     * Opens the type wheel, moves it to the given item, confirms, and idles the main looper so the
     * choice reaches the form before the next step.
     */
    private static void pickType(To_ApplyShop_Activity apply, int type) {
        Ui.click(apply, R.id.et_shop_type);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.id_wheelview)).setCurrentItem(type);
        wheel.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the main screen, switches it to the My tab, and returns that tab's fragment; fails if
     * none of the attached fragments is one.
     */
    private MainTab_My openMy() throws Exception {
        index = Robolectric.buildActivity(Index_Activity.class).setup();
        Ui.click(index.get(), R.id.rl_my);
        for (Fragment f : index.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTab_My) {
                return (MainTab_My) f;
            }
        }
        throw new AssertionError("My tab not shown");
    }

    private void signIn(long userId) {
        // The server's signIn returns a session as JSON, and the app loads the same JSON into its
        // login info, so both sides share one user and session.
        JsonObject session = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(session.toString());
    }

    /**
     * Adds a follow row straight into the server's table, with who following whom.
     */
    private void follow(long who, long whom) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", who);
        f.addProperty("other_user_id", whom);
        server.state.table("follows").add(f);
    }

    /**
     * Reads a message's status from the server's messages table; 1 is what the tests expect after
     * a message has been opened.
     */
    private int status(long messageId) {
        return server.state.find("messages", "id", messageId).get("status").getAsInt();
    }

    private static Intent started() {
        // Takes the next intent from Robolectric's queue of started activities; each call consumes
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started screen, its intent passed through a Parcel as Android passes it to another screen. */
    private static <T extends Activity> T nextParceled(Class<T> type) {
        // Writing and reading back a Parcel makes the extras go through the same marshalling as
        // between real screens.
        Parcel p = Parcel.obtain();
        opens(type).writeToParcel(p, 0);
        // Rewinds the Parcel so that reading starts at the first byte written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Extras holding app classes need the app's class loader to be read back.
        copy.setExtrasClassLoader(type.getClassLoader());
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    private static Intent opens(Class<?> screen) {
        Intent next = started();
        // Only the target class of the component is compared; the extras are left to the caller.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void toasts(Activity a, String message) {
        // Submits through layout_other and expects the given toast as the latest one.
        Ui.click(a, R.id.layout_other);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper a frame ahead, so lists lay out their rows. */
    private static boolean frame() {
        // Twenty milliseconds of looper time lets posted layout run; returning true lets the call
        // sit inside && conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static View rowOf(Activity a, String text) {
        // Only rows the list has laid out are searched, so callers run frame() first.
        ViewGroup rows = ((PullToRefreshListView) a.findViewById(R.id.lv)).getRefreshableView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.text(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View tile(RecyclerView photos, int position) throws Exception {
        // Waits until the tile at that position is laid out before returning its image view.
        Ui.waitFor(() -> frame() && photos.getChildCount() > position);
        return photos.getChildAt(position).findViewById(R.id.iv_photo);
    }

    private static int cells(Activity a, int grid) {
        // Lays out a frame first so that the grid's children exist before they are counted.
        frame();
        return ((GridView) a.findViewById(grid)).getChildCount();
    }

    private static View cell(Activity a, int grid, int position, int view) {
        frame();
        return ((GridView) a.findViewById(grid)).getChildAt(position).findViewById(view);
    }

    /** Pictures on the device, as its media store lists them. */
    private static List<File> pictures(int count) throws Exception {
        // The list is static, so files from an earlier call are dropped before new ones are added.
        Images.files.clear();
        for (int i = 0; i < count; i++) {
            // Files are named IMG_0.png, IMG_1.png and so on in the app's cache directory, each a
            // copy of the same placeholder image.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + i + ".png");
            // The source path is relative to the working directory of the test run.
            Files.copy(new File("stubs/server/files/placeholder.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Images.files.add(f);
        }
        // Registers Images under the media-store authority, so the app's image queries reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        return Images.files;
    }

    /** The device's media store of pictures: id, path, folder id and folder name of each picture file. */
    public static class Images extends ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates share one list.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Takes the requested columns as they are and fills each row in a fixed order: id from
            // 1, absolute path, folder id 1 and folder name Camera. MatrixCursor rejects a row
            // whose length differs from the column count, so the caller must ask for exactly these
            // four. Selection, arguments and order are ignored.
            MatrixCursor c = new MatrixCursor(columns);
            for (File f : files) {
                c.addRow(new Object[]{files.indexOf(f) + 1, f.getAbsolutePath(), 1, "Camera"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same PNG type.
            return "image/png";
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
