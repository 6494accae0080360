/*
 * Describes one carousel banner as a serializable bean and also decides where a tap on it leads.
 * onClickEvent tests the flags in a fixed order: wish pool, face, a positive life_id, the queue
 * flag, native navigation when nav_type is 1, and otherwise a web page from nav_url. The first
 * match wins, so a banner with several flags set follows only the earliest one. The wish, face,
 * life and native branches record an event through EventRecord_Constants before opening a screen,
 * while the queue and web-page branches record none. The image size getters report 5 by 3 for an
 * unset size without changing the fields.
 */
package com.peldevio.user.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.peldevio.user.To_LookValueList_Activity;
import com.peldevio.user.To_WapCommon_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.event.EventRecord_Constants;

import java.io.Serializable;

/**
 * 轮播图对象
 */
public class RecyclePic implements Serializable {
	
	/**
	 * Fixes the serial version so instances serialized with a compatible field layout can still be
	 * read back after the class is edited.
	 */
	private final static long		serialVersionUID	= 1L;
	/**
	 * 广告ID  int
	 */
	private long       active_id;
	/**
	 * ID
	 */
	private Long id;
	/**
	  * 分类ID int
	  */
	private int category_id;
	/**
	 * 活动标题 String
	 */
	private String                   title;
	
	/**
	 * 分类名称 String
	 */
	private String                   category_name;
	
	/**
	 * 活动内容 String
	 */
	private String                   content;
	/**
	 * Banner URL String
	 */
	private String                   banner;
	/**
	 * 图片URL String
	 */
	private String                   image_url;
	private int is_show;
	/**
	 *分享链接
	 */
	private String share_url;
	/**
	 *新版 广告图地址 String	    否
	 */
	private String show_image;
	/**
	 *新版 广告图片高度 Int		    否
	 */
	private int              show_image_height;
	/**
	 *新版 广告图片宽度 Int		    否
	 */
	private int              show_image_width;
	/**
	 *活动开始时间 String yyyy-MM-dd HH:mm:ss	    否
	 */
	private String                   start_at;
	/**
	 *活动结束时间 String yyyy-MM-dd HH:mm:ss	    否
	 */
	private String                   end_at;
	
	/**  活动类型
	 */
	private int              type;
	/**  参加搭配排位列表,1为是，0为否
	 */
	private int              is_queue;
	/**  是否是许愿池,1为是，0为否
	 */
	private int              is_wish;
	/**  是否是转脸,1为是，0为否
	 */
	private int              is_face;
	/**  导航类型,1为 原生，0为 跳转至网络地址
	 */
	private Integer          nav_type;
	/**  跳转地址 String,跳转至网络地址
	 */
	private String           nav_url;
	/**  排序
	 */
	private Integer           sort;
	/**  许愿池链接
	 */
	private String           wish_url;
	/**  经纪人生活馆ID
	 */
	private long           life_id;
	
	/**广告ID  int*/
	public long getActive_id() {
		return active_id;
	}
	public String getBanner() {
		return banner;
	}
	
	public int getCategory_id() {
		return category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	
	public String getContent() {
		return content;
	}
	public String getEnd_at() {
		return end_at;
	}
	public Long getId() {
		return id;
	}
	public String getImage_url() {
		return image_url;
	}
	public int getIs_face() {
		return is_face;
	}
	public int getIs_show() {
		return is_show;
	}
	public int getIs_wish() {
		return is_wish;
	}
	public long getLife_id() {
		return life_id;
	}
	public Integer getNav_type() {
		return nav_type;
	}
	public String getNav_url() {
		return nav_url;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getShow_image() {
		return show_image;
	}
	/**
	 * A zero height, which is the int default when nothing was set, is reported as 3 without
	 * changing the field. Together with the width fallback of 5, an unset image gets a 5:3 shape.
	 */
	public int getShow_image_height() {
		if (show_image_height == 0) {
			return 3;
		}
		return show_image_height;
	}
	/**
	 * Falls back to 5 for a zero width; this pairs with the 3 returned by the height getter.
	 */
	public int getShow_image_width() {
		if (show_image_width == 0) {
			return 5;
		}
		return show_image_width;
	}
	public Integer getSort() {
		return sort;
	}
	public String getStart_at() {
		return start_at;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getWish_url() {
		return wish_url;
	}
	/**
	 * 处理轮播图点击跳转
	 */
	public void onClickEvent(Context context, HttpRequestUtils httpRequestUtils) {
		// Only the first matching branch runs. For example, with is_wish 1 and life_id 7, the wish
		// list opens and the life house is ignored.
		if (getIs_wish() == 1) {
			//许愿池
			EventRecord_Constants.record(httpRequestUtils, getActive_id(),
					null, EventRecord_Constants.ACTIVE_WISH);
			Intent Intent1 = new Intent(context, To_WishList_Activity.class);
			// Passes wish_url to the wish list screen under the key "wish_url".
			Intent1.putExtra("wish_url", getWish_url());
			context.startActivity(Intent1);
			
		} else if (getIs_face() == 1) {
			//转脸包
			EventRecord_Constants.record(httpRequestUtils, getActive_id(),
					null, EventRecord_Constants.ACTIVE_FACE);
			Intent Intent2 = new Intent(context,
					To_LookValueList_Activity.class);
			context.startActivity(Intent2);
			
		} else if (getLife_id() > 0) {
			//生活馆
			EventRecord_Constants.record(httpRequestUtils, getActive_id(),
					getLife_id(), EventRecord_Constants.ACTIVE_LIFE);
			// Reached only when neither the wish flag nor the face flag is 1 and life_id is above
			// 0; a zero or negative id falls through to the later checks. The same life id goes to
			// both the event record and the detail screen.
			To_LifeHouseDetail_Activity.actionStart(context, getLife_id(), null);
		} else if (1 == is_queue) {
			// Without login info in KApplication, the ranking screen is not opened; instead a
			// marker is stored and the user is sent to fast login.
			if (KApplication.loginInfo == null) {
				// Stores "111" under isActivity in the myPreference file. commit writes
				// synchronously, so the value is saved before the toast and login screen start.
				SharedPreferences sharedPreferences = context
						.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sharedPreferences.edit();//获取编辑器
				edit.putString("isActivity", "111");
				edit.commit();
				Toast.makeText(context, "请您先登录", Toast.LENGTH_SHORT).show();
				User_FastLogin_Activity.actionStart(context, 0);
			} else {
				// A logged-in user goes straight to the ranking screen, and no event is recorded
				// here.
				To_Rank_Dynamic_Activity.actionstart(context);
				
			}
		} else if (getNav_type() != null && getNav_type() == 1) {
			//原生
			EventRecord_Constants.record(httpRequestUtils, getActive_id(),
					getActive_id(), EventRecord_Constants.ACTIVE);
			// Reached when nav_type is non-null and equals 1; the null test before the comparison
			// avoids a NullPointerException from unboxing. The active id is passed as both the
			// event id and its target, and it goes to KApplication.toActive together with type.
			KApplication.toActive(context,
					getType(), getActive_id());
		} else {
			//h5
			Intent intent = new Intent(context, To_WapCommon_Activity.class);
			// Any banner that matches no earlier case ends here, including nav_type null or 0. It
			// opens the common web screen with nav_url under the "url" extra, and a null nav_url
			// is passed as it is.
			intent.putExtra("url", getNav_url());
			context.startActivity(intent);
		}
	}
	public void setActive_id(long active_id) {
		this.active_id = active_id;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setEnd_at(String end_at) {
		this.end_at = end_at;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public void setIs_face(int is_face) {
		this.is_face = is_face;
	}
	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
	public void setIs_wish(int is_wish) {
		this.is_wish = is_wish;
	}
	public void setLife_id(long life_id) {
		this.life_id = life_id;
	}
	public void setNav_type(Integer nav_type) {
		this.nav_type = nav_type;
	}
	public void setNav_url(String nav_url) {
		this.nav_url = nav_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public void setShow_image(String show_image) {
		this.show_image = show_image;
	}
	public void setShow_image_height(int show_image_height) {
		this.show_image_height = show_image_height;
	}
	public void setShow_image_width(int show_image_width) {
		this.show_image_width = show_image_width;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setWish_url(String wish_url) {
		this.wish_url = wish_url;
	}
	
	
	
	
}
