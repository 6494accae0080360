package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

public class PraiseChange_Info {
	private int is_praised;
	private int praise;
	private List<UserPortraits_Info> user_portraits;
	/**
	 * @return the is_praised
	 */
	public int getIs_praised() {
		return is_praised;
	}
	/**
	 * @return the praise
	 */
	public int getPraise() {
		return praise;
	}
	/**
	 * @return the user_portraits
	 */
	public List<UserPortraits_Info> getUser_portraits() {
		// Null is replaced by a new empty list that is stored. The getter never returns null, and
		// items added to the returned list stay on this object.
		if (user_portraits == null) {
			user_portraits = new ArrayList<>();
		}
		return user_portraits;
	}
	/**
	 * @param is_praised the is_praised to set
	 */
	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}
	/**
	 * @param praise the praise to set
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}
	/**
	 * @param user_portraits the user_portraits to set
	 */
	public void setUser_portraits(List<UserPortraits_Info> user_portraits) {
		this.user_portraits = user_portraits;
	}
	
}
