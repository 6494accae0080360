/*
 * Represents one post in a cashback activity feed: author, text, creation time, cash amount, sort
 * position with its user, praise state and the attached comments. The comment and praise counts
 * are read null-safe. Their getters report 0 for a missing value without changing the stored
 * field, unlike the storing fallbacks in AttentionFans_Info.
 */
package com.peldevio.user.model;

import java.util.List;

public class Cashback_Dynamic_Modle {

	private Double cash_amount;

	private Integer comment;

	/**
	 * The setter keeps the caller's list reference, and getComments returns that same reference,
	 * or null if never set.
	 */
	private List<SpecialWinDynamicCommentViewModel> comments;

	private String content;

	private String create_at;

	/**
	 * Integer id, whereas the user ids in this class are Long.
	 */
	private Integer id;
	
	 /**
	  * Primitive int, so it reads 0 when unset; comment and praise reach the same 0 only through
	  * their getters' null checks.
	  */
	 private int is_praised;

	private String portrait;

	private Integer praise;

	private Integer sort_num;

	private Long sort_user_id;

	private String sort_user_name;

	private Long user_id;

	private String user_name;

	public Double getCash_amount() {
		return cash_amount;
	}

	public Integer getComment() {
		// Returns 0 while leaving the field null: after setComment(null), every call to
		// getComment() yields 0.
		return comment == null ? 0 : comment;
	}

	public List<SpecialWinDynamicCommentViewModel> getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_at() {
		return create_at;
	}

	public Integer getId() {
		return id;
	}
	
	public int getIs_praised() {
		return is_praised;
	}

	public String getPortrait() {
		return portrait;
	}

	public Integer getPraise() {
		return praise==null?0:praise;
	}

	public Integer getSort_num() {
		return sort_num;
	}

	public Long getSort_user_id() {
		return sort_user_id;
	}

	public String getSort_user_name() {
		return sort_user_name;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setCash_amount(Double cash_amount) {
		this.cash_amount = cash_amount;
	}

	public void setComment(Integer comment) {
		this.comment = comment;
	}

	public void setComments(List<SpecialWinDynamicCommentViewModel> comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_at(String create_at) {
		this.create_at = create_at;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIs_praised(int is_praised) {
		this.is_praised = is_praised;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPraise(Integer praise) {
		this.praise = praise;
	}

	public void setSort_num(Integer sort_num) {
		this.sort_num = sort_num;
	}

	public void setSort_user_id(Long sort_user_id) {
		this.sort_user_id = sort_user_id;
	}

	public void setSort_user_name(String sort_user_name) {
		this.sort_user_name = sort_user_name;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	

}
