/*
 * On click, closes the dialog, logs the phone number given at construction and starts a call
 * intent for that number.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

	class CallPhone implements android.view.View.OnClickListener {
		final SimpleDialog simpleDialog;
		private final Dialog dialog;
		private final String phoneNum;
		private final Context ctx;
		CallPhone(SimpleDialog simpleDialog,	Dialog dialog,String phoneNum,Context ctx)
		{
			super();
			this.simpleDialog = simpleDialog;
			this.dialog = dialog;
			this.phoneNum = phoneNum;
			this.ctx = ctx;
		}
	public void onClick(View v) {
		dialog.dismiss();
		LogTM.I("SIMPLE", "电话号码"+phoneNum);
		// ACTION_CALL dials at once instead of opening the dialer, so the app needs the CALL_PHONE
		// permission; string concatenation turns a null phoneNum into "tel:null".
		ctx.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"+phoneNum)));
	}//public void onClick(View v) end
	}; //class CallPhone end
