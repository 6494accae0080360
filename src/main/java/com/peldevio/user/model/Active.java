/*
 * Holds one content item as a mutable bean, with a nested Type enum that maps stored integer codes
 * to a constant and its display text. The int type field keeps the raw code, and Type.getType
 * turns it into a constant when a caller needs one. The video width and height getters replace an
 * unset 0 with 1 and write that back, so those two reads never return 0. The other size fields,
 * img_width and img_height, are returned as stored. toString prints only a subset of the fields.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class Active implements Serializable {

	/**
	 * Each constant pairs an integer code, which getType matches against, with Chinese display
	 * text that getDes returns; the code itself has no getter.
	 */
	public enum Type {
		PEOPLE_TALK(1, "人物访谈"), OFFLINE_ACTIVE(2, "线下活动"), NEW_INFOMATION(3, "新鲜资讯");

		private int value;
		private String des;

		private Type(int value, String des) {
			this.value = value;
			this.des = des;
		}

		/**
		 * Scans the constants in order and returns the first whose code equals value. Any
		 * unmatched code falls back to PEOPLE_TALK rather than null: getType(3) gives
		 * NEW_INFOMATION, but getType(0) or getType(9) gives PEOPLE_TALK, so callers cannot tell
		 * an unknown code from 1.
		 */
		public static Type getType(int value) {
			for (Type t : Type.values()) {
				if (t.value == value) {
					return t;
				}
			}
			return Type.PEOPLE_TALK;
		}

		public String getDes() {
			return des;
		}

	}

	private Long active_id;
	private String title;
	private String image_url;
	private String content;
	private String start_at;
	private String end_at;
	/**
	 * Raw integer code of the item kind. Nothing here checks it against Type, so out-of-range
	 * codes are stored as given and only collapse to PEOPLE_TALK when passed through Type.getType.
	 */
	private int type;
	private String share_url;
	private int forward_count;// 转发量
	private int is_praised; // 是否已赞
	private int praise; // 赞
	private int play_count; // 播放次数
	private int has_detail;// 是否有图文详情
	private String theme_name; // 话题内容
	private String theme_description;// 话题描述
	private int is_center; // 是否主打
	private int img_width;
	private int img_height;
	private String title_font_color;
	private int title_font_size;
	private String font_color;
	private int font_size;
	private int is_showword; // 是否显示文字
	private int is_showbackground; // 是否显示背景
	private String share_small_image; // 分享小图

	/**
	 * The video fields describe an attached clip; video_id is a primitive, so an item without one
	 * reads as 0 rather than null, unlike active_id.
	 */
	private long video_id;

	private String video_type_name;

	private String video_url_enc;

	private String video_image_url;

	private int video_width;

	private int video_height;

	private int video_type;

	public Long getActive_id() {
		return active_id;
	}

	public String getContent() {
		return content;
	}

	public String getEnd_at() {
		return end_at;
	}

	public String getFont_color() {
		return font_color;
	}

	public int getFont_size() {
		return font_size;
	}

	public int getForward_count() {
		return forward_count;
	}

	public int getHas_detail() {
		return has_detail;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getImg_height() {
		return img_height;
	}

	public int getImg_width() {
		return img_width;
	}

	public int getIs_center() {
		return is_center;
	}

	public int getIs_praised() {
		return is_praised;
	}

	public int getIs_showbackground() {
		return is_showbackground;
	}

	public int getIs_showword() {
		return is_showword;
	}

	public int getPlay_count() {
		return play_count;
	}

	public int getPraise() {
		return praise;
	}

	public String getShare_small_image() {
		return share_small_image;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getStart_at() {
		return start_at;
	}

	public String getTheme_description() {
		return theme_description;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle_font_color() {
		return title_font_color;
	}

	public int getTitle_font_size() {
		return title_font_size;
	}

	public int getType() {
		return type;
	}

	/**
	 * Reading an unset height of 0 stores 1 into the field before returning it, so this getter has
	 * a side effect: after the first read the object holds 1 even though no setter ran. Negative
	 * values pass through unchanged.
	 */
	public int getVideo_height() {
		if (video_height == 0) {
			video_height = 1;
		}
		return video_height;
	}

	public long getVideo_id() {
		return video_id;
	}

	public String getVideo_image_url() {
		return video_image_url;
	}

	public int getVideo_type() {
		return video_type;
	}

	public String getVideo_type_name() {
		return video_type_name;
	}

	public String getVideo_url_enc() {
		return video_url_enc;
	}

	/**
	 * Same write-back default as getVideo_height: a width and height both left at 0 read back as 1
	 * and 1, giving a 1:1 ratio instead of a division by zero.
	 */
	public int getVideo_width() {
		if (video_width == 0) {
			video_width = 1;
		}
		return video_width;
	}

	public void setActive_id(Long active_id) {
		this.active_id = active_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnd_at(String end_at) {
		this.end_at = end_at;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	public void setFont_size(int font_size) {
		this.font_size = font_size;
	}

	public void setForward_count(int forward_count) {
		this.forward_count = forward_count;
	}

	public void setHas_detail(int has_detail) {
		this.has_detail = has_detail;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImg_height(int img_height) {
		this.img_height = img_height;
	}

	public void setImg_width(int img_width) {
		this.img_width = img_width;
	}

	public void setIs_center(int is_center) {
		this.is_center = is_center;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public void setIs_showbackground(int is_showbackground) {
		this.is_showbackground = is_showbackground;
	}

	public void setIs_showword(int is_showword) {
		this.is_showword = is_showword;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setShare_small_image(String share_small_image) {
		this.share_small_image = share_small_image;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}

	public void setTheme_description(String theme_description) {
		this.theme_description = theme_description;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_font_color(String title_font_color) {
		this.title_font_color = title_font_color;
	}

	public void setTitle_font_size(int title_font_size) {
		this.title_font_size = title_font_size;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Setting 0 again is accepted, and the next read replaces it with 1 again.
	 */
	public void setVideo_height(int video_height) {
		this.video_height = video_height;
	}

	public void setVideo_id(long video_id) {
		this.video_id = video_id;
	}

	public void setVideo_image_url(String video_image_url) {
		this.video_image_url = video_image_url;
	}

	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}

	public void setVideo_type_name(String video_type_name) {
		this.video_type_name = video_type_name;
	}

	public void setVideo_url_enc(String video_url_enc) {
		this.video_url_enc = video_url_enc;
	}

	public void setVideo_width(int video_width) {
		this.video_width = video_width;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so it never triggers the size defaults. Counts, styling and
		// video fields are left out.
		return "Active [active_id=" + active_id + ", title=" + title + ", image_url=" + image_url + ", content="
				+ content + ", start_at=" + start_at + ", end_at=" + end_at + ", type=" + type + ", share_url="
				+ share_url + ", theme_name=" + theme_name + ", theme_description=" + theme_description + "]";
	}

}
