package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// cancel OnClick
	class SimpleDismiss implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		SimpleDismiss(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
	public void onClick(View v) {
		// Closes the dialog and nothing else; no message or callback is sent.
		dialog.dismiss();
	}
	}; // cancel OnClick simple
