package com.peldevio.user.model;

import java.io.Serializable;

/**
 * A question about a product together with its answer.
 */
public class AppointProductAnswer implements Serializable {
	private Answer answer;
	private Question question;

	public Answer getAnswer() {
		return answer;
	}

	public Question getQuestion() {
		return question;
	}
}
