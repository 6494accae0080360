/*
 * Describes one user in a follow or fans list: id, names, portrait, location, sex and three int
 * flags relating that user to the viewer. Four string getters turn a null field into an empty
 * string and store it. After the first read, that field is no longer null.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class AttentionFans_Info implements Serializable{
	
	private String cons_name;
	private Long id;
	/**
	 * The three flags are primitive ints, so a flag the source omits reads 0, the same as an
	 * explicit 0.
	 */
	private int is_attention;
	private int is_fans;
	private int is_myself;
	private String nickname;
	private String portrait;
	private String present_land;
	private Integer sex;
	private String user_name;
	private String year_name;
	
	public String getCons_name() {
		// Writes "" back into the field, so serializing after a read carries "" instead of null;
		// getNickname, getPresent_land and getYear_name follow the same pattern.
		if(cons_name==null){
			cons_name="";
		}
		return cons_name;
	}
	public Long getId() {
		return id;
	}
	public int getIs_attention() {
		return is_attention;
	}
	public int getIs_fans() {
		return is_fans;
	}
	public int getIs_myself() {
		return is_myself;
	}
	public String getNickname() {
		if(nickname==null){
			nickname="";
		}
		return nickname;
	}
	/**
	 * Unlike the name fields, portrait, user_name and sex are returned as stored and may be null.
	 */
	public String getPortrait() {
		return portrait;
	}
	public String getPresent_land() {
		if(present_land==null){
			present_land="";
		}
		return present_land;
	}
	public Integer getSex() {
		return sex;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getYear_name() {
		if(year_name==null){
			year_name="";
		}
		return year_name;
	}
	public void setCons_name(String cons_name) {
		this.cons_name = cons_name;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIs_attention(int is_attention) {
		this.is_attention = is_attention;
	}
	public void setIs_fans(int is_fans) {
		this.is_fans = is_fans;
	}
	public void setIs_myself(int is_myself) {
		this.is_myself = is_myself;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setPresent_land(String present_land) {
		this.present_land = present_land;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setYear_name(String year_name) {
		this.year_name = year_name;
	}

}
