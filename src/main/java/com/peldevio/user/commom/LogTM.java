package com.peldevio.user.commom;

import android.util.Log;

/**
 * Log wrapper. Messages go through String.valueOf, so a null message logs "null".
 */
public class LogTM {
	private static final String TAG = "LogTM";

	public static void I(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void I(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void E(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
