package com.peldevio.user.model;

import java.util.List;

/**
 * The wish list page: its title picture, the user's own wish (is_has_wish 1) and other users' wishes.
 */
public class WishList_Info {
	private int is_has_wish;
	private List<WishDetailInfo> list;
	private WishDetailInfo my_wish;
	private int wish_image_height;
	private String wish_image_url;
	private int wish_image_width;

	public int getIs_has_wish() {
		return is_has_wish;
	}

	public List<WishDetailInfo> getList() {
		return list;
	}

	public WishDetailInfo getMy_wish() {
		return my_wish;
	}

	public int getWish_image_height() {
		return wish_image_height;
	}

	public String getWish_image_url() {
		return wish_image_url;
	}

	public int getWish_image_width() {
		return wish_image_width;
	}
}
