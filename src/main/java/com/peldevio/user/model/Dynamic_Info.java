package com.peldevio.user.model;

/**
 * A post found by search, named as in TabFindList_Info.
 */
public class Dynamic_Info {
	private String discover_content;
	private Long discover_id;
	private String discover_image;
	private Long user_id;

	public String getDiscover_content() {
		return discover_content;
	}

	public Long getDiscover_id() {
		return discover_id;
	}

	public String getDiscover_image() {
		return discover_image;
	}

	public Long getUser_id() {
		return user_id;
	}
}
