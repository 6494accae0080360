/*
 * Holds an opening period as an id plus start and end strings, kept as given without parsing.
 */
package com.peldevio.user.model;

public class OpenTime {

	private long id;
	private String open_start;
	private String open_end;

	public long getId() {
		return id;
	}

	public String getOpen_end() {
		return open_end;
	}

	public String getOpen_start() {
		return open_start;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOpen_end(String open_end) {
		this.open_end = open_end;
	}

	public void setOpen_start(String open_start) {
		this.open_start = open_start;
	}

	@Override
	public String toString() {
		// Leaves out the id and shows only the two time strings.
		return "OpenTime [open_start=" + open_start + ", open_end=" + open_end
				+ "]";
	}

}
