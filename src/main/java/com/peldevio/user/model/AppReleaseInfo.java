/*
 * Describes one published application release: its type, integer and display version, release note
 * and the URL to fetch the update from. It also keeps creation and update timestamps as
 * java.util.Date rather than text. It is a Serializable bean with only plain getters and setters,
 * so any field may be null until set.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.Date;

public class AppReleaseInfo implements Serializable {
	private Integer app_type;  //应用类型
	private Date created_at;
	private Long id;
	private String update_url;  //更新地址
	private Date updated_at;
	/**
	 * Boxed Integer, so comparing it with another version code unboxes it, and a null value then
	 * throws NullPointerException.
	 */
	private Integer version_code; //版本号(整型)
	private String version_name; //版本号（字符）
	private String version_note; //版本信息
	
	public Integer getApp_type() {
		return app_type;
	}
	public Date getCreated_at() {
		return created_at;
	}
	public Long getId() {
		return id;
	}
	public String getUpdate_url() {
		return update_url;
	}
	public Date getUpdated_at() {
		return updated_at;
	}
	public Integer getVersion_code() {
		return version_code;
	}
	public String getVersion_name() {
		return version_name;
	}
	public String getVersion_note() {
		return version_note;
	}
	public void setApp_type(Integer app_type) {
		this.app_type = app_type;
	}
	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setUpdate_url(String update_url) {
		this.update_url = update_url;
	}
	public void setUpdated_at(Date updated_at) {
		this.updated_at = updated_at;
	}
	public void setVersion_code(Integer version_code) {
		this.version_code = version_code;
	}
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
	public void setVersion_note(String version_note) {
		this.version_note = version_note;
	} 
	
	
	

	
	
	
}
