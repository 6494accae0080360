/*
 * Holds one schedule message about a booking: the appointment time, contact phone, order, parent,
 * product and shop ids, product and shop images, a status and a code string, on top of the fields
 * inherited from LocationModel. Every accessor is plain storage with no checks or defaults, so any
 * boxed id or the status can be null and must be tested before unboxing. isShowScan is the only
 * primitive field here; it stays false until setShowScan(true) is called.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/**
 * 日程系统消息对象
 */
public class ScheduleItemModel extends LocationModel implements Serializable {
	
	private String come_at;//    预约时间
	private String contact_phone;//    联系方式
	private Long order_id;//    订单ID
	private Long parent_id;
	private Long product_id;//    产品ID
	private String product_img;//    产品图片
	private String product_name;//    产品名称
	private String share_orderurl;//    分享订单链接
	private Long shop_id;//    所属商家
	private String shop_logo;//    商家头像
	private Integer status;//    日程状态
	private String v_code;//    二维码
	
	//用来标注是否展示扫描二维码
	private boolean isShowScan;

	public String getCome_at() {
		return come_at;
	}

	public String getContact_phone() {
		return contact_phone;
	}
	

	public Long getOrder_id() {
		return order_id;
	}

	public Long getParent_id() {
		return parent_id;
	}

	public Long getProduct_id() {
		return product_id;
	}


	public String getProduct_img() {
		return product_img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getShare_orderurl() {
		return share_orderurl;
	}
	
	public Long getShop_id() {
		return shop_id;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	/**
	 * Returns null when no status was set, so assigning the result to an int without a check
	 * throws NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}

	public String getV_code() {
		return v_code;
	}

	/**
	 * Follows the boolean bean pattern of isX/setX, so the property derived from this getter and
	 * setShowScan is showScan, while the field keeps the is prefix.
	 */
	public boolean isShowScan() {
		return isShowScan;
	}

	public void setCome_at(String come_at) {
		this.come_at = come_at;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public void setParent_id(Long parent_id) {
		this.parent_id = parent_id;
	}

	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}


	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setShare_orderurl(String share_orderurl) {
		this.share_orderurl = share_orderurl;
	}


	public void setShop_id(Long shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public void setShowScan(boolean isShowScan) {
		this.isShowScan = isShowScan;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setV_code(String v_code) {
		this.v_code = v_code;
	}
	
}
