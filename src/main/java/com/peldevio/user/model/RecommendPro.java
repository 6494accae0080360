/*
 * Holds one recommended product as a plain bean: price, name, a scene image and its size, a label
 * list and display styling. Two instances are equal when their product_id values match, with two
 * nulls counting as a match. hashCode also uses only product_id, so a set or map of these keeps
 * one entry per product even when prices or names differ. The count, width and height getters
 * replace a null field with a default and store it, so later reads of the field see that default.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *推荐商品列表
 */
public class RecommendPro implements Serializable {
	private Double				price;	//现价
	private Long				product_id;	//商品Id
	private String				product_name;//商品名称
	private Integer				scene_image_width_new;	//场景图宽,商家秀、商家秀商品列表接口
	private Integer				scene_image_height_new;	//场景图高,商家秀、商家秀商品列表接口
	private Integer		count;
	private Long price_id;
	private String description;
	private  String font_color;
	private  int font_size;
	private int is_center;
	private  ArrayList<Label> label_list;
	private String				scene_image_new;	//场景图URL,商家秀、商家秀商品列表接口
	
	
	/**
	 * Compares only product_id and ignores every other field, so changing price or name never
	 * changes equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RecommendPro other = (RecommendPro) obj;
		if (product_id == null) {
			if (other.product_id != null)
				return false;
		} else if (!product_id.equals(other.product_id))
			return false;
		return true;
	}
	/**
	 * Writes 0 into count when it is null, so callers get a number rather than null; after the
	 * first call the field itself holds 0.
	 */
	public Integer getCount() {
		if (count == null) {
			count = 0;
		}
		return count;
	}
	public String getDescription() {
		return description;
	}
	public String getFont_color() {
		return font_color;
	}
	public int getFont_size() {
		return font_size;
	}
	public int getIs_center() {
		return is_center;
	}
	public ArrayList<Label> getLabel_list() {
		return label_list;
	}
	public Double getPrice() {
		return price;
	}
	public Long getPrice_id() {
		return price_id;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	/**
	 * A null height becomes 1 and is kept. The width getter also defaults to 1, so an unset image
	 * gives a height/width ratio of 1 (1 / 1) rather than failing on null.
	 */
	public Integer getScene_image_height_new() {
		if (scene_image_height_new == null) {
			scene_image_height_new = 1;
		}
		return scene_image_height_new;
	}
	public String getScene_image_new() {
		return scene_image_new;
	}
	public Integer getScene_image_width_new() {
		if (scene_image_width_new == null) {
			scene_image_width_new = 1;
		}
		return scene_image_width_new;
	}
	/**
	 * Agrees with equals by hashing only product_id: the result is 31 * 1 + product_id.hashCode(),
	 * or 31 when product_id is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((product_id == null) ? 0 : product_id.hashCode());
		return result;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}
	public void setFont_size(int font_size) {
		this.font_size = font_size;
	}
	public void setIs_center(int is_center) {
		this.is_center = is_center;
	}
	public void setLabel_list(ArrayList<Label> label_list) {
		this.label_list = label_list;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setPrice_id(Long price_id) {
		this.price_id = price_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setScene_image_height_new(Integer scene_image_height_new) {
		this.scene_image_height_new = scene_image_height_new;
	}
	public void setScene_image_new(String scene_image_new) {
		this.scene_image_new = scene_image_new;
	}
	public void setScene_image_width_new(Integer scene_image_width_new) {
		this.scene_image_width_new = scene_image_width_new;
	}
	
	
	
}
