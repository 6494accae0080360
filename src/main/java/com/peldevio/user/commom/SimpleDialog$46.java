/*
 * Closes its dialog on click and does nothing more.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	class CancelClick implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		CancelClick(SimpleDialog simpleDialog,	Dialog dialog)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
		}
	public void onClick(View v) {
		// Unlike PositiveClick, neither positiveListener nor negativeListener on SimpleDialog is
		// read here.
		dialog.dismiss();
	}
	}; // class CancelClick end
