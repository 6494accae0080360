/*
 * Holds the opening start and end times of an appointment product as plain strings; nothing here
 * parses them or checks that start precedes end.
 */
package com.peldevio.user.model;

public class AppointProductTimes {

	
	private String open_end;  //营业结束时间
	
	
	private String open_start;//营业开始时间

	public String getOpen_end() {
		return open_end;
	}

	public String getOpen_start() {
		return open_start;
	}

	public void setOpen_end(String open_end) {
		this.open_end = open_end;
	}

	public void setOpen_start(String open_start) {
		this.open_start = open_start;
	}

	
	
	
	
}
