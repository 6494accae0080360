/*
 * Holds an image URL with its width and height. Unlike the models above, the size getters return 0
 * as stored rather than substituting 1.
 */
package com.peldevio.user.model;

public class ImageInfo {

	/** 图像高度*/
	private int height;
	
	/** 图像地址  */
	private String img_url;
	/** 图像宽度  */
	private int width;
	
	public int getHeight() {
		return height;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getWidth() {
		return width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	
	
}
