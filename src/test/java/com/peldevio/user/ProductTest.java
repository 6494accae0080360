/*
 * Robolectric tests that drive the app's product screens (search, the category tab, product lists,
 * the product page, reviews, Q&A, the shop page, map and route, favourites and history) and check
 * both what the screens show and what the server recorded in its tables under server.state. Most
 * tests follow the same pattern: set the device position with locate(), optionally sign in with
 * signIn(), start a screen with open() or by tapping, then use Ui.waitFor to wait for the
 * asynchronous answer before asserting. started() and Ui.next read the screens the app launched.
 * The private helpers at the end read text, rows and fragments out of the view tree.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.aboutfind.Fragment_Category_Active;
import com.peldevio.user.aboutfind.Fragment_Category_Nearby;
import com.peldevio.user.aboutfind.Fragment_Category_New;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.LocationModel;
import com.peldevio.user.model.UserInfo;
import com.peldevio.user.aboutfind.To_ReleaseDynamic_TheVideo_Activity;
import com.peldevio.user.view.FlowLinearLayout;
import com.peldevio.user.view.MovieRecorderView;
import com.peldevio.user.view.PullToRefreshRecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Search, the category tab, product lists, the product page, reviews, Q&A, the shop page, map, favourites. */
public class ProductTest extends JobTest {

    @Test
    public void searchProductsFromHotWordsAndTypedText() throws Exception {
        // A position is set first so the result rows can show a distance, which the "km" check
        // below depends on.
        locate(31.2304, 121.4589);
        To_SearchProduct_Activity a = open(To_SearchProduct_Activity.class, new Intent());
        FlowLinearLayout hot = (FlowLinearLayout) a.findViewById(R.id.fll_hot_search);
        // Waits for the hot-word chips, which come from the server, before tapping the first one.
        Ui.waitFor(() -> hot.getChildCount() == 3);
        hot.getChildAt(0).performClick();
        ListView list = list(a, R.id.lv_product);
        Ui.waitFor(() -> rows(list) == 1);
        assertEquals("动态 (1)", text(list.getAdapter().getView(1, null, list), R.id.txt_dynamic));
        // Tapping a hot word runs a search and also raises that word's count in the server's
        // hot_words table to 1.
        assertEquals(1, server.state.find("hot_words", "comment_name", "小笼").get("count").getAsInt());

        ((EditText) a.findViewById(R.id.et_search)).setText("单色");
        // txt_cancel is the screen's search button; it sends the typed text.
        a.findViewById(R.id.txt_cancel).performClick();
        Ui.waitFor(() -> rows(list) == 1 && shown(list).contains("日式单色美甲"));
        assertTrue(shown(list).contains("km"));
        // Taps the row at adapter position 2, which must open the page for product 3, the match
        // for the typed text.
        list.performItemClick(list.getChildAt(2), 2, 0);
        To_Video_Activity product = Ui.next(To_Video_Activity.class);
        assertEquals(3, product.getIntent().getLongExtra("product_id", 0));

        ((EditText) a.findViewById(R.id.et_search)).setText("");
        a.findViewById(R.id.txt_cancel).performClick();
        // An empty query is refused on the device with a toast.
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedSearchFindsProductsFacesAndLifeHouses() throws Exception {
        locate(31.2304, 121.4589);
        // Page 0 of the category screen is used here only to reach its search icon.
        To_Category_Activity category = open(To_Category_Activity.class, new Intent().putExtra("page", 0));
        Ui.click(category, R.id.iv_category_search);
        To_Search_Activity products = Ui.next(To_Search_Activity.class);
        search(products, "剧本杀");
        ListView found = list(products, R.id.lv_product);
        Ui.waitFor(() -> rows(found) == 1 && shown(found).contains("剧本杀单人票"));

        signIn(1);
        // Type 1 makes the same search screen look for faces, and type 2 (used below) makes it
        // look for life houses.
        To_Search_Activity faces = open(To_Search_Activity.class, new Intent().putExtra("type", 1));
        search(faces, "外滩");
        ListView faceList = list(faces, R.id.lv_product);
        Ui.waitFor(() -> rows(faceList) == 1);
        // getView builds a separate row outside the list, so the clicks and the visibility check
        // that follow all act on this one row object.
        View row = faceList.getAdapter().getView(1, null, faceList);
        row.findViewById(R.id.txt_attention).performClick();
        // The follow button hides once the follow succeeds, and the follows table then links user
        // 1 to user 3.
        Ui.waitFor(() -> row.findViewById(R.id.txt_attention).getVisibility() == View.GONE);
        assertEquals(3, server.state.find("follows", "user_id", 1).get("other_user_id").getAsInt());
        row.findViewById(R.id.img_send_coin).performClick();
        Ui.waitFor(() -> "赠送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Sending a coin adds a face_coins row for user 1 that points at face 2.
        assertEquals(2, server.state.find("face_coins", "user_id", 1).get("face_id").getAsInt());

        To_Search_Activity houses = open(To_Search_Activity.class, new Intent().putExtra("type", 2));
        search(houses, "老周");
        ListView houseList = list(houses, R.id.lv_product);
        Ui.waitFor(() -> rows(houseList) == 1 && shown(houseList).contains("在上海慢慢走"));
    }

    @Test
    public void categoryTabShowsNewActiveAndNearbyByDistance() throws Exception {
        // Index_Activity is built directly so that its bottom tabs are available; rl_category
        // switches to the category tab.
        Index_Activity index = Robolectric.buildActivity(Index_Activity.class).setup().get();
        Ui.click(index, R.id.rl_category);
        Ui.settle();
        // Fragments on the category tab live in Tab_Fragment_Category's child manager, so lookups
        // go there rather than to the activity's manager.
        FragmentManager tab = fragment(index.getSupportFragmentManager(), Tab_Fragment_Category.class).getChildFragmentManager();
        View fresh = fragment(tab, Fragment_Category_New.class).getView();
        GridView districts = (GridView) fresh.findViewById(R.id.gv_business);
        GridView scenes = (GridView) fresh.findViewById(R.id.gv_sence);
        GridView categories = (GridView) fresh.findViewById(R.id.gv_category);
        // The "new" sub-tab fills three grids from one answer, so all three counts must match
        // before going on.
        Ui.waitFor(() -> count(districts) == 3 && count(scenes) == 2 && count(categories) == 4);

        ((RadioButton) index.findViewById(R.id.rb_recovery_active)).setChecked(true);
        // The active list's recycler view is found by tag because its PullToRefreshRecyclerView
        // wrapper is found that way.
        RecyclerView actives = ((PullToRefreshRecyclerView) fragment(tab, Fragment_Category_Active.class).getView()
                .findViewWithTag("PullToRefreshRecyclerView")).getRefreshableView();
        Ui.waitFor(() -> actives.getAdapter() != null && actives.getAdapter().getItemCount() == 2);

        ((RadioButton) index.findViewById(R.id.rb_recovery_nearby)).setChecked(true);
        PullToRefreshListView nearby = (PullToRefreshListView) fragment(tab, Fragment_Category_Nearby.class).getView()
                .findViewById(R.id.lv);
        // The nearby list's first page holds 10 rows.
        Ui.waitFor(() -> rows(nearby.getRefreshableView()) == 10);
        Ui.settle();
        // No position has been set yet, so rows show no distance; once one is set, the list
        // refills with distances.
        assertFalse(shown(nearby.getRefreshableView()).contains("KM"));
        locate(31.2355, 121.5055);
        Ui.waitFor(() -> shown(nearby.getRefreshableView()).contains("KM"));
        String first = Ui.text(nearby.getRefreshableView().getAdapter().getView(1, null, nearby.getRefreshableView()));
        // The first row is expected to be the nearest place, at 0.1 KM from the position set
        // above.
        assertTrue(first, first.contains("陆家嘴亲子乐园") && first.contains("0.1 KM"));
        Ui.pullUp(nearby);
        // Pulling up asks for the next page; the toast means there is none, and the row count
        // stays at 10.
        Ui.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(nearby.getRefreshableView()));

        categories.performItemClick(categories.getChildAt(0), 0, 0);
        // Tapping the first category opens the sub-category screen with parent_id 1.
        assertEquals(1, started(To_Classfiy_Activity.class).getLongExtra("parent_id", 0));
    }

    @Test
    public void subCategoryListsItsProductsAndFiltersByLabel() throws Exception {
        locate(31.2304, 121.4589);
        To_Classfiy_Activity a = category();
        ListView products = list(a, R.id.activity_classfiy_listview);
        RecyclerView labels = (RecyclerView) a.findViewById(R.id.rv_classfiy);
        // The product list and the label strip load separately, so the wait covers both.
        Ui.waitFor(() -> rows(products) == 3 && labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2);
        Ui.settle();
        TextView label = (TextView) labels.getChildAt(0).findViewById(R.id.txt_classify_label1);
        assertEquals("本帮菜", label.getText().toString());
        // Tapping the first label filters the list from 3 rows to 2, keeping 本帮红烧肉 and dropping
        // 蟹粉小笼.
        label.performClick();
        Ui.waitFor(() -> rows(products) == 2 && shown(products).contains("本帮红烧肉"));
        assertTrue(!shown(products).contains("蟹粉小笼"));
    }

    @Test
    public void districtAndSceneListsHoldTheirProducts() throws Exception {
        locate(31.2304, 121.4589);
        // The TYPE extra chooses whether district_id is read as a business district or, below, as
        // a scene.
        To_Classfiy_Activity district = open(To_Classfiy_Activity.class, new Intent()
                .putExtra("category_name", "南京西路").putExtra("district_id", 1L).putExtra("TYPE", To_Classfiy_Activity.BUSINESS));
        ListView shop1 = list(district, R.id.activity_classfiy_listview);
        Ui.waitFor(() -> rows(shop1) == 3 && shown(shop1).contains("静安小馆"));
        To_Classfiy_Activity scene = open(To_Classfiy_Activity.class, new Intent()
                .putExtra("category_name", "周末遛娃").putExtra("district_id", 1L).putExtra("TYPE", To_Classfiy_Activity.SCENE));
        ListView kids = list(scene, R.id.activity_classfiy_listview);
        Ui.waitFor(() -> rows(kids) == 3 && shown(kids).contains("周末手工课") && shown(kids).contains("桌游畅玩3小时"));
    }

    @Test
    public void mailProductsFromAProductRowsTag() throws Exception {
        locate(31.2304, 121.4589);
        To_Classfiy_Activity a = category();
        ListView products = list(a, R.id.activity_classfiy_listview);
        Ui.waitFor(() -> rows(products) == 3);
        // The scan starts at adapter position 2 and taps the txt_sign tag on every row whose text
        // contains the mail product's name.
        for (int i = 2; i < products.getAdapter().getCount(); i++) {
            View row = products.getAdapter().getView(i, null, products);
            if (Ui.text(row).contains("真空装红烧肉")) {
                row.findViewById(R.id.txt_sign).performClick();
            }
        }
        To_MailProduct_Activity mail = Ui.next(To_MailProduct_Activity.class);
        ListView mailList = list(mail, R.id.lv);
        Ui.waitFor(() -> rows(mailList) == 2 && shown(mailList).contains("护手霜礼盒") && shown(mailList).contains("邮寄"));
        // Position 1 is the first data row below the pull-to-refresh header.
        mailList.performItemClick(null, 1, 0);
        started(To_Video_Activity.class);
    }

    @Test
    public void productPageWithPraiseBrightSpotsAndLinks() throws Exception {
        // User 2 is signed in, so opening the page records a footpoint and allows praise.
        signIn(2);
        To_Video_Activity a = product(1, 1, 1);
        // The screen sets its list's adapter, and so its header, only when the product's answer comes.
        Ui.waitFor(() -> "蟹粉小笼（8只）".equals(text(header(a), R.id.tv_product_name)));
        View header = header(a);
        assertEquals("静安小馆", text(header, R.id.tv_shop_name));
        assertEquals("立即购买", text(a.getWindow().getDecorView(), R.id.txt_buy));
        assertTrue(text(header, R.id.rb_pro_go).startsWith("2人"));
        // Opening the page as a signed-in user adds exactly one row to footpoints.
        assertEquals(1, server.state.table("footpoints").size());

        Ui.click(a, R.id.iv_video_good);
        // Praise is a toggle: the first tap selects the icon, shows "1人" and adds a praises row
        // for user 2; the second tap undoes all three.
        Ui.waitFor(() -> a.findViewById(R.id.iv_video_good).isSelected() && text(header, R.id.rb_pro_like).startsWith("1人"));
        assertEquals(2, server.state.find("praises", "product_id", 1).get("user_id").getAsInt());
        GridView praisers = (GridView) fragment(a.getSupportFragmentManager(), Pro_Portrait_Fragment.class).getView()
                .findViewById(R.id.gv_portrait);
        // The praisers' grid is in Pro_Portrait_Fragment; tapping the first head opens that user's
        // personal page.
        praisers.getAdapter().getView(0, null, praisers).findViewById(R.id.img_head).performClick();
        assertEquals(2, started(User_Personal_Activity.class).getLongExtra("user_id", 0));
        Ui.click(a, R.id.iv_video_good);
        Ui.waitFor(() -> !a.findViewById(R.id.iv_video_good).isSelected() && text(header, R.id.rb_pro_like).startsWith("0人"));
        assertEquals(0, server.state.table("praises").size());

        ListView page = list(a, R.id.lv);
        // Scrolls far down the page and lets a second of main-looper time run before the question
        // and comment fragments are looked up and waited on.
        page.scrollListBy(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ask = fragment(a.getSupportFragmentManager(), Ask_ProDetail_Fragment.class).getView();
        View comments = fragment(a.getSupportFragmentManager(), Comment_ProDetail_Fragment.class).getView();
        // The page's Q&A fragment shows 1 question and its comments fragment shows 2 comments.
        Ui.waitFor(() -> count((ListView) ask.findViewById(R.id.lv_pro_comment)) == 1
                && count((ListView) comments.findViewById(R.id.lv_pro_comment)) == 2);

        header.findViewById(R.id.txt_check_detail).performClick();
        To_LightDetail_Activity light = Ui.next(To_LightDetail_Activity.class);
        ListView spots = (ListView) light.findViewById(R.id.lv);
        Ui.waitFor(() -> spots.getAdapter() != null && Ui.text(spots.getAdapter().getView(0, null, spots)).contains("一笼小笼的讲究"));
        header.findViewById(R.id.tv_shop_name).performClick();
        // The shop link is checked only by its shop_id extra, so any target screen is accepted.
        assertEquals(1, started(null).getLongExtra("shop_id", 0));
        header.findViewById(R.id.iv_shop_address).performClick();
        started(To_Map_Activity.class);
        Ui.click(a, R.id.tv_product_join);
        started(To_Join_Activity.class);
        header.findViewById(R.id.txt_cheaper_buy).performClick();
        started(To_CheapBuy_Activity.class);
        header.findViewById(R.id.iv_video_play).performClick();
        started(To_Play_Video_Activity.class);
    }

    @Test
    public void praiseAndJoinAskASignedOutUserToSignIn() throws Exception {
        // No one is signed in here, so every action that needs a user sends the user to fast
        // login.
        To_Video_Activity a = product(2, 3, 1);
        Ui.waitFor(() -> "日式单色美甲".equals(text(header(a), R.id.tv_product_name)));
        Ui.click(a, R.id.iv_video_good);
        started(User_FastLogin_Activity.class);
        Ui.click(a, R.id.tv_product_join);
        started(User_FastLogin_Activity.class);
        assertEquals(0, server.state.table("praises").size());
        // No footpoint is written either, because a visit is recorded only for a signed-in user.
        assertEquals(0, server.state.table("footpoints").size());
    }

    @Test
    public void replyWithAPhotoThenCommentWithARecordedVideo() throws Exception {
        signIn(1);
        To_Pro_Comment_Activity a = open(To_Pro_Comment_Activity.class, new Intent().putExtra("shop_id", 1L));
        ListView comments = list(a, R.id.lv);
        // A tap on a row opens the reply bar only once the can_comment answer has come too.
        Ui.waitFor(() -> rows(comments) == 2 && shown(comments).contains("回复 老周") && a.canComment);
        // Picks the first comment to reply to; the new reply then shows as addressed to that
        // comment's author.
        comments.performItemClick(null, 1, 0);
        Ui.click(a, R.id.iv_camera);
        // The camera app writes the photo where it was asked to, and answers OK.
        Intent takePhoto = shadowOf(a).getNextStartedActivityForResult().intent;
        Files.copy(Paths.get("stubs/server/files/placeholder.png"),
                new File(Environment.getExternalStorageDirectory(), "image.JPEG").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The screen reads the photo from external storage when the result arrives, so the file is
        // copied there before the OK result is delivered.
        shadowOf(a).receiveResult(takePhoto, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_img_comment).getVisibility());
        ((EditText) a.findViewById(R.id.et_input)).setText("同去同去");
        Ui.click(a, R.id.txt_release);
        Ui.waitFor(() -> rows(comments) == 3 && shown(comments).contains("回复 阿雅: 同去同去"));
        JsonObject reply = server.state.find("shop_comments", "content", "同去同去");
        // The stored reply points to comment 2 as its parent and keeps the photo's width.
        assertEquals(2, reply.get("reply_id").getAsInt());
        assertEquals(24, reply.get("image_width").getAsInt());

        Ui.click(a, R.id.layout_other);
        Ui.click(a, R.id.iv_dv);
        To_ReleaseDynamic_TheVideo_Activity recorder = Ui.next(To_ReleaseDynamic_TheVideo_Activity.class);
        MovieRecorderView camera = (MovieRecorderView) recorder.findViewById(R.id.mrv_record);
        SurfaceView surface = (SurfaceView) camera.getChildAt(0);
        // Robolectric's fake surface holder only keeps its callbacks, so surfaceCreated is called
        // by hand to tell the recorder its preview surface is ready.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        View press = recorder.findViewById(R.id.tv_pressToRecord);
        // Pressing down starts recording; the press is held for two seconds of looper time and
        // then released, which finishes the clip.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // What the camera records, and the frame its decoder gives back.
        Files.copy(Paths.get("stubs/server/files/video.mp4"), camera.getVecordFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Registers a 4x3 frame at time 1 for the recorded file, so a thumbnail can be taken from
        // the clip.
        ShadowMediaMetadataRetriever.addFrame(camera.getVecordFile().getAbsolutePath(), 1,
                Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the press is released, the recorder opens the preview screen where the comment
        // text is entered.
        To_ProCommentVideo_Activity preview = Ui.next(To_ProCommentVideo_Activity.class);
        ((EditText) preview.findViewById(R.id.et_content)).setText("看师傅包小笼");
        Ui.click(preview, R.id.tv_release);
        Ui.waitFor(() -> rows(comments) == 4);
        JsonObject video = server.state.find("shop_comments", "content", "看师傅包小笼");
        // The stored video comment has both an .mp4 clip URL and a .png cover URL.
        assertTrue(video.get("video_url").getAsString().endsWith(".mp4"));
        assertTrue(video.get("video_image_url").getAsString().endsWith(".png"));

        Ui.click(a, R.id.layout_other);
        // After the two new comments, opening the options again gives the limit toast.
        assertEquals("感谢您的厚爱，当前评论数已超限制!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askAQuestionAndSeeMyQuestions() throws Exception {
        signIn(1);
        // Type 2 shows the questions for one shop and product; the shop and product extras are
        // needed only for that type.
        To_MyQuestion_Activity a = open(To_MyQuestion_Activity.class, new Intent().putExtra("shop_id", 1L)
                .putExtra("product_id", 1L).putExtra("type", 2).putExtra("shop_name", "静安小馆"));
        ListView questions = list(a, R.id.lv);
        Ui.waitFor(() -> rows(questions) == 1 && shown(questions).contains("周末需要排队吗？"));
        Ui.click(a, R.id.txt_release);
        // An empty question is refused on the device with a toast.
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_question)).setText("可以带宠物吗？");
        Ui.click(a, R.id.txt_release);
        Ui.waitFor(() -> rows(questions) == 2);
        // The new question is at position 1, the top data row, above the older one, and the
        // questions table now has 2 rows.
        assertTrue(Ui.text(questions.getAdapter().getView(1, null, questions)).contains("可以带宠物吗？"));
        assertEquals(2, server.state.table("questions").size());

        // Type 1 lists only the signed-in user's own questions, so just the one asked above
        // appears.
        To_MyQuestion_Activity mine = open(To_MyQuestion_Activity.class, new Intent().putExtra("type", 1));
        ListView myList = list(mine, R.id.lv);
        Ui.waitFor(() -> rows(myList) == 1 && shown(myList).contains("可以带宠物吗？"));
    }

    @Test
    public void shopPageWithProductsAndServiceStars() throws Exception {
        To_ShopDetail_Activity a = open(To_ShopDetail_Activity.class, new Intent().putExtra("shop_id", 1L));
        // This list is used unwrapped, so count() counts every adapter item.
        ListView products = (ListView) a.findViewById(R.id.lv);
        Ui.waitFor(() -> "静安小馆".equals(text(a.getWindow().getDecorView(), R.id.tv_shop_name)) && count(products) == 3);
        assertEquals("上海市静安区南京西路1266号", text(a.getWindow().getDecorView(), R.id.tv_shop_address));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_shop_star).getVisibility());
        Ui.click(a, R.id.ll_shop_star);
        To_Star_List_Activity stars = Ui.next(To_Star_List_Activity.class);
        RecyclerView rv = (RecyclerView) stars.findViewById(R.id.rv_star);
        Ui.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Tapping a product opens its page with the shop's id.
        products.performItemClick(null, 0, 0);
        assertEquals(1, started(To_Video_Activity.class).getLongExtra("shop_id", 0));
    }

    @Test
    public void mapMarksTheShopAndNavigatesFromHere() throws Exception {
        To_ShopDetail_Activity shop = open(To_ShopDetail_Activity.class, new Intent().putExtra("shop_id", 1L));
        Ui.waitFor(() -> "静安小馆".equals(text(shop.getWindow().getDecorView(), R.id.tv_shop_name)));
        Ui.click(shop, R.id.iv_shop_address);
        To_Map_Activity map = Ui.next(To_Map_Activity.class);
        MapView view = (MapView) map.findViewById(R.id.map);
        Marker marker = view.getMap().getMapScreenMarkers().get(0);
        // The marker sits exactly on the shop's coordinates, and its info window shows the shop's
        // name.
        assertEquals(31.2304, marker.getPosition().latitude, 1e-9);
        assertEquals(121.4589, marker.getPosition().longitude, 1e-9);
        assertEquals("静安小馆", text(view, R.id.txt_title));
        view.findViewById(R.id.img_lead).performClick();
        Dialog lead = ShadowDialog.getLatestDialog();
        lead.findViewById(R.id.txt_lead_gd).performClick();
        Ui.settle();
        // With no device position yet, choosing navigation starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Once a position is reported, the route screen opens and then hands over to the
        // navigation screen, closing itself.
        locate(31.2355, 121.5055);
        Ui.settle();
        SimpleGPSNaviActivity route = Ui.next(SimpleGPSNaviActivity.class);
        Ui.settle();
        SimpleNaviActivity navi = Ui.next(SimpleNaviActivity.class);
        // The start point is the device position and the end point is the shop, both given as
        // latitude,longitude.
        assertEquals("起点：31.2355,121.5055", text(navi.getWindow().getDecorView(), R.id.txt_navi_start));
        assertEquals("终点：31.2304,121.4589", text(navi.getWindow().getDecorView(), R.id.txt_navi_end));
        assertTrue(route.isFinishing());
    }

    @Test
    public void aRouteThatFailsCanBeRetriedOrOpenedInTheSystemMap() throws Exception {
        LocationModel shop = new LocationModel();
        shop.setLatitude_gd(31.2304);
        shop.setLongitude_gd(121.4589);
        shop.setAddress_name("静安小馆");
        // The route screen is started directly with the shop's position, without going through the
        // map.
        SimpleGPSNaviActivity route = open(SimpleGPSNaviActivity.class, new Intent().putExtra("location", shop));
        Ui.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        route.findViewById(R.id.gps_start_navi_button).performClick();
        // Starting navigation shows a progress dialog; once the route attempt ends, the dialog is
        // gone and the screen stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Ui.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Ui.click(route, R.id.gps_start_navi_system);
        // The fallback opens the system map with a geo: URI of the shop's coordinates and a
        // URL-encoded name query.
        assertEquals("geo:31.2304,121.4589?q=" + Uri.encode("静安小馆"), started(null).getDataString());
        assertFalse(route.isFinishing());
    }

    @Test
    public void favouritesAndHistoryListWhatIPraisedAndOpened() throws Exception {
        locate(31.2355, 121.5055);
        signIn(2);
        To_Video_Activity first = product(1, 1, 1);
        Ui.waitFor(() -> "蟹粉小笼（8只）".equals(text(header(first), R.id.tv_product_name)));
        // Praising product 1 puts it in favourites; opening product 2 afterwards makes it the most
        // recent history entry.
        Ui.click(first, R.id.iv_video_good);
        Ui.waitFor(() -> first.findViewById(R.id.iv_video_good).isSelected());
        To_Video_Activity second = product(2, 3, 1);
        Ui.waitFor(() -> "日式单色美甲".equals(text(header(second), R.id.tv_product_name)));

        To_FavoriteOrHistory_Activity liked = open(To_FavoriteOrHistory_Activity.class,
                new Intent().putExtra("isFavorite", true));
        ListView likedList = list(liked, R.id.lv);
        Ui.waitFor(() -> rows(likedList) == 1 && shown(likedList).contains("蟹粉小笼"));
        // The distance is measured from the position set at the start to the shop, giving 4.5 km.
        assertTrue(shown(likedList), shown(likedList).contains("4.5 km"));
        To_FavoriteOrHistory_Activity history = open(To_FavoriteOrHistory_Activity.class, new Intent());
        ListView historyList = list(history, R.id.lv);
        Ui.waitFor(() -> rows(historyList) == 2);
        // History lists the newest first: product 2 at position 1 and product 1 at position 2,
        // which the tap opens.
        assertTrue(Ui.text(historyList.getAdapter().getView(1, null, historyList)).contains("日式单色美甲"));
        historyList.performItemClick(null, 2, 0);
        assertEquals(1, started(null).getLongExtra("product_id", 0));
    }

    @Test
    public void aStaleSessionOnFavouritesSignsTheUserOut() throws Exception {
        locate(31.2304, 121.4589);
        signIn(2);
        // Dropping every server session makes the stored token stale while the app still holds
        // loginInfo.
        server.state.sessions.clear();
        open(To_FavoriteOrHistory_Activity.class, new Intent().putExtra("isFavorite", true));
        // The favourites request is rejected; the app then clears loginInfo and opens fast login.
        Ui.waitFor(() -> KApplication.loginInfo == null);
        Ui.next(User_FastLogin_Activity.class);
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's position, as its location service reports it. */
    private static void locate(double lat, double lng) {
        // Robolectric passes the simulated GPS fix to the app's location listeners.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Signed in as the app's own sign-in leaves it: a live session and KApplication.loginInfo. */
    private void signIn(long userId) {
        // The server session is created first, then parsed into UserInfo the same way the app
        // stores it, so later requests carry a session the server accepts.
        JsonObject session = server.state.signIn(server.state.find("users", "user_id", userId));
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(session.toString());
    }

    /** The product page as a list row opens it. */
    private static To_Video_Activity product(long shopId, long productId, int type) {
        // Type, like the ids, is passed through as an intent extra unchanged.
        return open(To_Video_Activity.class, new Intent().putExtra("shop_id", shopId).putExtra("product_id", productId)
                .putExtra("type", type));
    }

    /** The sub-category screen as Fragment_Category_New opens it for its first category. */
    private static To_Classfiy_Activity category() {
        return open(To_Classfiy_Activity.class, new Intent().putExtra("category_id", 1L).putExtra("category_name", "美食")
                .putExtra("parent_id", 1L).putExtra("fromFind", true));
    }

    /** Types the text in the search box and taps search. */
    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // The search button is txt_cancel, as on the search screens.
        Ui.click(a, R.id.txt_cancel);
    }

    /** The header of the product page's list (below the pull-to-refresh row). */
    private static View header(To_Video_Activity a) {
        ListView page = list(a, R.id.lv);
        // Before the product answer sets the adapter, this returns a blank View, so text() gives
        // "" inside the wait instead of failing; position 1 skips the pull-to-refresh row.
        return page.getAdapter() == null ? new View(a) : page.getAdapter().getView(1, null, page);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next screen the app started (of the type unless null), not started here. */
    private static Intent started(Class<?> type) {
        // Idling first lets any pending startActivity call run; each call takes one intent off
        // Robolectric's queue of started screens, so tests read launches in order.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Starts the screen with the extras its caller puts in. */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setClass targets the screen, and setup() runs it through create, start and resume before
        // returning it.
        return Robolectric.buildActivity(type, extras.setClass(app(), type)).setup().get();
    }

    private static String text(View root, int id) {
        TextView v = (TextView) root.findViewById(id);
        // Gives "" when the view is absent, which keeps wait conditions from throwing.
        return v == null ? "" : v.getText().toString();
    }

    private static int count(AdapterView<?> v) {
        // Gives 0 while no adapter is set; otherwise it counts every adapter item, headers
        // included.
        return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    private static ListView list(Activity a, int id) {
        // The id names a PullToRefreshListView; the ListView inside it holds the adapter.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The text of the list's rows as the user sees them. */
    private static String shown(ListView list) {
        // Joins the text of every adapter item, headers and footers included, so contains() can
        // search the whole list at once.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(Ui.text(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Data rows of a list (not its header and footer rows). */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Leaves out header and footer items, e.g. 4 adapter items with 1 header and 0 footers
        // give 3 rows; 0 while no adapter is set.
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
