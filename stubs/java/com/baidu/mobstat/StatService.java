// Stand-in for Baidu Mobile Statistics: only logs what it is told.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onResume(Context context) {
		Log.i("StatService", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "onPause " + context.getClass().getSimpleName());
	}

	public static void setDebugOn(boolean debugOn) {
		Log.i("StatService", "setDebugOn " + debugOn);
	}
}
