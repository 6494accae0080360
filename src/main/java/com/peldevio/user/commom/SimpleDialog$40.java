/*
 * Dismisses the login choice dialog on click, then checks
 * ShareLoginUtils.isQQInstalledAndSupported and shows a short toast when that check reports false.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

	// QQ--login
	class QQLogin implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final AlertDialog dialog;
		private final Activity ctx;
		
		QQLogin(SimpleDialog simpleDialog,AlertDialog dialog,Activity ctx)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			this.ctx = ctx;
		}
		public void onClick(View v) {
			// Dismissal comes first, so the dialog closes whether or not the check below passes.
			dialog.dismiss();
			if(!ShareLoginUtils.isQQInstalledAndSupported(ctx))
			{
				Toast.makeText(ctx, "您未安装QQ，或QQ版本不支持", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	} // QQ--login end
