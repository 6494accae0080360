/*
 * Holds one line of an order as plain fields with matching getters and setters: product, shop,
 * quantity, price, time, express and image details. Every getter returns the stored field
 * unchanged, so unset strings read as null and unset numbers as 0. Quantity and price are kept as
 * strings, so any arithmetic needs the caller to parse them first.
 */
package com.peldevio.user.model;

public class OrderItem {
	private String address_name;
	/**
	 * Text, not a number; parsing it, for example Integer.parseInt("2"), is up to the caller and
	 * fails on null or non-numeric text.
	 */
	private String buy_quantity;
	private String come_at;
	private String express_name;
	private String express_number;
	private String open_end;
	/**
	 * Opening start and end are plain strings, with no check that the start comes before the end.
	 */
	private String open_start;
	private String product_description;
	/**
	 * Primitive ids read as 0 when never set.
	 */
	private long product_id;
	private String product_name;
	/**
	 * Unlike Nearby_Product_Info, these image sizes have no fallback to 1, so a missing size reads
	 * as 0.
	 */
	private int scene_image_height_new;
	private String scene_image_new;
	private int scene_image_width_new;
	private long shop_id;
	private String shop_name;
	/**
	 * Also kept as text; no currency handling or rounding is applied here.
	 */
	private String shop_price;
	/**
	 * Stored and returned as given; nothing here checks the string's form.
	 */
	private String video_url;

	public String getAddress_name() {
		return address_name;
	}

	public String getBuy_quantity() {
		return buy_quantity;
	}

	public String getCome_at() {
		return come_at;
	}

	public String getExpress_name() {
		return express_name;
	}

	public String getExpress_number() {
		return express_number;
	}

	public String getOpen_end() {
		return open_end;
	}

	public String getOpen_start() {
		return open_start;
	}

	public String getProduct_description() {
		return product_description;
	}

	public long getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getScene_image_height_new() {
		return scene_image_height_new;
	}

	public String getScene_image_new() {
		return scene_image_new;
	}

	public int getScene_image_width_new() {
		return scene_image_width_new;
	}

	public long getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setBuy_quantity(String buy_quantity) {
		this.buy_quantity = buy_quantity;
	}

	public void setCome_at(String come_at) {
		this.come_at = come_at;
	}

	public void setExpress_name(String express_name) {
		this.express_name = express_name;
	}

	public void setExpress_number(String express_number) {
		this.express_number = express_number;
	}

	public void setOpen_end(String open_end) {
		this.open_end = open_end;
	}

	public void setOpen_start(String open_start) {
		this.open_start = open_start;
	}

	public void setProduct_description(String product_description) {
		this.product_description = product_description;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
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

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

}
