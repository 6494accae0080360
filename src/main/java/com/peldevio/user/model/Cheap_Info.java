/*
 * Describes a shop's cheap-buy offer: the shop, an offer type, amount, discount, reduction amount
 * and a description. The type is an int matched against the TYPE_ constants.
 * getDiscount_description turns a null description into "" and stores it.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class Cheap_Info implements Serializable{
	
	
	// 该商家不支持便宜购买
			public final static int TYPE_UNSOPPORT=0;
			
			//该商家支持折扣
			public final static int TYPE_REDUCE_PERCENT=2;
			
			//该商家支持满减
			public final static int TYPE_REDUCE_REPEAT=1;
			
			//该商家无优惠
			public final static int TYPE_NO_REDUCE=-1;
	/**
	 * Amount, discount and reduction are primitive doubles, so any that is unset reads 0.0.
	 */
	private double amount;
	//优惠折扣
	private double discount;
	//优惠描述
	private String discount_description;
	//优惠金额
	private double reduce_amount;
	// 商家id
	private Long shop_id;
	//商家名
	private String shop_name;
	/*
	 * 类型: 0 不支持便宜购
	 * 		 	1 满减
	 * 			2 折扣
	 * 			-1 无优惠
	 */
	private int type;
	public double getAmount() {
		return amount;
	}
	public double getDiscount() {
		return discount;
	}
	public String getDiscount_description() {
		if(discount_description==null){
			discount_description="";
		}
		return discount_description;
	}
	public double getReduce_amount() {
		return reduce_amount;
	}
	public Long getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	/**
	 * Code 1 means full reduction and 2 means discount, the reverse of the order in which the
	 * constants are declared; an unset type reads 0, which is TYPE_UNSOPPORT.
	 */
	public int getType() {
		return type;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public void setDiscount_description(String discount_description) {
		this.discount_description = discount_description;
	}
	public void setReduce_amount(double reduce_amount) {
		this.reduce_amount = reduce_amount;
	}
	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	

}
