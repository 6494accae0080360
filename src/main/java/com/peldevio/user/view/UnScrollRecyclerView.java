/*
 * A RecyclerView subclass whose shown code only passes each of its three constructor forms
 * straight to the parent and adds no behaviour of its own.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class UnScrollRecyclerView extends RecyclerView {
	public UnScrollRecyclerView(Context context) {
		super(context);
	}

	public UnScrollRecyclerView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public UnScrollRecyclerView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}

}
