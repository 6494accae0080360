package com.peldevio.user.commom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values that one screen hands to the next in "myPreference".
 */
public class PreferenceUtil {
	private final SharedPreferences sp;

	private PreferenceUtil(Context context) {
		sp = context.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
	}

	public static PreferenceUtil getInstance(Context context) {
		return new PreferenceUtil(context);
	}

	/** The id of the post being reported, read by the report screen under "report_dream_id". */
	public void setReportDreamId(long dreamId) {
		sp.edit().putLong("report_dream_id", dreamId).apply();
	}
}
