package com.peldevio.user.model;

/**
 * The wish banner picture on the home page.
 */
public class WishPicture_Info {
	private String img_url;

	public String getImg_url() {
		return img_url;
	}
}
