/*
 * Closes the dialog, stores 1 in SimpleDialog.currentItem and posts an empty message with what
 * code 1 to the handler.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

	class Gender implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final Handler handler;
		Gender(SimpleDialog simpleDialog, Dialog dialog,Handler handler)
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
			simpleDialog.currentItem = 1;
			handler.sendEmptyMessage(1);
		}
	};
