/*
 * Holds one work day's start and end times as plain strings, with accessors and a toString that
 * prints both values.
 */
package com.peldevio.user.model;

public class WorkDay {
	private String start_at;
	private String end_at;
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
	@Override
	public String toString() {
		return "WorkDay [start_at=" + start_at + ", end_at=" + end_at + "]";
	}
	
}
