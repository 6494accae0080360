package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	class Positive implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		Positive(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
	/**
	 * As in PositiveClick, the listener runs before removeCallback, and both are skipped when none
	 * is set.
	 */
	public void onClick(View v) {
		dialog.dismiss();
		if(outer$0.positiveListener != null)
		{
			outer$0.positiveListener.onPositiveClick();
			outer$0.removeCallback();
		}
	}
	}; // class Positive end
