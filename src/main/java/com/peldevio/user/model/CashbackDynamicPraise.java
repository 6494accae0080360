/*
 * Carries the praise state of one cashback post: a count and a flag, both primitive ints that read
 * 0 when unset.
 */
package com.peldevio.user.model;

public class CashbackDynamicPraise {
	private int is_praised;
	private int  praise;
	public int getIs_praised() {
		return is_praised;
	}
	public int getPraise() {
		return praise;
	}
	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	

}
