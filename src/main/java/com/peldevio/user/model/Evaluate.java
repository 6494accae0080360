/*
 * Holds one evaluation tag: its ids, name, score text, the user's overall score, a suggestion, a
 * percentage, a color and two selection flags. Instances sort by color through compareTo; no
 * method ties the other fields together.
 */
package com.peldevio.user.model;

/** 
 * @标签 :  1.	预约评价班标签
 */
public class Evaluate implements Comparable<Evaluate>{

	private String comment_setting_id;
	private int id;
	private float percent;
	private int color;
	private String amount;
	/** 评价标签名 */
	private String name;
	/** 评价标签对象分值 */
	private String comment_setting_score;
	/** 用户对总体评分 */
	private float comment_setting_score_user;
	
	private int is_waiter_attitude;
	/** 用户建议 */
	private String suggesttion;
	
	/**
	 * checked and if_choose are kept separately; setting one does not update the other, so code
	 * that relies on both must keep them in step itself.
	 */
	private boolean checked;
	/** 0-用户未选;1-用户已选该标签  */
	private int if_choose; 
	
	public String getAmount() {
		return amount;
	}
	public int getColor() {
		return color;
	}
	
	public String getComment_setting_id() {
		return comment_setting_id;
	}
	/**
	 * The tag's score is kept as text while the user's score is a float, and no method here
	 * converts between them.
	 */
	public String getComment_setting_score() {
		return comment_setting_score;
	}
	
	public float getComment_setting_score_user() {
		return comment_setting_score_user;
	}
	public int getId() {
		return id;
	}
	public int getIf_choose() {
		return if_choose;
	}
	public int getIs_waiter_attitude() {
		return is_waiter_attitude;
	}
	public String getName() {
		return name;
	}
	public float getPercent() {
		return percent;
	}
	/**
	 * 获取用户填写的建议
	 */
	public String getSuggesttion() {
		return suggesttion;
	}
	public boolean isChecked() {
		return checked;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setComment_setting_id(String comment_setting_id) {
		this.comment_setting_id = comment_setting_id;
	}
	public void setComment_setting_score(String comment_setting_score) {
		this.comment_setting_score = comment_setting_score;
	}
	public void setComment_setting_score_user(float comment_setting_score_user) {
		this.comment_setting_score_user = comment_setting_score_user;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIf_choose(int if_choose) {
		this.if_choose = if_choose;
	}
	public void setIs_waiter_attitude(int is_waiter_attitude) {
		this.is_waiter_attitude = is_waiter_attitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPercent(float percent) {
		this.percent = percent;
	}
	public void setSuggesttion(String suggesttion) {
		this.suggesttion = suggesttion;
	}
	/**
	 * Sorts ascending by color value; e.g. colors 5 and 3 give 2, so the tag with color 3 comes
	 * first. Equal colors give 0 although the two objects stay distinct under equals.
	 */
	@Override
	public int compareTo(Evaluate another) {
		return this.color-another.color;
	}

}
