/*
 * Holds a start and end time for an appointment product, both as unparsed strings; no format or
 * ordering between them is enforced here.
 */
package com.peldevio.user.model;

public class AppointProductDays {
	
	
	private String end_at; //结束时间
	
	private String  start_at;

	public String getEnd_at() {
		return end_at;
	}

	public String getStart_at() {
		return start_at;
	}

	public void setEnd_at(String end_at) {
		this.end_at = end_at;
	}

	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}

	 

	
	

}
