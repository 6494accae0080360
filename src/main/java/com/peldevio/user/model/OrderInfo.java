/*
 * Holds the fields of one order: contact and address, prices and coupon, delivery details, shop
 * data, status and codes, plus a list of ProductSubViewModel. Several ids and amounts are stored
 * as wrapper types but read through primitive getters, so those getters unbox and throw
 * NullPointerException when the field was never set or was set to null. Most of these fields have
 * two setters, one primitive and one boxed, and only the boxed one can store null. getCome_at is
 * the only getter that replaces a missing value, turning null into an empty string.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
	private String address_detail;
	private String address_name;
	/**
	 * Boxed, yet getBalance_price returns double, so a null here makes that getter throw.
	 */
	private Double balance_price;
	private String come_at;
	private Integer consume_type;
	private String contact_name;
	private String contact_phone;
	/**
	 * Primitive, so an unset coupon amount reads as 0.0 rather than failing.
	 */
	private double coupon_amount;
	private String coupon_name;
	private Long coupon_no_id;
	private String create_at;

	private ExpressLog expressLog;
	private String express_name;
	private String express_number;

	/**
	 * Kept as text, unlike the numeric price fields.
	 */
	private String freight;

	/**
	 * These int flags read as 0 when never set.
	 */
	private int is_send;

	private int is_sub;

	/**
	 * Primitive coordinates read as 0.0 when never set, which cannot be told apart from a real
	 * zero.
	 */
	private double langitude_gd;

	private double latitude_gd;

	private String note;
	private Long order_id;
	private Integer payment;

	private List<ProductSubViewModel> productSubViewModels;
	private String share_orderurl_new;
	private Long shop_id;

	private String shop_logo;

	private String shop_phone;

	private String so_number;

	private Integer status;
	private String sub_desc;
	private Double total_price;
	private Long user_id;
	private String v_code;
	private long waiter_number;

	public String getAddress_detail() {
		return address_detail;
	}

	public String getAddress_name() {
		return address_name;
	}

	public double getBalance_price() {
		// Unboxes the Double: a balance of 12.5 returns 12.5, and a null one throws
		// NullPointerException.
		return balance_price;
	}

	public String getCome_at() {
		// Replaces null with "" and stores it, so callers can use the result without a null check;
		// an empty or any other string is returned unchanged.
		if (come_at == null) {
			come_at = "";
		}
		return come_at;
	}

	/**
	 * Returns the wrapper as is, so the result can be null.
	 */
	public Integer getConsume_type() {
		return consume_type;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public double getCoupon_amount() {
		return coupon_amount;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	/**
	 * Throws NullPointerException if coupon_no_id is null.
	 */
	public long getCoupon_no_id() {
		return coupon_no_id;
	}

	public String getCreate_at() {
		return create_at;
	}

	public ExpressLog getExpressLog() {
		return expressLog;
	}

	public String getExpress_name() {
		return express_name;
	}

	public String getExpress_number() {
		return express_number;
	}

	public String getFreight() {
		return freight;
	}

	public int getIs_send() {
		return is_send;
	}

	public int getIs_sub() {
		return is_sub;
	}

	public double getLangitude_gd() {
		return langitude_gd;
	}

	public double getLatitude_gd() {
		return latitude_gd;
	}

	public String getNote() {
		return note;
	}

	public long getOrder_id() {
		// Unboxes order_id and throws if it is null; the same holds for getPayment, getShop_id,
		// getStatus and getUser_id.
		return order_id;
	}

	public int getPayment() {
		return payment;
	}

	public List<ProductSubViewModel> getProductSubViewModels() {
		return productSubViewModels;
	}

	public String getShare_orderurl_new() {
		return share_orderurl_new;
	}

	public long getShop_id() {
		return shop_id;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public String getSo_number() {
		return so_number;
	}

	public int getStatus() {
		return status;
	}

	public String getSub_desc() {
		return sub_desc;
	}

	public Double getTotal_price() {
		// Unlike balance_price, the total keeps its wrapper type through the getter, so callers
		// get null rather than an exception.
		return total_price;
	}

	public long getUser_id() {
		return user_id;
	}

	public String getV_code() {
		return v_code;
	}

	public long getWaiter_number() {
		return waiter_number;
	}

	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setBalance_price(double balance_price) {
		this.balance_price = balance_price;
	}

	/**
	 * Boxed overload: unlike the primitive one it can store null, after which getBalance_price
	 * throws.
	 */
	public void setBalance_price(Double balance_price) {
		this.balance_price = balance_price;
	}

	public void setCome_at(String come_at) {
		this.come_at = come_at;
	}

	public void setConsume_type(Integer consume_type) {
		this.consume_type = consume_type;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setCoupon_amount(double coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public void setCoupon_no_id(long coupon_no_id) {
		this.coupon_no_id = coupon_no_id;
	}

	public void setCoupon_no_id(Long coupon_no_id) {
		this.coupon_no_id = coupon_no_id;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setExpressLog(ExpressLog expressLog) {
		this.expressLog = expressLog;
	}

	public void setExpress_name(String express_name) {
		this.express_name = express_name;
	}

	public void setExpress_number(String express_number) {
		this.express_number = express_number;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setIs_send(int is_send) {
		this.is_send = is_send;
	}

	public void setIs_sub(int is_sub) {
		this.is_sub = is_sub;
	}

	public void setLangitude_gd(double langitude_gd) {
		this.langitude_gd = langitude_gd;
	}

	public void setLatitude_gd(double latitude_gd) {
		this.latitude_gd = latitude_gd;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public void setPayment(int payment) {
		this.payment = payment;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}

	public void setProductSubViewModels(
			List<ProductSubViewModel> productSubViewModels) {
		this.productSubViewModels = productSubViewModels;
	}

	public void setShare_orderurl_new(String share_orderurl_new) {
		this.share_orderurl_new = share_orderurl_new;
	}

	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public void setSo_number(String so_number) {
		this.so_number = so_number;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSub_desc(String sub_desc) {
		this.sub_desc = sub_desc;
	}

	public void setTotal_price(Double total_price) {
		this.total_price = total_price;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public void setV_code(String v_code) {
		this.v_code = v_code;
	}

	public void setWaiter_number(long waiter_number) {
		this.waiter_number = waiter_number;
	}

	@Override
	public String toString() {
		// Lists only a subset of fields; the wrapper fields are concatenated without unboxing, so
		// unset ones print as null and this call does not throw.
		return "OrderInfo [contact_phone=" + contact_phone + ", coupon_no_id="
				+ coupon_no_id + ", coupon_name=" + coupon_name + ", shop_id="
				+ shop_id + ", user_id=" + user_id + ", note=" + note
				+ ", balance_price=" + balance_price + ", status=" + status
				+ ", order_id=" + order_id + "]";
	}

}
