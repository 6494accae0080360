/*
 * Holds the profile as plain fields filled from the server reply or the local row; setters exist
 * only for the profile values the app changes in place, while id, user_id, anycode, count,
 * dream_coin and the message fields are read-only here. getWAPEncAnycode is static and works on
 * whatever anycode is passed in, not on this object's field.
 */
package com.peldevio.user.model;

import com.peldevio.user.commom.DES3;

import java.util.List;

/**
 * The signed-in user as the server sends it (user_id and anycode, the session token, among the
 * rest), and the row kept in the local database, whose id is the row id.
 */
public class UserInfo {
	/**
	 * Local database row id, separate from the server's user_id; it stays 0 until set.
	 */
	private int id;
	private Long user_id;
	private String anycode;
	private String mobile;
	private String nickname;
	private String portrait;
	/**
	 * Boxed, so a reply without sex leaves it null rather than 0.
	 */
	private Integer sex;
	private String openid;
	private String present_land;
	/**
	 * cons_id and year_id are primitive longs and read 0 when absent; their names sit beside them,
	 * and constellation and years hold the full choices.
	 */
	private long cons_id;
	private String cons_name;
	private long year_id;
	private String year_name;
	private ConstellationInfo constellation;
	private ConstellationInfo years;
	private int fans;
	private int attention_amount;
	private int count;
	private int dream_coin;
	private int is_focus;
	private String recommend_img;
	private int send_message;
	private String message;
	/**
	 * Labels compare by label_id only, so contains or indexOf on this list matches a label
	 * whatever its status or name.
	 */
	private List<UserLabel_Info> tagList;

	/** The anycode DES3-encoded for an H5 or video URL; a missing anycode is sent empty. */
	public static String getWAPEncAnycode(String anycode) {
		try {
			// A null anycode is encoded as an empty string rather than failing.
			return DES3.encode(anycode == null ? "" : anycode, "DES3_KEY_PLACEHOLDER");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public int getId() {
		return id;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getAnycode() {
		return anycode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getPresent_land() {
		return present_land;
	}

	public void setPresent_land(String present_land) {
		this.present_land = present_land;
	}

	public long getCons_id() {
		return cons_id;
	}

	public void setCons_id(long cons_id) {
		this.cons_id = cons_id;
	}

	public String getCons_name() {
		return cons_name;
	}

	public void setCons_name(String cons_name) {
		this.cons_name = cons_name;
	}

	public long getYear_id() {
		return year_id;
	}

	public void setYear_id(long year_id) {
		this.year_id = year_id;
	}

	public String getYear_name() {
		return year_name;
	}

	public void setYear_name(String year_name) {
		this.year_name = year_name;
	}

	public void setConstellation(ConstellationInfo constellation) {
		this.constellation = constellation;
	}

	public void setYears(ConstellationInfo years) {
		this.years = years;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getAttention_amount() {
		return attention_amount;
	}

	public void setAttention_amount(int attention_amount) {
		this.attention_amount = attention_amount;
	}

	public int getCount() {
		return count;
	}

	public int getDream_coin() {
		return dream_coin;
	}

	public int getIs_focus() {
		return is_focus;
	}

	public String getRecommend_img() {
		return recommend_img;
	}

	public int getSend_message() {
		return send_message;
	}

	public String getMessage() {
		return message;
	}

	public List<UserLabel_Info> getTagList() {
		return tagList;
	}
}
