package com.peldevio.user.model;

/**
 * The WeChat user profile returned after WeChat sign-in.
 */
public class WeixinInfo {
	private String headimgurl;
	private String nickname;
	private String openid;
	private Integer sex;

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public Integer getSex() {
		return sex;
	}
}
