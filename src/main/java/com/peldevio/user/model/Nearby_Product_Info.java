/*
 * Holds one nearby product entry as plain fields with getters and setters, on top of the fields it
 * inherits from LocationModel. Most accessors store or return values unchanged. The four scene
 * image size getters are the exception: they replace an empty or zero size with 1 and write that
 * back into the field, so reading an object can change its state. The class is Serializable, the
 * boxed dist and user_id fields may be null, and the primitive fields start at 0.
 */
package com.peldevio.user.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Nearby_Product_Info extends LocationModel implements
		Serializable {
	/**
	 * Fixed version number for Java serialization; if it changes, instances serialized before the
	 * change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int been_user;
	/**
	 * Boxed, so an unset distance reads as null, not 0.
	 */
	private Double dist;
	private long district_id;
	private int favorite_user;
	private int has_video;
	private int is_praised;
	private Label[] label_list;
	private String portrait;
	private int praise;
	private long product_id;
	private String product_img;
	private String product_name;
	private int product_type;
	private int recommend_height;
	private String recommend_img;
	private int recommend_width;
	/**
	 * Each scene image size exists in two forms, these String fields and the int *_new fields, and
	 * each form has its own fallback getter.
	 */
	private String scene_image_height;
	private int scene_image_height_new;
	private String scene_image_new;
	private String scene_image_width;
	private int scene_image_width_new;
	private String scene_name;
	private long shop_id;
	private String shop_logo;
	private Long user_id;

	public int getBeen_user() {
		return been_user;
	}

	public Double getDist() {
		// Null when no distance was set.
		return (dist == null ? null : dist);
	}

	public long getDistrict_id() {
		return district_id;
	}

	public int getFavorite_user() {
		return favorite_user;
	}

	public int getHas_video() {
		return has_video;
	}

	public int getIs_praised() {
		return is_praised;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show in this object.
	 */
	public Label[] getLabel_list() {
		return label_list;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getPraise() {
		return praise;
	}

	public long getProduct_id() {
		return product_id;
	}

	public String getProduct_img() {
		return product_img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getProduct_type() {
		return product_type;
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

	public String getScene_image_height() {
		// TextUtils.isEmpty is true for both null and "", so either becomes "1". The replacement
		// is stored, so later reads also see "1". Any other text, such as "0" or "abc", is
		// returned unchanged.
		if(TextUtils.isEmpty(scene_image_height)){
			scene_image_height="1";
		}
		return scene_image_height;
	}

	public int getScene_image_height_new() {
		// Only exactly 0 is replaced: 0 becomes 1 and is saved in the field, while a negative
		// value such as -5 is returned as is.
		if(scene_image_height_new==0){
			scene_image_height_new=1;
		}
		return scene_image_height_new;
	}

	public String getScene_image_new() {
		return scene_image_new;
	}

	public String getScene_image_width() {
		// Same rule as the String height getter: null or "" becomes "1" and is stored.
		if(TextUtils.isEmpty(scene_image_width)){
			scene_image_width="1";
		}
		return scene_image_width;
	}



	public int getScene_image_width_new() {
		// Same rule as the int height getter: 0 becomes 1 and is stored, so the result is never 0.
		if(scene_image_width_new==0){
			scene_image_width_new=1;
		}
		return scene_image_width_new;
	}

	public String getScene_name() {
		return scene_name;
	}

	public long getShop_id() {
		return shop_id;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public Long getUser_id() {
		// Null when no user id was set.
		return (user_id == null ? null : user_id);
	}

	public void setBeen_user(int been_user) {
		this.been_user = been_user;
	}

	public void setDist(Double dist) {
		this.dist = dist;
	}

	public void setDistrict_id(long district_id) {
		this.district_id = district_id;
	}

	public void setFavorite_user(int favorite_user) {
		this.favorite_user = favorite_user;
	}

	public void setHas_video(int has_video) {
		this.has_video = has_video;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public void setLabel_list(Label[] label_list) {
		this.label_list = label_list;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_type(int product_type) {
		this.product_type = product_type;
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

	public void setScene_image_height(String scene_image_height) {
		this.scene_image_height = scene_image_height;
	}

	public void setScene_image_height_new(int scene_image_height_new) {
		this.scene_image_height_new = scene_image_height_new;
	}

	public void setScene_image_new(String scene_image_new) {
		this.scene_image_new = scene_image_new;
	}

	public void setScene_image_width(String scene_image_width) {
		this.scene_image_width = scene_image_width;
	}

	public void setScene_image_width_new(int scene_image_width_new) {
		this.scene_image_width_new = scene_image_width_new;
	}

	public void setScene_name(String scene_name) {
		this.scene_name = scene_name;
	}

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

}
