/*
 * Groups a shop, its products and a scene image into one mutable bean. product_list holds
 * ActiveProduct entries, and the scene image size getters turn an unset 0 into a stored 1.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

public class ActiveCombo {
	
	private String img_url;
	
	private String shop_name;
	
	private Long product_id;
	
	private Long shop_id;
	
	/**
	 * Separate from product_id: each has its own getter and setter, and setting one leaves the
	 * other untouched.
	 */
	private Long roduct_id;
	
	private ArrayList<ActiveProduct> product_list;
	
	private String scene_image_new; 
	
	private int scene_image_width_new; 
	
	private int scene_image_height_new;

	/**
	 * Boxed, so it may be null; unlike ActiveProduct.getHas_video, this getter returns null as is.
	 */
	private Integer has_video;

	public Integer getHas_video() {
		return has_video;
	}

	public String getImg_url() {
		return img_url;
	}

	public Long getProduct_id() {
		return product_id;
	}

	/**
	 * Returns the held list itself, so changes made through it show up in this object.
	 */
	public ArrayList<ActiveProduct> getProduct_list() {
		return product_list;
	}

	public Long getRoduct_id() {
		return roduct_id;
	}

	/**
	 * Writes 1 into the field when it is 0, so reads never see 0; getScene_image_width_new below
	 * does the same for the width.
	 */
	public int getScene_image_height_new() {
		if (scene_image_height_new == 0) {
			scene_image_height_new = 1;
		}
		return scene_image_height_new;
	}

	public String getScene_image_new() {
		return scene_image_new;
	}

	public int getScene_image_width_new() {
		if (scene_image_width_new == 0) {
			scene_image_width_new = 1;
		}
		return scene_image_width_new;
	}

	public Long getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setHas_video(Integer has_video) {
		this.has_video = has_video;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_list(ArrayList<ActiveProduct> product_list) {
		this.product_list = product_list;
	}

	public void setRoduct_id(Long roduct_id) {
		this.roduct_id = roduct_id;
	}

	public void setScene_image_height_new(int scene_image_height_new) {
		this.scene_image_height_new = scene_image_height_new;
	}

	public void setScene_image_new(String scene_image_new) {
		this.scene_image_new = scene_image_new;
	}

	public void setScene_image_width_new(int scene_image_width_new) {
		this.scene_image_width_new = scene_image_width_new;
	}

	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	
	


}
