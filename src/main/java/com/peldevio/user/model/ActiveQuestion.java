/*
 * Holds one comment or reply with its author, an optional image and video, and praise state as a
 * serializable bean. reply_id and reply_user_id are primitives, so an entry with no reply reads 0
 * for them rather than null. The image and video-image size getters replace 0 with 1, and the
 * reply user name getter replaces null with an empty string; each stores its default in the field.
 * Because toString calls those getters after printing the raw fields, calling it changes the
 * object's state.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class ActiveQuestion implements Serializable {

	private Long id;
	private long reply_id; // 回复的主贴 ID
	private Long user_id;
	private String user_name;
	private String comment;
	private String comment_image;
	private String portrait;
	private String create_at;
	private String content;
	private String create_at_view;
	private long praise;
	private int is_praised;
	private long reply_user_id;
	private String reply_user_name;
	private String image_url;
	private int image_height;
	private int image_width;
	private String video_url;
	private String video_image_url;
	private int video_image_width;
	private int video_image_height;

	public String getComment() {
		return comment;
	}

	public String getComment_image() {
		return comment_image;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_at() {
		return create_at;
	}

	public String getCreate_at_view() {
		return create_at_view;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Returns 1 for an unset 0 and keeps it; image_width and both video image sizes below follow
	 * the same rule.
	 */
	public int getImage_height() {
		if (image_height == 0) {
			image_height = 1;
		}
		return image_height;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getImage_width() {
		if (image_width == 0) {
			image_width = 1;
		}
		return image_width;
	}

	public int getIs_praised() {
		return is_praised;
	}

	public String getPortrait() {
		return portrait;
	}

	public long getPraise() {
		return praise;
	}

	public long getReply_id() {
		return reply_id;
	}

	public long getReply_user_id() {
		return reply_user_id;
	}

	/**
	 * Null becomes an empty string and is stored, so callers can concatenate or compare the name
	 * without a null check. A null passed to the setter is converted again on the next read.
	 */
	public String getReply_user_name() {
		if (reply_user_name == null) {
			reply_user_name = "";
		}
		return reply_user_name;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public int getVideo_image_height() {
		if (video_image_height == 0) {
			video_image_height = 1;
		}
		return video_image_height;
	}

	public String getVideo_image_url() {
		return video_image_url;
	}

	public int getVideo_image_width() {
		if (video_image_width == 0) {
			video_image_width = 1;
		}
		return video_image_width;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComment_image(String comment_image) {
		this.comment_image = comment_image;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setCreate_at_view(String create_at_view) {
		this.create_at_view = create_at_view;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImage_height(int image_height) {
		this.image_height = image_height;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImage_width(int image_width) {
		this.image_width = image_width;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPraise(long praise) {
		this.praise = praise;
	}

	public void setReply_id(long reply_id) {
		this.reply_id = reply_id;
	}

	public void setReply_user_id(long reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public void setReply_user_name(String reply_user_name) {
		this.reply_user_name = reply_user_name;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setVideo_image_height(int video_image_height) {
		this.video_image_height = video_image_height;
	}

	public void setVideo_image_url(String video_image_url) {
		this.video_image_url = video_image_url;
	}

	public void setVideo_image_width(int video_image_width) {
		this.video_image_width = video_image_width;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	@Override
	public String toString() {
		// Prints every field raw, then the same values through their getters, then the class,
		// hashCode and Object's own toString. The getter half can differ from the raw half: with
		// image_height unset it prints image_height=0 but getImage_height()=1, and
		// reply_user_name=null but an empty getReply_user_name(). Those getters also store their
		// defaults, so a second call prints 1 and an empty name in both halves.
		return "ActiveQuestion [id=" + id + ", user_id=" + user_id + ", user_name=" + user_name + ", comment="
				+ comment + ", comment_image=" + comment_image + ", portrait=" + portrait + ", create_at=" + create_at
				+ ", content=" + content + ", create_at_view=" + create_at_view + ", praise=" + praise
				+ ", is_praised=" + is_praised + ", reply_id=" + reply_id + ", reply_user_id=" + reply_user_id
				+ ", reply_user_name=" + reply_user_name + ", image_url=" + image_url + ", image_height=" + image_height
				+ ", image_width=" + image_width + ", video_url=" + video_url + ", video_image_url=" + video_image_url
				+ ", video_image_width=" + video_image_width + ", video_image_height=" + video_image_height
				+ ", getReply_id()=" + getReply_id() + ", getImage_url()=" + getImage_url() + ", getImage_height()="
				+ getImage_height() + ", getImage_width()=" + getImage_width() + ", getVideo_url()=" + getVideo_url()
				+ ", getVideo_image_url()=" + getVideo_image_url() + ", getVideo_image_width()=" + getVideo_image_width()
				+ ", getVideo_image_height()=" + getVideo_image_height() + ", getContent()=" + getContent()
				+ ", getCreate_at_view()=" + getCreate_at_view() + ", getPraise()=" + getPraise()
				+ ", getIs_praised()=" + getIs_praised() + ", getReply_user_id()=" + getReply_user_id()
				+ ", getReply_user_name()=" + getReply_user_name() + ", getCreate_at()=" + getCreate_at() + ", getId()="
				+ getId() + ", getUser_id()=" + getUser_id() + ", getUser_name()=" + getUser_name() + ", getComment()="
				+ getComment() + ", getComment_image()=" + getComment_image() + ", getPortrait()=" + getPortrait()
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}

}
