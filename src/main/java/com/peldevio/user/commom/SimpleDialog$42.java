/*
 * Closes the Dialog passed in at construction when its view is clicked.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// negative button
	class NegativeListener implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;

		NegativeListener(SimpleDialog simpleDialog, Dialog dialog) {
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
		}
		public void onClick(View v) {
			// No listener or handler message follows this dismissal, so the click has no other
			// effect.
			dialog.dismiss();
		}
	} // negative button end
