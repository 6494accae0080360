package com.peldevio.user.commom;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

	class EmptyMsgClick implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final Handler handler;
		EmptyMsgClick(SimpleDialog simpleDialog,	Dialog dialog,Handler handler)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			this.handler = handler;
		}
	public void onClick(View v) {
		dialog.dismiss();
		// The dialog closes first, then the handler gets message code DIALOG_YES, which the
		// receiver must handle.
		handler.sendEmptyMessage(SimpleDialog.DIALOG_YES);
	}
	}; // class EmptyMsgClick end
