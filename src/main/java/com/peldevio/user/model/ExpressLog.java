package com.peldevio.user.model;

import java.io.Serializable;

/**
 * One line of an order's history: what happened (context) and when (time).
 */
public class ExpressLog implements Serializable {
	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public String getTime() {
		return time;
	}
}
