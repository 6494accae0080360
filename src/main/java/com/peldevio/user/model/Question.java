/*
 * Bean for one question entry and its asker. Every field is a String except the asker's id, which
 * is a Long; toString lists all seven fields.
 */
package com.peldevio.user.model;

public class Question {
	private String question_content;
	private String question_user_portrait;
	private String question_user_name;
	private String question_id;
	/**
	 * Held as text, not a number, so callers must parse it before doing arithmetic; it stays null
	 * when unset.
	 */
	private String question_count;
	private String question_create_at;
	/**
	 * The only boxed numeric field. It is null when no asker id was set, and toString prints it as
	 * null.
	 */
	private Long question_user_id;
	public String getQuestion_content() {
		return question_content;
	}
	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}
	public String getQuestion_user_portrait() {
		return question_user_portrait;
	}
	public void setQuestion_user_portrait(String question_user_portrait) {
		this.question_user_portrait = question_user_portrait;
	}
	public String getQuestion_user_name() {
		return question_user_name;
	}
	public void setQuestion_user_name(String question_user_name) {
		this.question_user_name = question_user_name;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getQuestion_count() {
		return question_count;
	}
	public void setQuestion_count(String question_count) {
		this.question_count = question_count;
	}
	public String getQuestion_create_at() {
		return question_create_at;
	}
	public void setQuestion_create_at(String question_create_at) {
		this.question_create_at = question_create_at;
	}
	
	public Long getQuestion_user_id() {
		return question_user_id;
	}
	public void setQuestion_user_id(Long question_user_id) {
		this.question_user_id = question_user_id;
	}
	
	@Override
	public String toString() {
		return "Question [question_content=" + question_content
				+ ", question_user_portrait=" + question_user_portrait
				+ ", question_user_name=" + question_user_name
				+ ", question_id=" + question_id + ", question_count="
				+ question_count + ", question_create_at="
				+ question_create_at + ", question_user_id="
				+ question_user_id + "]";
	}
	
}
