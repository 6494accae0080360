/*
 * Bean pairing a list of question answers with a separate count. The count is set on its own and
 * is not derived from the list size; toString prints both.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

public class QuesterList {
	private ArrayList<AppointProductAnswer> question_answer;
	private int question_count;
	public ArrayList<AppointProductAnswer> getQuestion_answer() {
		return question_answer;
	}
	public void setQuestion_answer(ArrayList<AppointProductAnswer> question_answer) {
		this.question_answer = question_answer;
	}
	public int getQuestion_count() {
		return question_count;
	}
	public void setQuestion_count(int question_count) {
		this.question_count = question_count;
	}
	@Override
	public String toString() {
		return "QuesterList [question_answer=" + question_answer
				+ ", question_count=" + question_count + "]";
	}
	 

}
