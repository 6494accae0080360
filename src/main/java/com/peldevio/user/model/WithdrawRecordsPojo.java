package com.peldevio.user.model;

/**
 * One cash withdrawal: amount, time and the status text (e.g. 审核中).
 */
public class WithdrawRecordsPojo {
	private String create_at;
	private double money;
	private String status_name;

	public String getCreate_at() {
		return create_at;
	}

	public double getMoney() {
		return money;
	}

	public String getStatus_name() {
		return status_name;
	}
}
