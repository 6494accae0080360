package com.peldevio.user.model;

import java.io.Serializable;

/**
 * All field types are String or primitive, so the whole object serializes without extra handling.
 */
public class ProductSubViewModel implements Serializable{
	/**
	 * Keep this at 1 when fields change if already-serialized copies must still load. Change it if
	 * they must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	//地址信息
	private String address_detail;
	private String address_name;
	/**
	 * is_used is a plain int, so the default 0 looks the same as a 0 sent in the data.
	 */
	private int is_used;
	/**
	 * product_id and shop_id are primitive longs, so a missing id reads 0, never null.
	 */
	private long product_id;
	private String product_name;
	//最新场景图
	private int scene_image_height_new;
	private String scene_image_new;
	private int scene_image_width_new;
	private long shop_id;
	private String shop_name;
	/**
	 * @return the address_detail
	 */
	public String getAddress_detail() {
		return address_detail;
	}
	/**
	 * @return the address_name
	 */
	public String getAddress_name() {
		return address_name;
	}
	/**
	 * @return the is_used
	 */
	public int getIs_used() {
		return is_used;
	}
	/**
	 * @return the product_id
	 */
	public long getProduct_id() {
		return product_id;
	}
	/**
	 * @return the product_name
	 */
	public String getProduct_name() {
		return product_name;
	}
	/**
	 * @return the scene_image_height_new
	 */
	public int getScene_image_height_new() {
		return scene_image_height_new;
	}
	/**
	 * @return the scene_image_new
	 */
	public String getScene_image_new() {
		return scene_image_new;
	}
	/**
	 * @return the scene_image_width_new
	 */
	public int getScene_image_width_new() {
		return scene_image_width_new;
	}
	/**
	 * @return the shop_id
	 */
	public long getShop_id() {
		return shop_id;
	}
	/**
	 * @return the shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}
	
	/**
	 * @param address_detail the address_detail to set
	 */
	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}
	/**
	 * @param address_name the address_name to set
	 */
	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}
	/**
	 * @param is_used the is_used to set
	 */
	public void setIs_used(int is_used) {
		this.is_used = is_used;
	}
	/**
	 * @param product_id the product_id to set
	 */
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	/**
	 * @param product_name the product_name to set
	 */
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	/**
	 * @param scene_image_height_new the scene_image_height_new to set
	 */
	public void setScene_image_height_new(int scene_image_height_new) {
		this.scene_image_height_new = scene_image_height_new;
	}
	/**
	 * @param scene_image_new the scene_image_new to set
	 */
	public void setScene_image_new(String scene_image_new) {
		this.scene_image_new = scene_image_new;
	}
	/**
	 * @param scene_image_width_new the scene_image_width_new to set
	 */
	public void setScene_image_width_new(int scene_image_width_new) {
		this.scene_image_width_new = scene_image_width_new;
	}
	/**
	 * @param shop_id the shop_id to set
	 */
	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * @param shop_name the shop_name to set
	 */
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	
}
