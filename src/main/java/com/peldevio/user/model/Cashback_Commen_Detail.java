/*
 * Bundles the details of one cashback activity: its id, date range, banner image with width and
 * height, counts of queued users and cash-backs, an extra win-order value and the list of queued
 * users. It is Serializable with a fixed serialVersionUID. The setter stores the list reference it
 * receives and the getter returns that same reference. A caller that modifies the returned list
 * therefore modifies this object's list.
 */
package com.peldevio.user.model;

import java.io.Serializable;
import java.util.List;

public class Cashback_Commen_Detail  implements Serializable{

	/**
	 * 返现详情
	 */
	private static final long serialVersionUID = 1L;

	private Integer back_cash_count;
	private String begin_date;
	private String end_date;
	/**
	 * Width and height are strings here, whereas Cashback_Rule and Cashback_Dynamic_Reply hold
	 * them as Integer, so callers must parse these before doing arithmetic.
	 */
	private String image_height;
	private String image_url;
	private String image_width;
	private Integer queue_user_count;
	/**
	 * Null when never set; the getter returns null, not an empty list.
	 */
	private List<SpecialQueueUserViewModel> queues;
	private Long special_activity_id;
	private Integer win_sort_extras;

	public Integer getBack_cash_count() {
		return back_cash_count;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getImage_height() {
		return image_height;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getImage_width() {
		return image_width;
	}

	public Integer getQueue_user_count() {
		return queue_user_count;
	}

	public List<SpecialQueueUserViewModel> getQueues() {
		return queues;
	}

	public Long getSpecial_activity_id() {
		return special_activity_id;
	}

	public Integer getWin_sort_extras() {
		return win_sort_extras;
	}

	public void setBack_cash_count(Integer back_cash_count) {
		this.back_cash_count = back_cash_count;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setImage_height(String image_height) {
		this.image_height = image_height;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImage_width(String image_width) {
		this.image_width = image_width;
	}

	public void setQueue_user_count(Integer queue_user_count) {
		this.queue_user_count = queue_user_count;
	}

	public void setQueues(List<SpecialQueueUserViewModel> queues) {
		this.queues = queues;
	}

	public void setSpecial_activity_id(Long special_activity_id) {
		this.special_activity_id = special_activity_id;
	}

	public void setWin_sort_extras(Integer win_sort_extras) {
		this.win_sort_extras = win_sort_extras;
	}

	/**
	 * @see java.lang.Object#toString()
	 * 
	 */
	@Override
	public String toString() {
		// Covers every field except begin_date and end_date, and renders queues through
		// List.toString, which calls each element's own toString.
		return "Cashback_Commen_Detail [special_activity_id=" + special_activity_id + ", image_url=" + image_url
				+ ", image_width=" + image_width + ", image_height=" + image_height + ", queue_user_count="
				+ queue_user_count + ", back_cash_count=" + back_cash_count + ", win_sort_extras=" + win_sort_extras
				+ ", queues=" + queues + "]";
	}

	

	

}
