/*
 * Holds one image entry as a serializable bean and turns a tap on it into navigation. onClickEvent
 * plays the entry's video when it has one and skipping is off; otherwise it calls
 * dispatchClickEvent. That method picks one destination by a fixed priority: product first, then,
 * under a nonzero active_id, wish, face, life, queue, the nav_type 2 web page and finally the
 * generic active. Five of those seven destinations record an event through EventRecord_Constants
 * before the screen starts. Subclasses override the dispatch to record other event constants, and
 * the getters for nav_type, products, width and height replace unset values with defaults.
 */
package com.peldevio.user.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.peldevio.user.To_LookValueList_Activity;
import com.peldevio.user.To_Play_Video_Activity;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.To_WapCommon_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.event.EventRecord_Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexTitleImage_Info implements Serializable {
    /**
     * Kept at 1L so that serialized instances stay readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String url;
    private String video_url;
    private String video_image_url;
    /**
     * 1 marks an entry with its own video; onClickEvent plays it only when is_skip is also 0.
     */
    private int has_video;
    private Integer praise;
    private Integer is_praised;
    /**
     * Any nonzero value sends a tap to the product screen ahead of every other field, and shop_id
     * and prod_has_video are passed along with it.
     */
    private long product_id;
    private long shop_id;
    private String share_url;
    private String title;
    private String content;
    private String share_small_image;
    /**
     * Nonzero enables the second group of destinations in dispatchClickEvent; when both this and
     * product_id are 0, a tap that passes the video check does nothing.
     */
    private long active_id;
    private String wish_url;
    private int is_wish;
    private int is_face;
    private long life_id;
    private String video_url_enc;
    private long video_id;
    private int is_queue;
    private String url_new;
    private String image_url;
    private int is_show;
    private int active_type;
    private String home_title;
    private String home_content;
    private String nav_url;
    /**
     * Boxed so it can be absent; getNav_type turns null into 1, and only the value 2 selects the
     * web page branch.
     */
    private Integer nav_type;
    private int is_cycle; //是否循环播放
    private int is_alert; //是否弹出
    /**
     * Created on the first getProducts call when unset, so readers of the getter never see null.
     */
    private List<Product_Info> products; // 一大波
    /**
     * width and height fall back to 750 and 644 in their getters when they are 0; width_new and
     * height_new are returned as stored.
     */
    private int width, height, width_new, height_new;
    private int prod_has_video;
    private int is_showTxt;
    private int is_skip; // 是否跳过视频

    public IndexTitleImage_Info() {
    }

    /**
     * 在子activity实现点击事件
     *
     * @param context
     */
    public void onClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
        // Both conditions must hold: is_skip 0 with has_video 1 goes to the player with this whole
        // entry, while any other pair, for example is_skip 1 with has_video 1, falls through to
        // the type-based dispatch.
        if (getIs_skip() == 0 && getHas_video() == 1) {
            To_Play_Video_Activity.actionstart(context, this);
        } else {
            // The dispatch is overridable, so on a subclass instance this call runs the subclass
            // version.
            dispatchClickEvent(context, httpRequestUtils);
        }
    }

    /**
     * 不播放视频时按类型跳转
     *
     * @param context
     */
    public void dispatchClickEvent(Context context, final HttpRequestUtils httpRequestUtils) {
        // Product wins over everything: an entry with product_id 7 and active_id 3 goes to the
        // product screen, and active_id is ignored.
        if (getProduct_id() != 0) {
            // The event is recorded before the screen starts, with the entry id, the product id
            // and the product event type.
            EventRecord_Constants.record(httpRequestUtils, getId(), getProduct_id(),
                    EventRecord_Constants.HOMEIMAGE_PROD);

            To_Video_Activity.actionStart(context, getShop_id(), getProduct_id(), getProd_has_video());
        } else if (getActive_id() != 0) {
            if (getIs_wish() == 1) {
                EventRecord_Constants.record(httpRequestUtils, getId(),
                        null, EventRecord_Constants.HOMEIMAGE_WISH);

                Intent intent = new Intent(context, To_WishList_Activity.class);
                context.startActivity(intent);

            } else if (getIs_face() == 1) {
                EventRecord_Constants.record(httpRequestUtils, getId(),
                        null, EventRecord_Constants.HOMEIMAGE_FACE);

                Intent intent2 = new Intent(context, To_LookValueList_Activity.class);
                context.startActivity(intent2);
            } else if (getLife_id() > 0) {
                EventRecord_Constants.record(httpRequestUtils, getId(),
                        getLife_id(), EventRecord_Constants.HOMEIMAGE_LIFE);

                To_LifeHouseDetail_Activity.actionStart(context, getLife_id(), null);
            } else if (getIs_queue() == 1) {
                // When the static loginInfo is null the user is sent to fast login instead of the
                // queue screen; once it is set, the queue screen opens directly. Neither path
                // records an event.
                if (KApplication.loginInfo == null) {
                    // Writes the marker value under "isActivity" in the "myPreference" file;
                    // commit writes synchronously, so the value is stored before the login screen
                    // is started.
                    SharedPreferences pref = context.getSharedPreferences(
                            "myPreference", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("isActivity", "111");
                    editor.commit();
                    // Shows a short prompt asking the user to log in first, then opens the
                    // fast-login screen.
                    Toast.makeText(context, "请您先登录", Toast.LENGTH_SHORT).show();
                    User_FastLogin_Activity.actionStart(context, 1);
                } else {
                    To_Rank_Dynamic_Activity.actionstart(context);
                }

            } else if (getNav_type() == 2) {
                // Reached only when nav_type is 2; getNav_type has already replaced null with 1,
                // so the comparison above cannot unbox a null. The page address travels in the
                // "url" extra, and no event is recorded.
                Intent intent = new Intent(context, To_WapCommon_Activity.class);
                intent.putExtra("url", getNav_url());
                context.startActivity(intent);
            } else {
                // Fallback for an active with no matching flag: it records the active event with
                // the active id, then lets KApplication.toActive choose the screen from
                // active_type.
                long idd = getActive_id();

                EventRecord_Constants.record(httpRequestUtils, getId(),
                        idd, EventRecord_Constants.HOMEIMAGE_ACTIVE);

                KApplication.toActive(context, getActive_type(), idd);
            }
        }
    }

    @Override
    public String toString() {
        // Lists only the fields up to share_small_image; later fields such as active_id or
        // nav_type do not appear.
        return "IndexTitleImage_Info [id=" + id + ", url=" + url
                + ", video_url=" + video_url + ", video_image_url="
                + video_image_url + ", has_video=" + has_video + ", praise="
                + praise + ", is_praised=" + is_praised + ", product_id="
                + product_id + ", shop_id=" + shop_id + ", share_url="
                + share_url + ", title=" + title + ", content=" + content
                + ", share_small_image=" + share_small_image + "]";
    }

    public int getIs_cycle() {
        return is_cycle;
    }

    public int getIs_alert() {
        return is_alert;
    }

    public void setIs_cycle(int is_cycle) {
        this.is_cycle = is_cycle;
    }

    public void setIs_alert(int is_alert) {
        this.is_alert = is_alert;
    }

    public void setNav_url(String nav_url) {
        this.nav_url = nav_url;
    }

    public void setNav_type(Integer nav_type) {
        this.nav_type = nav_type;
    }

    public String getNav_url() {
        return nav_url;
    }

    /**
     * Writes the default back into the field, so after the first read a missing nav_type stays 1
     * for later reads and for serialization.
     */
    public Integer getNav_type() {
        if (nav_type == null) {
            nav_type = 1;
        }
        return nav_type;
    }

    public String getHome_content() {
        return home_content;
    }

    public void setHome_content(String home_content) {
        this.home_content = home_content;
    }

    public int getIs_showTxt() {
        return is_showTxt;
    }

    public void setIs_showTxt(int is_showTxt) {
        this.is_showTxt = is_showTxt;
    }

    public String getHome_title() {
        return home_title;
    }

    public void setHome_title(String home_title) {
        this.home_title = home_title;
    }

    public int getActive_type() {
        return active_type;
    }

    public void setActive_type(int active_type) {
        this.active_type = active_type;
    }

    public int getHas_video() {
        return has_video;
    }

    public void setHas_video(int has_video) {
        this.has_video = has_video;
    }

    public String getUrl_new() {
        return url_new;
    }

    public void setUrl_new(String url_new) {
        this.url_new = url_new;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url_enc() {
        return video_url_enc;
    }

    public void setVideo_url_enc(String video_url_enc) {
        this.video_url_enc = video_url_enc;
    }

    public String getWish_url() {
        return wish_url;
    }

    public void setWish_url(String wish_url) {
        this.wish_url = wish_url;
    }

    public int getIs_wish() {
        return is_wish;
    }

    public void setIs_wish(int is_wish) {
        this.is_wish = is_wish;
    }

    public int getIs_queue() {
        return is_queue;
    }

    public void setIs_queue(int is_queue) {
        this.is_queue = is_queue;
    }

    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public long getActive_id() {
        return active_id;
    }

    public void setActive_id(long active_id) {
        this.active_id = active_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare_small_image() {
        return share_small_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShare_small_image(String share_small_image) {
        this.share_small_image = share_small_image;
    }

    public long getProduct_id() {
        return product_id;
    }

    public long getShop_id() {
        return shop_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public Integer getIs_praised() {
        return is_praised;
    }

    public void setIs_praised(Integer is_praised) {
        this.is_praised = is_praised;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_image_url() {
        return video_image_url;
    }

    public void setVideo_image_url(String video_image_url) {
        this.video_image_url = video_image_url;
    }

    public long getLife_id() {
        return life_id;
    }

    public void setLife_id(long life_id) {
        this.life_id = life_id;
    }

    /**
     * Stores the new empty list in the field, so items added to the returned list remain on this
     * entry; a list passed to setProducts is returned as it is.
     */
    public List<Product_Info> getProducts() {
        if (products == null)
            products = new ArrayList<>();
        return products;
    }

    public void setProducts(List<Product_Info> products) {
        this.products = products;
    }

    /**
     * Zero means unset: a width of 0 returns 750 and a width of 640 returns 640. Unlike
     * getNav_type, the stored field stays 0.
     */
    public int getWidth() {
        return width == 0 ? 750 : width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getProd_has_video() {
        return prod_has_video;
    }

    public void setProd_has_video(int prod_has_video) {
        this.prod_has_video = prod_has_video;
    }

    /**
     * Same rule as getWidth, with 644 as the fallback height.
     */
    public int getHeight() {
        return height == 0 ? 644 : height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * No fallback here: an unset width_new reads as 0.
     */
    public int getWidth_new() {
        return width_new;
    }

    public void setWidth_new(int width_new) {
        this.width_new = width_new;
    }

    public int getHeight_new() {
        return height_new;
    }

    public void setHeight_new(int height_new) {
        this.height_new = height_new;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(int is_skip) {
        this.is_skip = is_skip;
    }
}
