/*
 * Groups queue and cash totals, a count and the list of queued users into one bean with plain
 * accessors.
 */
package com.peldevio.user.model;

import java.util.List;

public class ToRankInfoModel {
	/**
	 * The amounts are boxed Double, so an unset value is null, and unboxing it to double throws
	 * NullPointerException.
	 */
	private Double cash_amount;
	private Double queue_amount;
	private Double queue_balance;
	private List<SpecialQueueUserViewModel> queues;
	private Integer sort_count;
	public Double getCash_amount() {
		return cash_amount;
	}
	public Double getQueue_amount() {
		return queue_amount;
	}
	public Double getQueue_balance() {
		return queue_balance;
	}
	public List<SpecialQueueUserViewModel> getQueues() {
		return queues;
	}
	public Integer getSort_count() {
		return sort_count;
	}
	public void setCash_amount(Double cash_amount) {
		this.cash_amount = cash_amount;
	}
	public void setQueue_amount(Double queue_amount) {
		this.queue_amount = queue_amount;
	}
	public void setQueue_balance(Double queue_balance) {
		this.queue_balance = queue_balance;
	}
	/**
	 * Keeps the list reference as passed, so later changes to the caller's list show up here.
	 */
	public void setQueues(List<SpecialQueueUserViewModel> queues) {
		this.queues = queues;
	}
	public void setSort_count(Integer sort_count) {
		this.sort_count = sort_count;
	}
	
}
