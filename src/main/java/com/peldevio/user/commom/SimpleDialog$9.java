/*
 * Closes the dialog and posts an empty message with what code -1 to the handler.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

	class Other implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final Handler handler;
		Other(SimpleDialog simpleDialog, Dialog dialog,Handler handler)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			this.handler = handler;
		}
		public void onClick(View v) {
			dialog.dismiss();
			// Unlike Gender and Gender_1, this leaves SimpleDialog.currentItem unchanged and only
			// sends the code.
			handler.sendEmptyMessage(-1);
		}
	}; // class Other end
