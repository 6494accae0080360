/*
 * Holds one answer to a question as a plain bean: the answer text, its creation time as text, its
 * own id, the answering user's id, name and portrait, and the id of the question it belongs to.
 * Every field starts null and is filled only through its setter. No getter substitutes a default.
 */
package com.peldevio.user.model;

public class Answer {

	private String answer_content;

	private String answer_create_at;

	private String answer_id;

	/**
	 * Unlike answer_id and question_id, which are strings, the user id is a boxed Long, so it
	 * stays null until set.
	 */
	private Long answer_user_id;

	private String answer_user_name;

	private String answer_user_portrait;

	private String question_id;
	
	
	public String getAnswer_content() {
		return answer_content;
	}

	public String getAnswer_create_at() {
		return answer_create_at;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public Long getAnswer_user_id() {
		return answer_user_id;
	}

	public String getAnswer_user_name() {
		return answer_user_name;
	}

	public String getAnswer_user_portrait() {
		return answer_user_portrait;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setAnswer_content(String answer_content) {
		this.answer_content = answer_content;
	}

	public void setAnswer_create_at(String answer_create_at) {
		this.answer_create_at = answer_create_at;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public void setAnswer_user_id(Long answer_user_id) {
		this.answer_user_id = answer_user_id;
	}

	public void setAnswer_user_name(String answer_user_name) {
		this.answer_user_name = answer_user_name;
	}

	public void setAnswer_user_portrait(String answer_user_portrait) {
		this.answer_user_portrait = answer_user_portrait;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	/**
	 * @see java.lang.Object#toString()
	 * 
	 */
	@Override
	public String toString() {
		// Fields appear in a different order from their declaration, but all seven are included.
		return "Answer [answer_create_at=" + answer_create_at + ", question_id=" + question_id
				+ ", answer_user_portrait=" + answer_user_portrait + ", answer_user_name=" + answer_user_name
				+ ", answer_user_id=" + answer_user_id + ", answer_content=" + answer_content + ", answer_id="
				+ answer_id + "]";
	}
	
	
	
}
