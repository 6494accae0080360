/*
 * Describes one category entry: its id, a second category id, name, icon and two int flags. All
 * numeric fields are primitives, so anything the source omits reads as 0 instead of null. A
 * missing category id cannot be told apart from an id of 0.
 */
package com.peldevio.user.model;

public class Category_Recovery{
	
	private long category1_id;
	
	private long category_id;
	
	private String category_name;
	
	private String icon;
	
	private int is_more;
	
	private int is_near;
	
	
	public long getCategory1_id() {
		return category1_id;
	}
	public long getCategory_id() {
		return category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	
	public String getIcon() {
		return icon;
	}
	public int getIs_more() {
		return is_more;
	}
	
	public int getIs_near() {
		return is_near;
	}
	public void setCategory1_id(long category1_id) {
		this.category1_id = category1_id;
	}
	public void setCategory_id(long category_id) {
		this.category_id = category_id;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIs_more(int is_more) {
		this.is_more = is_more;
	}
	public void setIs_near(int is_near) {
		this.is_near = is_near;
	}
	
	
}
