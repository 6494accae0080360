/*
 * Closes the Dialog it was built with when its view is clicked.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	class Cancel implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;

		Cancel(SimpleDialog simpleDialog, Dialog dialog) {
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
		}

		public void onClick(View v) {
			// No listener or handler message follows, so the click only closes the dialog.
			dialog.dismiss();
		}
	}; // class Cancel end
