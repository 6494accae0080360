// Stand-in for the QQ Connect sample's dialog helper: an alert with a title and a message.
package com.qqconnect.sample.common;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
	public static void showResultDialog(Context context, String msg, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setNegativeButton("知道了", null).create().show();
	}
}
