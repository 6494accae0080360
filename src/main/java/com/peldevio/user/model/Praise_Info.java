package com.peldevio.user.model;

/**
 * Both fields are primitive ints, so values never set read as 0.
 */
public class Praise_Info {
	private int is_praised;
	private int praise;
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
}
