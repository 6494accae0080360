/*
 * Holds a topic's display data in a bean whose accessors only copy values in and out: name,
 * content, font colour, image with its size, user count and owning user. It carries both an
 * id/name pair and a topic_id/topic_name pair. Nothing here keeps the two pairs in step, so each
 * must be set on its own.
 */
package com.peldevio.user.model;

public class Topic_Info {
	private String content;
	private String font_color;
	/**
	 * height and width are primitive ints that read as 0 when unset; unlike TabFindList_Info,
	 * there is no fallback to a non-zero size.
	 */
	private int height;
	private Long id;
	private String image_url;
	private String name;
	private Long topic_id;
	private String topic_name;
	private int user_count;
	private Long user_id;
	private int width;
	
	public String getContent() {
		return content;
	}
	public String getFont_color() {
		return font_color;
	}
	public int getHeight() {
		return height;
	}
	public Long getId() {
		return id;
	}
	public String getImage_url() {
		return image_url;
	}
	public String getName() {
		return name;
	}
	public Long getTopic_id() {
		return topic_id;
	}
	public String getTopic_name() {
		return topic_name;
	}
	public int getUser_count() {
		return user_count;
	}
	public Long getUser_id() {
		return user_id;
	}
	public int getWidth() {
		return width;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTopic_id(Long topic_id) {
		this.topic_id = topic_id;
	}
	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}
	/**
	 * Any int is accepted, including negatives; no bound is checked.
	 */
	public void setUser_count(int user_count) {
		this.user_count = user_count;
	}
	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
}
