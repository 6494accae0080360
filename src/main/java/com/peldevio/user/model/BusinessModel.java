/*
 * Holds a business entry with a name, sort key, status, timestamps and two images, each with its
 * own width and height. The four size getters fill a missing value with a fixed default and store
 * it in the field. The first read of an unset size therefore changes the object's state. Sizes set
 * explicitly, including 0, are returned unchanged.
 */
package com.peldevio.user.model;

public class BusinessModel {

	private String create_at;

	private Integer height;
	
	private Integer height_new;

	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long id;

	private String image_url;
	
	private String image_url_new;

	private String name;

	private String sort;

	private String status;

	private String update_at;
	
	private Integer width;
	
	private Integer width_new;


	public String getCreate_at() {
		return create_at;
	}

	/**
	 * Each size defaults independently: height 258, new height 249, width 210, new width 336. For
	 * example, a bean with only width set to 300 reports width 300 and height 258.
	 */
	public Integer getHeight() {
		if(height==null){
			height = 258;
		}
		return height;
	}
	
	public Integer getHeight_new() {
		if(height_new==null){
			height_new = 249;
		}
		return height_new;
	}


	public long getId() {
		return id;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getImage_url_new() {
		return image_url_new;
	}


	public String getName() {
		return name;
	}

	public String getSort() {
		return sort;
	}

	public String getStatus() {
		return status;
	}


	public String getUpdate_at() {
		return update_at;
	}


	public Integer getWidth() {
		if(width==null){
			width = 210 ;
		}
		return width;
	}

	public Integer getWidth_new() {
		if(width_new==null){
			width_new = 336;
		}
		return width_new;
	}


	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setHeight_new(Integer height_new) {
		this.height_new = height_new;
	}

	public void setId(long id) {
		this.id = id;
	}


	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImage_url_new(String image_url_new) {
		this.image_url_new = image_url_new;
	}

	public void setName(String name) {
		this.name = name;
	}


	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public void setWidth_new(Integer width_new) {
		this.width_new = width_new;
	}

	@Override
	public String toString() {
		// Prints id, name, image_url, sort, status and both timestamps; the four sizes and
		// image_url_new are not part of the output.
		return "BusinessModel [id=" + id + ", name=" + name + ", image_url=" + image_url + ", sort=" + sort
				+ ", status=" + status + ", create_at=" + create_at + ", update_at=" + update_at + "]";
	}


}
