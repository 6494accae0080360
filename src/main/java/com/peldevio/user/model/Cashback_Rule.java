/*
 * Holds a single image with its URL and Integer width and height; all three are plain stored
 * values that may be null until set.
 */
package com.peldevio.user.model;

public class Cashback_Rule  {
	
	private Integer image_height;
	private String image_url;
	private Integer image_width;
	public Integer getImage_height() {
		return image_height;
	}
	public String getImage_url() {
		return image_url;
	}
	public Integer getImage_width() {
		return image_width;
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
	

}
