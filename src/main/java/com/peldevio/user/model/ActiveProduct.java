/*
 * Describes one product with its shop, category, labels, price, styling and location as a mutable
 * bean. Several getters fill in defaults on read and store them: a null has_video becomes 0, and
 * img_width, img_height and both scene image sizes turn 0 into 1. After a first read, the object
 * no longer holds the unset value. Price is kept twice, as int price and as double current_price,
 * with no conversion between them. toString prints the fields directly and so shows values as
 * stored.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

public class ActiveProduct {

	private Long product_id;
	private String product_name;
	private String product_img;
	private String content;
	/**
	 * Integer price, independent of current_price; neither field is derived from the other.
	 */
	private int price;
	private Long shop_id;
	private String shop_name;
	private String shop_logo;
	private String promotion;
	private Long category_id;
	private String category_name;
	/**
	 * Primitive long, reachable through the two setPraise overloads below.
	 */
	private long praise;
	private int is_praised;
	private Long color;
	/**
	 * Holds Label entries; the getter and setter pass the list reference through without copying.
	 */
	private ArrayList<Label> label_list;
	private String address_name;
	private String img_url;
	private int img_width;
	private int img_height;
	private Integer has_video;
	private String scene_image_new;
	private int scene_image_width_new;
	private int scene_image_height_new;

	private int font_size;
	private String font_color;
	private String description; // 唯美诗评
	private double current_price; // 现价（促销价格）
	private Long langitude_gd; // 高德地图经度
	private Long latitude_gd; // 高德地图纬度
	private Long dist; // 距离我

	public String getAddress_name() {
		return address_name;
	}

	public Long getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public Long getColor() {
		return color;
	}

	public String getContent() {
		return content;
	}

	public double getCurrent_price() {
		return current_price;
	}

	public String getDescription() {
		return description;
	}

	public Long getDist() {
		return dist;
	}

	public String getFont_color() {
		return font_color;
	}

	public int getFont_size() {
		return font_size;
	}

	/**
	 * A null flag is replaced by 0 and stored, so this never returns null. For example, a product
	 * loaded without has_video reads 0, and a later toString shows 0 instead of null.
	 */
	public Integer getHas_video() {
		if (has_video == null) {
			has_video = 0;
		}
		return has_video;
	}

	/**
	 * 0 becomes 1 and is written back; getImg_width follows the same rule, so a pair left unset
	 * reads as 1 by 1.
	 */
	public int getImg_height() {
		if (img_height == 0) {
			img_height = 1;
		}
		return img_height;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getImg_width() {
		if (img_width == 0) {
			img_width = 1;
		}
		return img_width;
	}

	public int getIs_praised() {
		return is_praised;
	}

	public ArrayList<Label> getLabel_list() {
		return label_list;
	}

	public Long getLangitude_gd() {
		return langitude_gd;
	}

	public Long getLatitude_gd() {
		return latitude_gd;
	}

	public long getPraise() {
		return praise;
	}

	public int getPrice() {
		return price;
	}

	public Long getProduct_id() {
		return product_id;
	}

	public String getProduct_img() {
		return product_img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getPromotion() {
		return promotion;
	}

	/**
	 * Same write-back default as the image sizes, applied to the scene image height; the scene
	 * width getter below does the same.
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

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setCategory_id(Long category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setColor(Long color) {
		this.color = color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCurrent_price(double current_price) {
		this.current_price = current_price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDist(Long dist) {
		this.dist = dist;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	public void setFont_size(int font_size) {
		this.font_size = font_size;
	}

	public void setHas_video(Integer has_video) {
		this.has_video = has_video;
	}

	public void setImg_height(int img_height) {
		this.img_height = img_height;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setImg_width(int img_width) {
		this.img_width = img_width;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public void setLabel_list(ArrayList<Label> label_list) {
		this.label_list = label_list;
	}

	public void setLangitude_gd(Long langitude_gd) {
		this.langitude_gd = langitude_gd;
	}

	public void setLatitude_gd(Long latitude_gd) {
		this.latitude_gd = latitude_gd;
	}

	public void setPraise(long praise) {
		this.praise = praise;
	}

	/**
	 * Boxed overload: the argument is unboxed into the long field, so passing null throws
	 * NullPointerException rather than clearing praise.
	 */
	public void setPraise(Long praise) {
		this.praise = praise;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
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

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	@Override
	public String toString() {
		// Leaves out price, content, images, sizes and styling. label_list is printed through the
		// list's own string form, which relies on each Label's toString.
		return "ActiveProduct [product_id=" + product_id + ", product_name=" + product_name + ", product_img="
				+ product_img + ", praise=" + praise + ", shop_id=" + shop_id + ", shop_name=" + shop_name
				+ ", shop_logo=" + shop_logo + ", proomtion=" + promotion + ", category_id=" + category_id + ", category_name="
				+ category_name + ", color=" + color + ", has_video=" + has_video + ", address_name=" + address_name
				+ ", label_list=" + label_list + ", langitude_gd=" + langitude_gd + ", latitude_gd=" + latitude_gd
				+ ", dist=" + dist + "]";
	}

}
