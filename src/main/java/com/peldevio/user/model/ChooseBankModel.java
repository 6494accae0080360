package com.peldevio.user.model;

/**
 * A bank the user can withdraw to.
 */
public class ChooseBankModel {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
