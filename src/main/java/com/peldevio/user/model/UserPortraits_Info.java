/*
 * Serializable because WishDetailInfo.users_list holds these and is written with the wish; user_id
 * is a primitive long, so it reads 0 when absent.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/**
 * A user's avatar in praise and visitor rows.
 */
public class UserPortraits_Info implements Serializable {
	private String portrait;
	private long user_id;

	public String getPortrait() {
		return portrait;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}
