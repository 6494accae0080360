package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

	// negative button
	class NegativeListener implements android.view.View.OnClickListener {
		final SimpleDialog outer$0;
		private final Dialog dialog;

		NegativeListener(SimpleDialog simpledialog, Dialog dialog) {
			super();
			outer$0 = simpledialog;
			this.dialog = dialog;
		}
		/**
		 * Only closes the dialog; the outer SimpleDialog is held but never read here.
		 */
		public void onClick(View v) {
			dialog.dismiss();
		}
	} // negative button end
