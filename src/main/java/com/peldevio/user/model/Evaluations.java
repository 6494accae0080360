/*
 * Holds up and down lists of evaluation tags; each getter creates an empty list on first read, so
 * neither returns null, and setting null brings back that lazy creation.
 */
package com.peldevio.user.model;

import java.util.ArrayList;

/**
 *    @标签 :    产品评论
 */
public class Evaluations {
	
	private ArrayList<Evaluate> up;
	private ArrayList<Evaluate> down;
	public ArrayList<Evaluate> getDown() {
		if (down == null) {
			down = new ArrayList<Evaluate>();
		}
		return down;
	}
	public ArrayList<Evaluate> getUp() {
		if (up == null) {
			up = new ArrayList<Evaluate>();
		}
		return up;
	}
	public void setDown(ArrayList<Evaluate> down) {
		this.down = down;
	}
	public void setUp(ArrayList<Evaluate> up) {
		this.up = up;
	}
	
}
