package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// Positive OnClick
	class PositiveClick implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		PositiveClick(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;	
		}
	public void onClick(View v) {
		dialog.dismiss();
		// Order matters: the positive listener is called before removeCallback, and neither runs
		// when no listener is set.
		if(outer$0.positiveListener != null)
		{
			outer$0.positiveListener.onPositiveClick();
			outer$0.removeCallback();
		}
	}
	}; // Positive OnClick
