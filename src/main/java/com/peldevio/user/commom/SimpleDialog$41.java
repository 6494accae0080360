/*
 * Closes the AlertDialog it was built with when its view is clicked.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.view.View;

	// cancel --login
	class LoginCancel implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final AlertDialog dialog;
		
		LoginCancel(SimpleDialog simpleDialog,AlertDialog dialog)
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
	} // cancel --login end
