package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	class CancelClick implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		CancelClick(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
	/**
	 * Only closes the dialog; unlike PositiveClick and NegativeClick, no outer listener runs.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
	}; // class CancelClick end
