/*
 * Carries the custom pass-through payload of an instant message or push and turns a tap on it into
 * navigation. Plain setters fill the fields; the two click methods then read them to choose one
 * target screen. pushOnClickEvent dispatches on the caller's app code, and for code 4 it hands off
 * to onClickEvent, which acts on the first matching flag in a fixed order. Most branches log the
 * tap with EventRecord_Constants.record, passing the message id, a branch-specific id and an event
 * constant, before starting the screen.
 */
package com.peldevio.user.model;

import android.content.Context;
import android.content.Intent;

import com.peldevio.user.To_LookValueList_Activity;
import com.peldevio.user.To_ShopDetail_Activity;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.To_WapCommon_Activity;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.event.EventRecord_Constants;

/**
 * 即时通讯自定义透传消息体
 * 
 */
public class PushInfo {
	private Integer active_type;//活动类型
	private Integer type;
	private Long active_id;
	private Integer img_width;
	private Integer img_height;
	private String wish_url;// 点击push 进入的商品全链接
	/**
	 * Only the value 1 triggers the wish-list branch in onClickEvent; the default 0 skips it.
	 */
	private int is_wish ;//愿望单
	private String title;
	private String content;// 推送消息的内容
	private String share_url;// 手机客户端分享的信息
	private String url;//所有可跳转的全链接
	private String show_image ; //要显示的图片
	private Integer show_image_width ;//图片宽度
	private Integer show_image_height ;//图片高度
	private Long label_id;//商品标签id
	private Long product_id;//商品id
	private Long shop_id;//店铺id
	private Long message_id;//消息id
	/**
	 * A primitive, so it reads 0 when absent; onClickEvent treats only values above 0 as a target.
	 */
	private long life_id;//生活馆id
	/**
	 * Only the value 1 triggers the face-list branch in onClickEvent.
	 */
	private int is_face;//颜值标签
	/**
	 * Passed unchanged, possibly null, to To_Video_Activity.actionStart.
	 */
	private Integer has_video;//视频标识
	private String image_url;//视频封面
	
	/**
	 * Only the value 1 triggers the active-page branch in onClickEvent.
	 */
	private int nav_type;//跳转到原生页面 1活动
	private String nav_url;//跳转url
	
	
	public long getLife_id() {
		return life_id;
	}

	public void setLife_id(long life_id) {
		this.life_id = life_id;
	}

	public int getIs_face() {
		return is_face;
	}

	public void setIs_face(int is_face) {
		this.is_face = is_face;
	}

	public Integer getHas_video() {
		return has_video;
	}

	public void setHas_video(Integer has_video) {
		this.has_video = has_video;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public Long getMessage_id() {
		return message_id;
	}

	public void setMessage_id(Long message_id) {
		this.message_id = message_id;
	}

	public Integer getActive_type() {
		return active_type;
	}

	public void setActive_type(Integer active_type) {
		this.active_type = active_type;
	}

	public Long getActive_id() {
		return active_id;
	}

	public void setActive_id(Long active_id) {
		this.active_id = active_id;
	}

	public String getWish_url() {
		return wish_url;
	}

	public void setWish_url(String wish_url) {
		this.wish_url = wish_url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
 
	public String getShow_image() {
		return show_image;
	}

	public void setShow_image(String show_image) {
		this.show_image = show_image;
	}

	public Integer getShow_image_width() {
		return show_image_width;
	}

	public void setShow_image_width(Integer show_image_width) {
		this.show_image_width = show_image_width;
	}

	public Integer getShow_image_height() {
		return show_image_height;
	}

	public void setShow_image_height(Integer show_image_height) {
		this.show_image_height = show_image_height;
	}

	public Long getLabel_id() {
		return label_id;
	}

	public void setLabel_id(Long label_id) {
		this.label_id = label_id;
	}

	public Long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public Long getShop_id() {
		return shop_id;
	}

	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getImg_width() {
		return img_width;
	}

	public void setImg_width(Integer img_width) {
		this.img_width = img_width;
	}

	public Integer getImg_height() {
		return img_height;
	}

	public void setImg_height(Integer img_height) {
		this.img_height = img_height;
	}

	public int getIs_wish() {
		return is_wish;
	}

	public void setIs_wish(int is_wish) {
		this.is_wish = is_wish;
	}

	public String getNav_url() {
		return nav_url;
	}

	public void setNav_url(String nav_url) {
		this.nav_url = nav_url;
	}

	public int getNav_type() {
		return nav_type;
	}

	public void setNav_type(int nav_type) {
		this.nav_type = nav_type;
	}

	/**
	 * 根据消息内容跳转到对应页面并记录点击事件
	 */
	public void onClickEvent(Context context,HttpRequestUtils requestUtils) {
		// Checks run in this order and only the first match acts: is_wish, then is_face, then a
		// positive life_id, then nav_type, then a non-null url. For example, a message with
		// is_wish 0, is_face 1 and life_id 7 opens the face list and never reaches the life-house
		// page.
		if (getIs_wish() == 1) {
			// Logs against the shop id. The face branch passes null in this slot, and the life and
			// nav branches pass their own ids.
			EventRecord_Constants.record(requestUtils, getMessage_id(),getShop_id(), EventRecord_Constants.MESSAGE_ACTIVE_WISH);
			Intent intent = new Intent(context, To_WishList_Activity.class);
			context.startActivity(intent);
		} else if(getIs_face() == 1){
			EventRecord_Constants.record(requestUtils, getMessage_id(),null, EventRecord_Constants.MESSAGE_ACTIVE_FACE);
			Intent intent = new Intent(context,To_LookValueList_Activity.class);
			context.startActivity(intent);
		} else if (getLife_id() > 0) {
			EventRecord_Constants.record(requestUtils, getMessage_id(),getLife_id(), EventRecord_Constants.MESSAGE_ACTIVE_LIFE);
			To_LifeHouseDetail_Activity.actionStart(context, getLife_id(), null);
		} else if(getNav_type() == 1){
			EventRecord_Constants.record(requestUtils, getMessage_id(),getActive_id(), EventRecord_Constants.MESSAGE_ACTIVE);
			KApplication.toActive(context, getActive_type(), getActive_id());
		} else if (url != null) {
			Intent intent = new Intent(context,To_WapCommon_Activity.class);
			intent.putExtra("url", getUrl());
			context.startActivity(intent);
		}
	}

	/*
	 * app: 5 视频栏目，6 店铺详情，4 按消息内容跳转
	 */
	public void pushOnClickEvent(Context context,HttpRequestUtils requestUtils, int app) {
		// Codes other than 4, 5 and 6 do nothing.
		if (app == 5) {// 视频栏目
			// Records only when both ids are present, but the video screen starts either way with
			// whatever ids are set, even null ones.
			if (getShop_id() != null && getProduct_id() != null) {
				EventRecord_Constants.record(requestUtils, getMessage_id(),getProduct_id(), EventRecord_Constants.MESSAGE_PROD);
			} 
			To_Video_Activity.actionStart(context, getShop_id(), getProduct_id(), getHas_video());
		} else if (app == 6) {
			EventRecord_Constants.record(requestUtils, getMessage_id(),getShop_id(), EventRecord_Constants.MESSAGE_SHOP);
			Intent intent = new Intent(context, To_ShopDetail_Activity.class);
			intent.putExtra("shop_id", getShop_id());
			context.startActivity(intent);
		} else if(app == 4){
			// Code 4 defers to the content-based routing in onClickEvent, including its event
			// records.
			onClickEvent(context,requestUtils);
		}
	}

}
