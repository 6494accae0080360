/*
 * Closes the dialog, stores 0 in SimpleDialog.currentItem and posts an empty message with what
 * code 0 to the handler.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

	class Gender_1 implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final Handler handler;
		Gender_1(SimpleDialog simpleDialog, Dialog dialog,Handler handler)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			this.handler = handler;
		}
		public void onClick(View v) {
			dialog.dismiss();
			// currentItem is set before the message is queued, so by the time the handler runs it
			// already equals the message code.
			simpleDialog.currentItem = 0;
			handler.sendEmptyMessage(0);
		}
	};
