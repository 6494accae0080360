/*
 * Pairs a shop's logo and name with an Evaluations object held in map and a suggestion text. All
 * four fields are plain storage with no defaults, so any of them may be null. The field keeps the
 * spelling suggesttion, and renaming it changes the accessor names callers use.
 */
package com.peldevio.user.model;

public class ShopValueInfo {
	private Evaluations map;
	private String shop_logo;
	private String shop_name;
	private String suggesttion;
	
	public Evaluations getMap() {
		return map;
	}
	
	public String getShop_logo() {
		return shop_logo;
	}
	
	public String getShop_name() {
		return shop_name;
	}
	
	public String getSuggesttion() {
		return suggesttion;
	}
	
	public void setMap(Evaluations map) {
		this.map = map;
	}
	
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	
	public void setSuggesttion(String suggesttion) {
		this.suggesttion = suggesttion;
	}
	
	
}
