/*
 * Closes the dialog and then, when SimpleDialog holds a positiveListener, calls onPositiveClick
 * followed by removeCallback.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// Positive OnClick
	class PositiveClick implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		PositiveClick(SimpleDialog simpleDialog,	Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;	
		}
	public void onClick(View v) {
		dialog.dismiss();
		// A null listener skips both calls, so a plain dismissal leaves removeCallback unrun and
		// the callback runs only after the dialog is closed.
		if(simpleDialog.positiveListener != null)
		{
			simpleDialog.positiveListener.onPositiveClick();
			simpleDialog.removeCallback();
		}
	}
	}; // Positive OnClick
