/*
 * Holds one user in the search results: nickname, portrait, user id, and a recommend image with
 * its width and height. It is plain storage with no defaults. The width and height are ints that
 * stay 0 when never set, so a ratio built from them can divide by zero.
 */
package com.peldevio.user.model;

public  class SearchUser_Info {
    private String nickname;
    private String portrait;
    private int recommend_width;
    private int recommend_height;
    private String recommend_img;
    private Long user_id;
    
    
	public String getNickname() {
		return nickname;
	}



	public String getPortrait() {
		return portrait;
	}



	public int getRecommend_height() {
		return recommend_height;
	}



	public String getRecommend_img() {
		return recommend_img;
	}



	public int getRecommend_width() {
		return recommend_width;
	}



	/**
	 * user_id is a boxed Long, so it is null when it was never set.
	 */
	public Long getUser_id() {
		return user_id;
	}



	public void setNickname(String nickname) {
		this.nickname = nickname;
	}



	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}



	public void setRecommend_height(int recommend_height) {
		this.recommend_height = recommend_height;
	}



	public void setRecommend_img(String recommend_img) {
		this.recommend_img = recommend_img;
	}



	public void setRecommend_width(int recommend_width) {
		this.recommend_width = recommend_width;
	}



	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}


}
