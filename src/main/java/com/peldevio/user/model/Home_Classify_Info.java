/*
 * Describes one home page entry that is either a column category or a hospital, with its
 * referenced id, name, icon and icon size, a sort key and creation and update times. Every
 * accessor reads or writes its field unchanged.
 */
package com.peldevio.user.model;

/**
 * type decides how refId and refName are read, 0 for a category and 1 for a hospital per the field
 * comments; no setter checks it, so any int is stored.
 */
public class Home_Classify_Info {
/**主键ID*/
	private long id;
	/**0-专栏分类 1-医院**/
	private int type;
	/**引用ID**/
	private long refId;
	/**type=0表示分类名字 type=1表示医院名字**/
	private String refName;
	/**图标**/
	private String refImageUrl;
	/**图宽度**/
	private int refImageWidth;
	/**图高度**/
	private int refImageHight;
	/**排序**/
	private String sort;
	/**
	 * create_at and update_at are plain text and are neither parsed nor checked here.
	 */
	private String create_at;
	private String update_at;
	public String getCreate_at() {
		return create_at;
	}
	public long getId() {
		return id;
	}
	public long getRefId() {
		return refId;
	}
	public int getRefImageHight() {
		return refImageHight;
	}
	public String getRefImageUrl() {
		return refImageUrl;
	}
	public int getRefImageWidth() {
		return refImageWidth;
	}
	public String getRefName() {
		return refName;
	}
	/**
	 * The sort key is text, so comparing two values as strings puts "10" before "9".
	 */
	public String getSort() {
		return sort;
	}
	public int getType() {
		return type;
	}
	public String getUpdate_at() {
		return update_at;
	}
	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setRefId(long refId) {
		this.refId = refId;
	}
	public void setRefImageHight(int refImageHight) {
		this.refImageHight = refImageHight;
	}
	public void setRefImageUrl(String refImageUrl) {
		this.refImageUrl = refImageUrl;
	}
	public void setRefImageWidth(int refImageWidth) {
		this.refImageWidth = refImageWidth;
	}
	public void setRefName(String refName) {
		this.refName = refName;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}
	/**
	 * Prints every field, showing null for text that was never set.
	 */
	@Override
	public String toString() {
		return "Home_Classify_Info [id=" + id + ", type=" + type + ", refId="
				+ refId + ", refName=" + refName + ", refImageUrl="
				+ refImageUrl + ", refImageWidth=" + refImageWidth
				+ ", refImageHight=" + refImageHight + ", sort=" + sort
				+ ", create_at=" + create_at + ", update_at=" + update_at + "]";
	}

	
}
