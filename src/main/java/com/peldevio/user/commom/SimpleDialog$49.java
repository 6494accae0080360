/*
 * Closes the Dialog it was built with when its view is clicked.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// cancel OnClick
	class SimpleDismiss implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		SimpleDismiss(SimpleDialog simpleDialog,	Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
		}
	public void onClick(View v) {
		// No listener, handler message or other callback follows, so the click only closes the
		// dialog.
		dialog.dismiss();
	}
	}; // cancel OnClick simple
