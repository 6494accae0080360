/*
 * Carries one record linking a user to a waiter at a shop, with a statement, a status and an image
 * size, as a mutable bean. Only getCreate_at adds logic: it replaces a null create_at with "" and
 * stores the result. Because of that, calling it also changes what toString prints afterward.
 */
package com.peldevio.user.model;

public class StarInfo {
	private String create_at;
	private int height;
	private long shop_id;
	private String statement;
	private int status;
	private long user_id;
	private String user_name;
	private long waiter_id;
	private String waiter_name;
	private String waiter_picture;
	private int width;
	
	
	public String getCreate_at() {
		// Writing "" back into the field means a read mutates the object. Before any call,
		// toString prints create_at=null; after one call it prints create_at= with nothing
		// following.
		if(this.create_at ==null)this.create_at="";
		return create_at;
	}


	public int getHeight() {
		return height;
	}


	public long getShop_id() {
		return shop_id;
	}


	public String getStatement() {
		return statement;
	}


	public int getStatus() {
		return status;
	}


	public long getUser_id() {
		return user_id;
	}


	public String getUser_name() {
		return user_name;
	}


	public long getWaiter_id() {
		return waiter_id;
	}


	public String getWaiter_name() {
		return waiter_name;
	}


	public String getWaiter_picture() {
		return waiter_picture;
	}


	public int getWidth() {
		return width;
	}


	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}


	public void setHeight(int height) {
		this.height = height;
	}


	public void setShop_id(long shop_id) {
		this.shop_id = shop_id;
	}


	public void setStatement(String statement) {
		this.statement = statement;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public void setWaiter_id(long waiter_id) {
		this.waiter_id = waiter_id;
	}


	public void setWaiter_name(String waiter_name) {
		this.waiter_name = waiter_name;
	}


	public void setWaiter_picture(String waiter_picture) {
		this.waiter_picture = waiter_picture;
	}


	public void setWidth(int width) {
		this.width = width;
	}


	@Override
	public String toString() {
		// Only six fields appear here, and height, width, shop_id, status and user_id are left
		// out, so two objects can print identically while differing in those.
		return "StarInfo [waiter_picture=" + waiter_picture + ", waiter_name="+ waiter_name + ", statement=" + statement + ", user_name="+ user_name + ", waiter_id=" + waiter_id + ", create_at=" + create_at+ "]";
	}
	
	
}
