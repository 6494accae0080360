/*
 * Describes one reply in a cashback feed: its text, creation time, an image with width and height,
 * the author's id, name and portrait, plus a reply id with its own user id and name. Every getter
 * returns the stored value unchanged, so any field may be null.
 */
package com.peldevio.user.model;

public class Cashback_Dynamic_Reply {
	
	private String content;
	
	private String create_at;
	
	private Integer id;
	
	/**
	 * Width and height are boxed Integers with no fallback here, unlike the size getters in
	 * BusinessModel, which substitute fixed defaults.
	 */
	private Integer image_height;
	
	private String image_url;
	
	private Integer image_width;
	
	private String portrait;
	
	/**
	 * Both reply_id and id are Integer, so compare them with equals rather than ==, which tests
	 * object identity for boxed values.
	 */
	private Integer reply_id;
	
	private Long reply_user_id;
	
	private String reply_user_name;
	
	private Long user_id;
	
	private String user_name;

	public String getContent() {
		return content;
	}

	public String getCreate_at() {
		return create_at;
	}

	public Integer getId() {
		return id;
	}

	public Integer getImage_height() {
		return image_height;
	}

	public String getImage_url() {
		return image_url;
	}

	public Integer getImage_width() {
		return image_width;
	}

	public String getPortrait() {
		return portrait;
	}

	public Integer getReply_id() {
		return reply_id;
	}

	public Long getReply_user_id() {
		return reply_user_id;
	}

	public String getReply_user_name() {
		return reply_user_name;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage_height(Integer image_height) {
		this.image_height = image_height;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImage_width(Integer image_width) {
		this.image_width = image_width;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setReply_id(Integer reply_id) {
		this.reply_id = reply_id;
	}

	public void setReply_user_id(Long reply_user_id) {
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
	
	
}
