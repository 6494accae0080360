package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.view.View;

		//  取消
		class AlertCancel implements View.OnClickListener{
			final SimpleDialog simpleDialog;
			private final AlertDialog dialog;
		
			AlertCancel(SimpleDialog simpleDialog,AlertDialog dialog)
			{
				super();
				this.simpleDialog = simpleDialog;
				this.dialog = dialog;
			}
		public void onClick(View v) {
			// Closes the alert only; no intent, message or outer listener is triggered.
			dialog.dismiss();
		}
	
		} //  取消  the end
