/*
 * A district inside a city, as Cities.getRegions lists it.
 */
package com.peldevio.user.model;

public class Borough {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
