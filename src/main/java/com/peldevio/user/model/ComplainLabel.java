/*
 * Holds one complaint label as an id and a display name, set and read through plain accessors.
 */
package com.peldevio.user.model;

/**
 * 投诉标签实体
 * 
 */
public class ComplainLabel {
	private long comment_setting_id;// 评论描述的id
	private String comment_name;// 评论描述名称

	public String getComment_name() {
		return comment_name;
	}

	public long getComment_setting_id() {
		return comment_setting_id;
	}

	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}

	public void setComment_setting_id(long comment_setting_id) {
		this.comment_setting_id = comment_setting_id;
	}

	/**
	 * Prints both fields; a name that was never set shows as null.
	 */
	@Override
	public String toString() {
		return "ComplainLabel [comment_setting_id=" + comment_setting_id
				+ ", comment_name=" + comment_name + "]";
	}

}
