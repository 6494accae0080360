/*
 * Top of the region tree: a named province with its cities in citys.
 */
package com.peldevio.user.model;

import java.util.List;

public class Province {
	private List<Cities> citys;
	private String name;

	public List<Cities> getCitys() {
		return citys;
	}

	public String getName() {
		return name;
	}
}
