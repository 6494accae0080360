/*
 * Holds one first-level category entry, its id, name and default image, with plain accessors and
 * Java serialization support.
 */
package com.peldevio.user.model;

import java.io.Serializable;

/**
 * 1级目录
 */
public class IndexLabel_Info implements Serializable{
	/**
	 * A fixed id keeps serialized instances readable after compatible changes such as adding a
	 * field, since Java then does not compute the id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/** 1级目录默认图片资源字段   */
	private String label_image;

	/**  1级目录名称属性*/
	private String label_name;

	/** 1级目录ID属性*/
	private int label_id;

	public int getLabel_id() {
		return label_id;
	}

	public String getLabel_image() {
		return label_image;
	}


	public String getLabel_name() {
		return label_name;
	}


	public void setLabel_id(int label_id) {
		this.label_id = label_id;
	}

	public void setLabel_image(String label_image) {
		this.label_image = label_image;
	}

	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}

}
