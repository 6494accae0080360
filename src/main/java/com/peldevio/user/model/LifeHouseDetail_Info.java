/*
 * Bundles one LifeHouse_Info with two ImageInfo models and a list of LightDetail_Info entries,
 * each set separately; only the list getter supplies a default.
 */
package com.peldevio.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Life详情所需对象
 */
public class LifeHouseDetail_Info {
	private LifeHouse_Info life_model;       // 活Life的属性
	private ImageInfo image_model;        // 活动为中间轮播图
	private ImageInfo image_model_top;    // 活动为顶部轮播图
	private List<LightDetail_Info> detail;   // 灯详情列表

	/**
	 * Stores a new empty list when unset, so callers can iterate or add without a null check; the
	 * other getters can return null.
	 */
	public List<LightDetail_Info> getDetail() {
		if (detail == null)
			detail = new ArrayList<>();
		return detail;
	}

	public ImageInfo getImage_model() {
		return image_model;
	}

	public ImageInfo getImage_model_top() {
		return image_model_top;
	}

	public LifeHouse_Info getLife_model() {
		return life_model;
	}

	public void setDetail(List<LightDetail_Info> detail) {
		this.detail = detail;
	}

	public void setImage_model(ImageInfo image_model) {
		this.image_model = image_model;
	}

	public void setImage_model_top(ImageInfo image_model_top) {
		this.image_model_top = image_model_top;
	}

	public void setLife_model(LifeHouse_Info life_model) {
		this.life_model = life_model;
	}

}
