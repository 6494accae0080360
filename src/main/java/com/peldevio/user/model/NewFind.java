/*
 * Holds one category entry: its id, name, icon, sort and start/end strings, a list of NewFindItem
 * children, a size, and scroll and visibility state that the caller keeps in the object between
 * calls. The size getters return 249 for a height of 0 and 336 for a width of 0 without storing
 * them, so the field itself stays 0. The class adds no other logic.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

public class NewFind {
	private long category_id;
	private String category_name;
	private String end_at;
	private int height;
	private String icon;
	private int index;
	private boolean isLeftShow;
	/**
	 * Starts true while isLeftShow starts false, so a new object reports the right side shown and
	 * the left side hidden.
	 */
	private boolean isRightShow = true;
	private int offSet;
	private int scrollDis;
	private String sort;
	private String start_at;
	private ArrayList<NewFindItem> subList;
	private int width;

	public long getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getEnd_at() {
		return end_at;
	}

	public int getHeight() {
		// A stored 0, including a height never set, reads as 249; any other value, negative ones
		// included, passes through.
		return height==0?249:height;
	}

	public String getIcon() {
		return icon;
	}

	public int getIndex() {
		return index;
	}

	public int getOffSet() {
		return offSet;
	}

	public int getScrollDis() {
		return scrollDis;
	}

	public String getSort() {
		return sort;
	}

	public String getStart_at() {
		return start_at;
	}

	public ArrayList<NewFindItem> getSubList() {
		return subList;
	}

	public int getWidth() {
		// Same rule as getHeight, with 336 as the fallback width.
		return width==0?336:width;
	}

	public boolean isLeftShow() {
		return isLeftShow;
	}

	public boolean isRightShow() {
		return isRightShow;
	}

	public void setCategory_id(long category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setEnd_at(String end_at) {
		this.end_at = end_at;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLeftShow(boolean isLeftShow) {
		this.isLeftShow = isLeftShow;
	}

	public void setOffSet(int offSet) {
		this.offSet = offSet;
	}

	public void setRightShow(boolean isRightShow) {
		this.isRightShow = isRightShow;
	}

	public void setScrollDis(int scrollDis) {
		this.scrollDis = scrollDis;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStart_at(String start_at) {
		this.start_at = start_at;
	}

	public void setSubList(ArrayList<NewFindItem> subList) {
		this.subList = subList;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		// Prints only category_id and scrollDis.
		return "NewFind [category_id=" + category_id + "scrollDis="
				+ scrollDis + "]";
	}
}
