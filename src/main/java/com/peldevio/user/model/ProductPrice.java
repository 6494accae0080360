package com.peldevio.user.model;

/**
 * current_price and id are boxed and may be null; sort is an int and reads 0 when unset.
 */
public class ProductPrice {
	
	// current_price	价格
	private Double current_price;
	// id	价格id
	private Long id;
	// price_description	价格描述
	private String price_description;
	// sort	排序字段
	private int sort;
	
	/**
	 * @return the current_price
	 */
	public Double getCurrent_price() {
		return current_price;
	}
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @return the price_description
	 */
	public String getPrice_description() {
		return price_description;
	}
	/**
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}
	/**
	 * @param current_price the current_price to set
	 */
	public void setCurrent_price(Double current_price) {
		this.current_price = current_price;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @param price_description the price_description to set
	 */
	public void setPrice_description(String price_description) {
		this.price_description = price_description;
	}
	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	@Override
	public String toString() {
		// id is left out, so two prices with equal price, text and sort print identically.
		return "ProductPrice [current_price=" + current_price
				+ ", price_description=" + price_description + ", sort=" + sort
				+ "]";
	}
	
}
