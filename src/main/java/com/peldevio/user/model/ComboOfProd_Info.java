/*
 * Holds one product in a combination, with its shop, image, quantity, address and sort order, as
 * plain fields read through getters. Only product id, product name, shop id, shop name and the two
 * address fields have setters; the other fields can be read but not written through this class's
 * methods. The two image size getters turn a stored 0 into 1.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/**
 *    @标签 :     1.商品搭配项目
 */
public class ComboOfProd_Info implements Serializable{

	/**
	 * product_id is a boxed Long, so getProduct_id returns null when nothing was set, and unboxing
	 * that result to long would throw.
	 */
	private Long product_id;
	private String product_name;
	private double product_price;
	/** 美图Url */
	private String scene_image_new;
	private int scene_image_width_new;
	private int scene_image_height_new;
	
	
	private long shop_id;
	private String shop_name;
	private String shop_description;
	private String product_description;
	
	private int quantity;
	private String address_name;
	private String address_detail;
	
	private int sort;

	
	public String getAddress_detail() {
		return address_detail;
	}
	public String getAddress_name() {
		return address_name;
	}
	public String getProduct_description() {
		return product_description;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public double getProduct_price() {
		return product_price;
	}
	public int getQuantity() {
		return quantity;
	}
	/**
	 * A 0 height reads as 1 so a ratio taken from these getters never divides by zero; e.g. width
	 * 640 and height 0 read as 640 and 1. Negative values pass through unchanged.
	 */
	public int getScene_image_height_new() {
		return scene_image_height_new==0?1:scene_image_height_new;
	}
	public String getScene_image_new() {
		return scene_image_new;
	}
	public int getScene_image_width_new() {
		return scene_image_width_new==0?1:scene_image_width_new;
	}
	public String getShop_description() {
		return shop_description;
	}
	public long getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public int getSort() {
		return sort;
	}
	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}
	
	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}
	
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

}
