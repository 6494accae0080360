package com.peldevio.user.model;

/**
 * A shop category offered when applying to open a shop.
 */
public class ShopType_Info {
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
