/*
 * Closes the dialog and then posts an empty message with what code 1000 to the caller's handler.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

	class SimpleDismiss2 implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final Handler handler;
		SimpleDismiss2(SimpleDialog simpleDialog,	Dialog dialog,Handler handler)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			 this.handler = handler;
			
		}
	public void onClick(View v) {
		dialog.dismiss();
		 // sendEmptyMessage carries only the what code; obj and the argument fields stay unset, so
		 // the handler gets no selection data.
		 handler.sendEmptyMessage(1000);
	}
	}; // class SimpleDismiss2 end
