/*
 * Carries one feed detail: text and main image with its size, the poster's id, name and images,
 * praise and attention flags, a comment count, a related topic or activity, a shop, a list of
 * questions and a video with its cover image. Accessors read and write the fields directly, except
 * that the main image size getters turn 0 into 1 and getList creates its list on first read.
 */
package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

public class FindDetail_Info {
	
	/**
	 * Boxed, so getComment_count returns null when no count was set.
	 */
	private Integer comment_count;
	private String content;
	/** 图像高度*/
	private int height;
	/** 图像宽度  */
	private int width;
	/** 图像url */
	private String image_url;
	/** 是否互相关注 1-0表示否  */
	private int is_attention;
	private int is_prise;
	private List<ActiveQuestion> list;
	/** 头像图url */
	private String portrait;
	private int praise;
	/** 活动或者话题 */
	private Long ref_id;
	private ShopInfo shop_detail;
	/** 话题名称  */
	private String topic_name;
	/**  用户id*/
	private Long user_id;
	/** 用户所用的图像url */
	private String user_logo;
	/** 用户名称  */
	private String user_name;
	/**
	 * Unlike the main image, the video cover width and height are returned as stored, so 0 stays
	 * 0.
	 */
	private int user_video_image_height;
	private String user_video_image_url;
	private int user_video_image_width;
	private String user_video_url;

	public Integer getComment_count() {
		return comment_count;
	}

	public String getContent() {
		return content;
	}

	/**
	 * A 0 height reads as 1 so a ratio taken from width and height never divides by zero; e.g.
	 * width 720 and height 0 read as 720 and 1.
	 */
	public int getHeight() {
		return height==0?1:height;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getIs_attention() {
		return is_attention;
	}

	public int getIs_prise() {
		return is_prise;
	}

	/**
	 * Creates an empty list when none is held, so callers can iterate or add without a null check;
	 * the list returned is the stored one.
	 */
	public List<ActiveQuestion> getList() {
		if(list==null){
			list = new ArrayList<ActiveQuestion>();
		}
		return list;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Boxed Long, null until set; per its field comment it points at either an activity or a
	 * topic, and no field here records which.
	 */
	public Long getRef_id() {
		return ref_id;
	}

	/**
	 * Returns the stored shop object itself, which is null until setShop_detail is called.
	 */
	public ShopInfo getShop_detail() {
		return shop_detail;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public String getUser_name() {
		return user_name;
	}

	public int getUser_video_image_height() {
		return user_video_image_height;
	}

	public String getUser_video_image_url() {
		return user_video_image_url;
	}

	public int getUser_video_image_width() {
		return user_video_image_width;
	}

	public String getUser_video_url() {
		return user_video_url;
	}

	/**
	 * Same 0-to-1 substitution as getHeight; negative widths pass through unchanged.
	 */
	public int getWidth() {
		return width==0?1:width;
	}

	public void setComment_count(Integer comment_count) {
		this.comment_count = comment_count;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setIs_attention(int is_attention) {
		this.is_attention = is_attention;
	}

	public void setIs_prise(int is_prise) {
		this.is_prise = is_prise;
	}

	public void setList(List<ActiveQuestion> list) {
		this.list = list;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setRef_id(Long ref_id) {
		this.ref_id = ref_id;
	}

	public void setShop_detail(ShopInfo shop_detail) {
		this.shop_detail = shop_detail;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_video_image_height(int user_video_image_height) {
		this.user_video_image_height = user_video_image_height;
	}

	public void setUser_video_image_url(String user_video_image_url) {
		this.user_video_image_url = user_video_image_url;
	}

	public void setUser_video_image_width(int user_video_image_width) {
		this.user_video_image_width = user_video_image_width;
	}

	public void setUser_video_url(String user_video_url) {
		this.user_video_url = user_video_url;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
