// Stand-in for Umeng analytics: only logs what it is told.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onPageStart(String page) {
		Log.i("MobclickAgent", "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.i("MobclickAgent", "onPageEnd " + page);
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}

	public static void openActivityDurationTrack(boolean open) {
		Log.i("MobclickAgent", "openActivityDurationTrack " + open);
	}

	public static void setDebugMode(boolean debug) {
		Log.i("MobclickAgent", "setDebugMode " + debug);
	}
}
