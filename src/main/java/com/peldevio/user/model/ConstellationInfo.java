package com.peldevio.user.model;

/**
 * A constellation or birth-age choice. icon_on and icon_off are the selected and plain icons.
 */
public class ConstellationInfo {
	private String icon_off;
	private String icon_on;
	private Long id;
	private String name;

	public String getIcon_off() {
		return icon_off;
	}

	public String getIcon_on() {
		return icon_on;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
