package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	//NegativeNormal
	class NegativeNormal implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		NegativeNormal(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
	public void onClick(View v) {
		// Closes the dialog only; no negative listener is called, unlike NegativeClick.
		dialog.dismiss();
	}
	}; // class NegativeNormal end
