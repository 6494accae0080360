/*
 * Holds a user's state in a ranking queue: status, amount paid, refund flag and refund amount, a
 * note, a final position and a win_sort value. Every field is boxed with no default, so each
 * getter can return null, and unboxing the result without a check throws NullPointerException. No
 * logic links the fields, so each setter changes only its own value; for example, setting is_back
 * to 1 leaves back_cash_amount as it was.
 */
package com.peldevio.user.model;

public class SpecialQueueUserViewModel {
    private Integer queue_status;                //int    排位状态
    private Double queue_amount;//    double    排位金额
    private Integer is_back;//排位是否退款（如果为1，表示已退款;为0，表示未退款）
	private String note;//排位备注
	private Double back_cash_amount;//排位退款金额   (当状态是在退款申请，退款成功，退款失败时，退还金额数)
	private Integer sort;//用户最终排位
	private Integer  win_sort;

	public Double getBack_cash_amount() {
		return back_cash_amount;
	}

	public Integer getIs_back() {
		return is_back;
	}

	public String getNote() {
		return note;
	}

	public Double getQueue_amount() {
		return queue_amount;
	}

	public Integer getQueue_status() {
		return queue_status;
	}

	public Integer getSort() {
		return sort;
	}

	/**
	 * win_sort is stored apart from sort, and nothing in this class relates the two.
	 */
	public Integer getWin_sort() {
		return win_sort;
	}

	public void setBack_cash_amount(Double back_cash_amount) {
		this.back_cash_amount = back_cash_amount;
	}

	public void setIs_back(Integer is_back) {
		this.is_back = is_back;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setQueue_amount(Double queue_amount) {
		this.queue_amount = queue_amount;
	}

	public void setQueue_status(Integer queue_status) {
		this.queue_status = queue_status;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setWin_sort(Integer win_sort) {
		this.win_sort = win_sort;
	}


}
