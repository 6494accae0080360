/*
 * Carries the profile data of a login through another account and can submit it through
 * HttpRequestUtils. The constructor fills all six fields. requestRegistOther then forwards five of
 * them, leaving out mobile, together with the caller's Handler.
 */
package com.peldevio.user.model;

import android.os.Handler;

import com.peldevio.user.commom.HttpRequestUtils;

import java.io.Serializable;

public class OtherLogin_Regist_Info implements Serializable {

	private String mobile;
	private String nickname;
	private String open_id;
	/**
	 * Boxed, so open_type and sex can be null and are forwarded as null.
	 */
	private Integer open_type;
	private String portrait;
	private Integer sex;

	public OtherLogin_Regist_Info(String open_id, String portrait,
			String nickname, String mobile, Integer open_type, Integer sex) {
		this.open_id = open_id;
		this.portrait = portrait;
		this.nickname = nickname;
		this.mobile = mobile;
		this.open_type = open_type;
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpen_id() {
		return open_id;
	}

	public Integer getOpen_type() {
		return open_type;
	}

	public String getPortrait() {
		return portrait;
	}

	public Integer getSex() {
		return sex;
	}
	
	public void requestRegistOther(HttpRequestUtils requestUtils, Handler handler){
		// The argument order differs from the constructor: nickname comes before portrait here,
		// and mobile is not sent. The handler is passed through unchanged.
		requestUtils.requestOtherVerify(handler, open_id, nickname, portrait, open_type, sex);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setOpen_type(Integer open_type) {
		this.open_type = open_type;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}
	
}
