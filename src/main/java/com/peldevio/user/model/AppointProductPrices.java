/*
 * Holds one price rule for an appointment product: the settled price, a description and a sort
 * key.
 */
package com.peldevio.user.model;

public class AppointProductPrices {
	
	
	private String current_price; //实际结算价格
	private String price_description; //规则描述
	/**
	 * The sort key is a string, so ordering by it compares text rather than numbers: "10" sorts
	 * before "9".
	 */
	private String sort; //排序
	
	public String getCurrent_price() {
		return current_price;
	}
	public String getPrice_description() {
		return price_description;
	}
	public String getSort() {
		return sort;
	}
	public void setCurrent_price(String current_price) {
		this.current_price = current_price;
	}
	public void setPrice_description(String price_description) {
		this.price_description = price_description;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	
	

}
