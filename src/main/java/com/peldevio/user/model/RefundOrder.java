package com.peldevio.user.model;

/**
 * 退款订单对象
 */
public class RefundOrder {
	private String                   finish_time;                           //订单结束时间 String    是否    yyyy-MM-dd HH:mm
	private int             refund_status;                         //退款审核状态 int     是否
	private String                   refund_time;                           //申请退款时间 String    是否    yyyy-MM-dd HH:mm
	private String                   wait_time;                             //退款成功时间 String   是否    yyyy-MM-dd HH:mm
	
	/** 订单结束时间 String    是否    yyyy-MM-dd HH:mm*/
	public String getFinish_time() {
		return finish_time;
	}
	
	/** 退款审核状态 int     是否*/
	public int getRefund_status() {
		return refund_status;
	}
	
	/** 申请退款时间 String    是否    yyyy-MM-dd HH:mm*/
	public String getRefund_time() {
		return refund_time;
	}
	
	/**退款成功时间 String   是否    yyyy-MM-dd HH:mm*/
	public String getWait_time() {
		return wait_time;
	}
	
	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}
	
	public void setRefund_status(int refund_status) {
		this.refund_status = refund_status;
	}
	
	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}
	
	public void setWait_time(String wait_time) {
		this.wait_time = wait_time;
	}
	
}
