package com.peldevio.user.model;

/**
 * Product data holder. Several int fields are exposed through Integer accessors, so they read 0
 * when never set and can never hold null.
 */
public class ParentProduct_Info {
	private int buy_quantity;
	private String description;
	private int has_video ;
	private Long id;
	private String img_url;
	private String name;
	private Integer need_order;
	private Integer sub_count;
	private Double price;
	private String price_description;
	private String shop_name;
	private int scene_image_height_new;
	private int scene_image_width_new;
	private String scene_image_new;
	/**
	 * @return the buy_quantity
	 */
	public Integer getBuy_quantity() {
		return buy_quantity;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the has_video
	 */
	public Integer getHas_video() {
		return has_video;
	}
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the need_order
	 */
	public Integer getNeed_order() {
		// A missing need_order defaults to 1, and that default is written back. The getter
		// therefore changes the object, and later reads also see 1.
		if (need_order == null) {
			need_order = 1;
		}
		return need_order;
	}
	/**
	 * @return the price
	 */
	public Double getPrice() {
		return price;
	}
	/**
	 * @return the price_description
	 */
	public String getPrice_description() {
		return price_description;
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
	 * @return the shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}
	/**
	 * @return the sub_count
	 */
	public Integer getSub_count() {
		return sub_count;
	}
	/**
	 * @param buy_quantity the buy_quantity to set
	 */
	public void setBuy_quantity(Integer buy_quantity) {
		this.buy_quantity = buy_quantity;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param has_video the has_video to set
	 */
	public void setHas_video(Integer has_video) {
		this.has_video = has_video;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param need_order the need_order to set
	 */
	public void setNeed_order(Integer need_order) {
		this.need_order = need_order;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(Double price) {
		this.price = price;
	}
	/**
	 * @param price_description the price_description to set
	 */
	public void setPrice_description(String price_description) {
		this.price_description = price_description;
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
	 * @param shop_name the shop_name to set
	 */
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	/**
	 * @param sub_count the sub_count to set
	 */
	public void setSub_count(Integer sub_count) {
		this.sub_count = sub_count;
	}
	@Override
	public String toString() {
		// Only img_url, name, id and sub_count appear. img_url has no accessor, so this is the
		// only place it is read.
		return "ParentProduct_Info [img_url=" + img_url + ", name=" + name
				+ ", id=" + id + ", sub_count=" + sub_count + "]";
	}
	
}
