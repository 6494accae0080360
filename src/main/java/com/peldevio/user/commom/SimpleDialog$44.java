package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// NeGative OnClick
	class NegativeClick implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		NegativeClick(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
	public void onClick(View v) {
		dialog.dismiss();
		// removeCallback runs only when a listener was set, and only after that listener has been
		// called.
		if(outer$0.negativeListener != null)
		{
			outer$0.negativeListener.onNegativeClick();
			outer$0.removeCallback();
		}
	}
	}; // NeGative OnClick
