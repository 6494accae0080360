package com.peldevio.user.model;

/**
 * Both flags are ints that default to 0 when the data omits them, so 0 also stands for absent.
 */
public class ProComment_Controller {
 // 是否有评论权限
	private int can_comment;
	// 是否购买过该商品
	private int has_buy;
	/**
	 * @return the can_comment
	 */
	public int getCan_comment() {
		return can_comment;
	}
	/**
	 * @return the has_buy
	 */
	public int getHas_buy() {
		return has_buy;
	}
	/**
	 * @param can_comment the can_comment to set
	 */
	public void setCan_comment(int can_comment) {
		this.can_comment = can_comment;
	}
	/**
	 * @param has_buy the has_buy to set
	 */
	public void setHas_buy(int has_buy) {
		this.has_buy = has_buy;
	}
	
}
