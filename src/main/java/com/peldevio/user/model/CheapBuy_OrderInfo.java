/*
 * Holds one discounted-purchase order: prices, order number and id, product, shop and contact
 * details, a refund record and a status code. The STATUS_ constants name the codes 1, 2, 3 and -1
 * for the status field, yet the setter accepts any Integer, including null. setPayment is the only
 * setter that rewrites its input.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class CheapBuy_OrderInfo implements Serializable {

	/**
	 * 待支付
	 */
	public final static int STATUS_WAIT_PAY = 1;
	
	/**
	 * 待消费
	 */
	public final static int STATUS_YET_PAY = 2;
	/**
	 * 已消费
	 */
	public final static int STATUS_DONE = 3;
	/**
	 * 退款状态
	 */
	public final static int STATUS_REFUND = -1;
	
	 /**
	  * All three prices are boxed Doubles and may be null; nothing here checks how they relate to
	  * one another.
	  */
	 private Double balance_price;
	 private String contact_phone;
	 private String create_at;
	 private String description;
	 private Double discount_price;
	 private String number;
	 private Long order_id;
	 private Integer payment;
	 private String product_name;
	 /**
	  * Null when no refund record was set; otherwise the reference passed to setRefund.
	  */
	 private RefundOrder refund;
	 private String service_mobile;
	 private Long shop_id;
	 private String shop_mobile;
	 private String shop_name;
	 /**
	  * Compared against the STATUS_ constants, e.g. -1 for a refund; unboxing a null status throws
	  * NullPointerException.
	  */
	 private Integer status;
	 private Double total_price;
	public Double getBalance_price() {
		return balance_price;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public String getCreate_at() {
		return create_at;
	}
	public String getDescription() {
		return description;
	}
	public Double getDiscount_price() {
		return discount_price;
	}
	public String getNumber() {
		return number;
	}
	public Long getOrder_id() {
		return order_id;
	}
	public Integer getPayment() {
		return payment;
	}
	public String getProduct_name() {
		return product_name;
	}
	public RefundOrder getRefund() {
		return refund;
	}
	public String getService_mobile() {
		return service_mobile;
	}
	public Long getShop_id() {
		return shop_id;
	}
	public String getShop_mobile() {
		return shop_mobile;
	}
	public String getShop_name() {
		return shop_name;
	}
	public Integer getStatus() {
		return status;
	}
	public Double getTotal_price() {
		return total_price;
	}
	public void setBalance_price(Double balance_price) {
		this.balance_price = balance_price;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount_price(Double discount_price) {
		this.discount_price = discount_price;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}
	public void setPayment(Integer payment) {
		// A null payment is stored as 1, so getPayment returns null only if this setter was never
		// called; setPayment(null) followed by getPayment() gives 1.
		this.payment =payment ==null?1:payment;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setRefund(RefundOrder refund) {
		this.refund = refund;
	}
	public void setService_mobile(String service_mobile) {
		this.service_mobile = service_mobile;
	}
	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_mobile(String shop_mobile) {
		this.shop_mobile = shop_mobile;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTotal_price(Double total_price) {
		this.total_price = total_price;
	}
	
	 
	

}
