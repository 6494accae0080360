package com.peldevio.user.model;

/**
 * A personal label. status 1 means the user has it. Two labels are equal when label_id matches,
 * which is how the local store finds a saved label.
 */
public class UserLabel_Info {
	private long label_id;
	private String name;
	private int status;

	public long getLabel_id() {
		return label_id;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UserLabel_Info && ((UserLabel_Info) obj).label_id == label_id;
	}

	@Override
	public int hashCode() {
		return (int) (label_id ^ (label_id >>> 32));
	}
}
