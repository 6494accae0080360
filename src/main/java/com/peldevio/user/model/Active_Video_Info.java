/*
 * Holds the video and theme data of one item as a mutable bean. Unlike Active, its getters compute
 * defaults without storing them: null theme text reads as an empty string, and a 0 video width or
 * height reads as 1. The fields themselves keep whatever was set.
 */
package com.peldevio.user.model;

public class Active_Video_Info {

	private Long active_id;
	private Long ref_active_id; // 关联唯一id
	private int type;
	private String theme_name; // 话题内容
	private String theme_description;// 话题描述
	private String video_image_url;
	private int video_width;
	private int video_height;

	public Long getActive_id() {
		return active_id;
	}

	public Long getRef_active_id() {
		return ref_active_id;
	}

	public String getTheme_description() {
		return theme_description == null ? "" : theme_description;
	}

	public String getTheme_name() {
		return theme_name == null ? "" : theme_name;
	}

	public int getType() {
		return type;
	}

	/**
	 * A 0 height yields 1 only in the returned value; after setVideo_height(0), the field still
	 * holds 0.
	 */
	public int getVideo_height() {
		return video_height == 0 ? 1 : video_height;
	}

	public String getVideo_image_url() {
		return video_image_url;
	}

	public int getVideo_width() {
		return video_width == 0 ? 1 : video_width;
	}

	public void setActive_id(Long active_id) {
		this.active_id = active_id;
	}

	public void setRef_active_id(Long ref_active_id) {
		this.ref_active_id = ref_active_id;
	}

	public void setTheme_description(String theme_description) {
		this.theme_description = theme_description;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideo_height(int video_height) {
		this.video_height = video_height;
	}

	public void setVideo_image_url(String video_image_url) {
		this.video_image_url = video_image_url;
	}

	public void setVideo_width(int video_width) {
		this.video_width = video_width;
	}

}
