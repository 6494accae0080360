/*
 * Carries one claimed coupon record as a plain mutable bean, with a getter and setter per field
 * and no defaults or checks. The ids and owner are primitive long, so an unset id reads 0 rather
 * than null. The face value and all timestamps are kept as strings. toString prints all ten
 * fields.
 */
package com.peldevio.user.model;

/**
 * 返回领取优惠券列表
 */
public class AddCoupon {

	/**
	 * 行ID，主键自增
	 */
	private long id;

	/**
	 * 如果已绑定，是哪个优惠券
	 */
	private long coupon_id;

	/**
	 * 优惠券编号
	 */
	private long coupon_no;

	/**
	 * 是否已经使用，0否，1是
	 */
	private int is_used;

	/**
	 * 使用时间
	 */
	private String used_time;

	/**
	 * 创建时间
	 */
	private String create_at;

	/**
	 * 更新时间
	 */
	private String update_at;

	/**
	 * 所有者ID
	 */
	private long user_id;

	/**
	 * 面值
	 */
	private String value;

	// 优惠券名称
	private String coupon_name;

	public long getCoupon_id() {
		return coupon_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public long getCoupon_no() {
		return coupon_no;
	}

	public String getCreate_at() {
		return create_at;
	}

	public long getId() {
		return id;
	}

	public int getIs_used() {
		return is_used;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public String getUsed_time() {
		return used_time;
	}

	public long getUser_id() {
		return user_id;
	}

	/**
	 * Returned exactly as stored; no numeric parsing or formatting happens here, so callers doing
	 * arithmetic must parse it themselves.
	 */
	public String getValue() {
		return value;
	}

	public void setCoupon_id(long coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public void setCoupon_no(long coupon_no) {
		this.coupon_no = coupon_no;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Stores any int; nothing here limits it to the 0 and 1 described in the field's comment.
	 */
	public void setIs_used(int is_used) {
		this.is_used = is_used;
	}

	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}

	public void setUsed_time(String used_time) {
		this.used_time = used_time;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "AddCoupon [id=" + id + ", coupon_id=" + coupon_id + ", coupon_no=" + coupon_no + ", is_used="
				+ is_used + ", used_time=" + used_time + ", create_at=" + create_at + ", update_at=" + update_at
				+ ", user_id=" + user_id + ", value=" + value + ", coupon_name=" + coupon_name + "]";
	}

}
