/*
 * A city and its districts, the middle level of Province, Cities, Borough.
 */
package com.peldevio.user.model;

import java.util.List;

public class Cities {
	private Long id;
	private String name;
	private List<Borough> regions;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Borough> getRegions() {
		return regions;
	}
}
