/*
 * Groups a list of MyOrder entries under one create_at string; both are stored and returned as
 * given, so either may be null.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

public class OrderOfDay {
	private String create_at;
	private ArrayList<MyOrder> items;

	public String getCreate_at() {
		return create_at;
	}

	public ArrayList<MyOrder> getItems() {
		return items;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setItems(ArrayList<MyOrder> items) {
		this.items = items;
	}

}
