/*
 * Describes one coupon held by a user: identifiers, names, categories, descriptions, threshold and
 * discount amounts, status, validity dates and a list of shop names. All fields are read and
 * written through plain accessors, except that the two date getters replace a missing date before
 * returning it. toString prints only id, name, status, dates, value and amount.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

/**
 * amount and status are boxed and may be null, while coupon_id, type, value and is_regist are
 * primitives that stay 0 when never set.
 */
public class Coupon {

    /** 
     * 用户优惠券标识
     */
    private String id;
    /**
     * 优惠券ID
     */
    private long coupon_id;
    /**
     * 优惠券编号
     */
    private String coupon_no;
    /**
     * 用户优惠券名称
     */
    private String coupon_name;
  
    /**
     * 分类1名称
     */
    private String category1_name;
    /**
     * 分类2名称
     */
    private String category2_name;
    /**
     * 描述
     */
    private String coupon_description;
    /**
     * 描述
     */
    private String description;
    /**
     * 详细描述
     */
    private String detail_description;
    /**
     * 满足金额
     */
    private Double amount;
    /**
     * 使用条件
     */
    private int type;
    /**
     * 优惠券使用状态
     */
    private Integer status;
    /**
     * 产品或商家集合
     */
    private ArrayList<String> shop_name;
    /**
     * 开始时间
     */
    private String start_date;
    /**
     * 结束时间
     */
    private String end_date;
    /**
     * 减免金额
     */
    private double  value;
    /**
     * 用户是否可以领取
     */
    private int  is_regist;
    
	/**
	 * Returns the boxed threshold as stored; when it is null, assigning the result to a double
	 * throws a NullPointerException.
	 */
	public Double getAmount() {
		return amount;
	}
	public String getCategory1_name() {
		return category1_name;
	}
	public String getCategory2_name() {
		return category2_name;
	}
	public String getCoupon_description() {
		return coupon_description;
	}
	public long getCoupon_id() {
		return coupon_id;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public String getCoupon_no() {
		return coupon_no;
	}
	public String getDescription() {
		return description;
	}
	public String getDetail_description() {
		return detail_description;
	}
	/**
	 * A null end date is replaced by a string of spaces and written back into the field, so this
	 * getter never returns null and later reads, including toString, see the spaces;
	 * setEnd_date(null) brings back the null until the next read.
	 */
	public String getEnd_date() {
		if(end_date==null){
			end_date = "          ";
		}
		return end_date;
	}
	public String getId() {
		return id;
	}
	public int getIs_regist() {
		return is_regist;
	}
	/**
	 * Returns the stored list itself, so adding to it changes this coupon; it is null until
	 * setShop_name is called.
	 */
	public ArrayList<String> getShop_name() {
		return shop_name;
	}
	/**
	 * Same substitution as getEnd_date, applied to the start date.
	 */
	public String getStart_date() {
		if(start_date==null){
			start_date = "          ";
		}
		return start_date;
	}
	public Integer getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public double getValue() {
		return value;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public void setCategory1_name(String category1_name) {
		this.category1_name = category1_name;
	}
	public void setCategory2_name(String category2_name) {
		this.category2_name = category2_name;
	}
	public void setCoupon_description(String coupon_description) {
		this.coupon_description = coupon_description;
	}
	public void setCoupon_id(long coupon_id) {
		this.coupon_id = coupon_id;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetail_description(String detail_description) {
		this.detail_description = detail_description;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_regist(int is_regist) {
		this.is_regist = is_regist;
	}
	public void setShop_name(ArrayList<String> shop_name) {
		this.shop_name = shop_name;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setValue(double value) {
		this.value = value;
	}
	/**
	 * Because the date getters write back, the dates print as null only if neither getter has run
	 * since they were last set to null.
	 */
	@Override
	public String toString() {
		return "Coupon [id=" + id + ", coupon_name=" + coupon_name
				+ ", status=" + status + ", start_date=" + start_date
				+ ", end_date=" + end_date + ", value=" + value + ", amount="
				+ amount + "]";
	}
    
    
	
}
