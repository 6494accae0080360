/*
 * Holds one hot search word as a single name string with a getter and setter.
 */
package com.peldevio.user.model;

/**
 * 热门搜索词实体
 * 
 */
public class HotSearchWord {

	private String comment_name;// 热搜词名称

	public String getComment_name() {
		return comment_name;
	}

	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}
}
