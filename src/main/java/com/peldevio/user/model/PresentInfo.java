package com.peldevio.user.model;

import java.io.Serializable;

/**
 * 支持赠送
 */
public class PresentInfo implements Serializable {
	/**
	 * Every field is a String, Long or Integer, so anything never set reads null and no getter
	 * substitutes a default. All of these types are serializable.
	 */
	private String create_at;
	private String hold_user_mobile;
	private String hold_user_name;
	/**
	 * id, order_id and user_id are Long. Compare them with equals, because == on Long compares
	 * references outside the small cached range.
	 */
	private Long id;
	//赠送字段
	private Long order_id;
	private String present_msg;
	/**
	 * Null when unset. Unboxing it, including comparing it with == against an int, throws
	 * NullPointerException.
	 */
	private Integer status;
	private String thank_at;
	private String thank_msg;
	private String update_at;
	private Long user_id;
	private String wap_url;
	
	/**
	 * @return the create_at
	 */
	public String getCreate_at() {
		return create_at;
	}
	/**
	 * @return the hold_user_mobile
	 */
	public String getHold_user_mobile() {
		return hold_user_mobile;
	}
	/**
	 * @return the hold_user_name
	 */
	public String getHold_user_name() {
		return hold_user_name;
	}
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @return the order_id
	 */
	public Long getOrder_id() {
		return order_id;
	}
	/**
	 * @return the present_msg
	 */
	public String getPresent_msg() {
		return present_msg;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @return the thank_at
	 */
	public String getThank_at() {
		return thank_at;
	}
	/**
	 * @return the thank_msg
	 */
	public String getThank_msg() {
		return thank_msg;
	}
	/**
	 * @return the update_at
	 */
	public String getUpdate_at() {
		return update_at;
	}
	/**
	 * @return the user_id
	 */
	public Long getUser_id() {
		return user_id;
	}
	/**
	 * @return the wap_url
	 */
	public String getWap_url() {
		return wap_url;
	}
	/**
	 * @param create_at the create_at to set
	 */
	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
	/**
	 * @param hold_user_mobile the hold_user_mobile to set
	 */
	public void setHold_user_mobile(String hold_user_mobile) {
		this.hold_user_mobile = hold_user_mobile;
	}
	/**
	 * @param hold_user_name the hold_user_name to set
	 */
	public void setHold_user_name(String hold_user_name) {
		this.hold_user_name = hold_user_name;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @param order_id the order_id to set
	 */
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}
	/**
	 * @param present_msg the present_msg to set
	 */
	public void setPresent_msg(String present_msg) {
		this.present_msg = present_msg;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @param thank_at the thank_at to set
	 */
	public void setThank_at(String thank_at) {
		this.thank_at = thank_at;
	}
	/**
	 * @param thank_msg the thank_msg to set
	 */
	public void setThank_msg(String thank_msg) {
		this.thank_msg = thank_msg;
	}
	/**
	 * @param update_at the update_at to set
	 */
	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	/**
	 * @param wap_url the wap_url to set
	 */
	public void setWap_url(String wap_url) {
		this.wap_url = wap_url;
	}
	
}
