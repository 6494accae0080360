/*
 * Holds one step of a cashback schedule: the amount, its date as text and its position in the
 * order.
 */
package com.peldevio.user.model;

public class CashBackPojo {
	
	
	/**
	 * Primitive float, so an absent amount reads 0.0; sort is boxed, so a missing position stays
	 * null.
	 */
	private float back_cash_amount;  //返现的金额
	private String back_cash_date; //返现日期
	private Integer  sort;   //返现顺序
	
	public float getBack_cash_amount() {
		return back_cash_amount;
	}
	public String getBack_cash_date() {
		return back_cash_date;
	}
	public Integer getSort() {
		return sort;
	}
	public void setBack_cash_amount(float back_cash_amount) {
		this.back_cash_amount = back_cash_amount;
	}
	public void setBack_cash_date(String back_cash_date) {
		this.back_cash_date = back_cash_date;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	
	
	

}
