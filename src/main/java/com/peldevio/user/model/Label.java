/*
 * Holds one label with its image, name, amount and ref_type, plus a list of activities and a list
 * of products. Equality and hashing use only label_id, so two labels with the same id count as one
 * in sets or map keys whatever their other fields hold. getList returns whichever item list is
 * present, and products is preferred.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.List;

public class Label implements Serializable {

	private static final long serialVersionUID = 1L;

	private int label_id;
	private String label_image;
	private String label_name;
	private Integer amount;
	private Integer ref_type;
	private List<RecyclePic> actives; // 一大波活动
	private List<Product_Info> products;// 一大波商品

	/**
	 * Compares exact classes, so a subclass instance never equals a plain Label even when the
	 * label_id is the same.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Label other = (Label) obj;
		if (label_id != other.label_id)
			return false;
		return true;
	}

	public List<RecyclePic> getActives() {
		return actives;
	}

	public Integer getAmount() {
		return amount;
	}

	public int getLabel_id() {
		return label_id;
	}

	public String getLabel_image() {
		return label_image;
	}

	public String getLabel_name() {
		return label_name;
	}

	/**
	 * Returns a raw List: products when non-null, otherwise actives, which may itself be null. An
	 * empty products list still wins over a filled actives list.
	 */
	public List getList() {
		return products != null ? products : actives;
	}

	public List<Product_Info> getProducts() {
		return products;
	}

	public Integer getRef_type() {
		return ref_type;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing label_id alone: a label_id of 5 gives 31 * 1 + 5 = 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + label_id;
		return result;
	}

	public void setActives(List<RecyclePic> actives) {
		this.actives = actives;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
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

	public void setProducts(List<Product_Info> products) {
		this.products = products;
	}

	public void setRef_type(Integer ref_type) {
		this.ref_type = ref_type;
	}

}
