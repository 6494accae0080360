/*
 * Serializable bean for one delivery address, holding its recipient, contact, postal and timestamp
 * fields plus a boolean selection flag. It declares no serialVersionUID, so the JVM derives one
 * from the class shape. Any field change can then make previously serialized instances unreadable.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class ReceiverAddress implements Serializable{

	/**
	 * A primitive id sits next to the boxed address_id: id reads 0 when unset, while address_id
	 * reads null. Check whichever one the data source actually fills.
	 */
	private long id;
	private String address_detail;
	private String receiver_phone;
	private String zip_code;
	private String update_at;
	/**
	 * Boxed, so a missing value is null, and unboxing it in a comparison such as getIs_default()
	 * == 1 throws NullPointerException.
	 */
	private Integer is_default;
	private String receiver;
	private String create_at;
	private String address_name;
	/**
	 * A String here, while Product_Info keeps user_id as a Long, so moving a value between them
	 * needs parsing.
	 */
	private String user_id;
	private Long address_id;
	private String address_type;
	private String community_id;
	/**
	 * Accessors use the boolean form isSelected() and setSelected(). It defaults to false and is
	 * not derived from is_default.
	 */
	private boolean isSelected;
	private String open_wx_id;

	public String getOpen_wx_id() {
		return open_wx_id;
	}
	public void setOpen_wx_id(String open_wx_id) {
		this.open_wx_id = open_wx_id;
	}
	public String getAddress_detail() {
		return address_detail;
	}
	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}
	public Long getAddress_id() {
		return address_id;
	}
	public void setAddress_id(Long address_id) {
		this.address_id = address_id;
	}
	public String getAddress_name() {
		return address_name;
	}
	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}
	public String getAddress_type() {
		return address_type;
	}
	public void setAddress_type(String address_type) {
		this.address_type = address_type;
	}
	public String getCommunity_id() {
		return community_id;
	}
	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}
	public String getCreate_at() {
		return create_at;
	}
	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Integer getIs_default() {
		return is_default;
	}
	public void setIs_default(Integer is_default) {
		this.is_default = is_default;
	}
	public String getReceiver() {
		return receiver;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public String getReceiver_phone() {
		return receiver_phone;
	}
	public void setReceiver_phone(String receiver_phone) {
		this.receiver_phone = receiver_phone;
	}
	
	public String getUpdate_at() {
		return update_at;
	}
	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getZip_code() {
		return zip_code;
	}
	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}
	
	
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
	
}
