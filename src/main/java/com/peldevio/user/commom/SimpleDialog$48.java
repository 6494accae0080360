package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// cancel OnClick
	class SimpleDismiss_1 implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;
		SimpleDismiss_1(SimpleDialog simpledialog,	Dialog dialog)
		{
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
			
		}
	/**
	 * Only dismisses the dialog; the outer SimpleDialog reference is kept but not read.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
	}; // cancel onclick simple
