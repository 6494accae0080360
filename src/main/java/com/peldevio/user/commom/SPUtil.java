package com.peldevio.user.commom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's settings, kept in a file of their own: "myPreference" is cleared by the My tab.
 */
public class SPUtil {
	private final SharedPreferences sp;

	private SPUtil(Context context) {
		sp = context.getSharedPreferences("SPUtil", Context.MODE_PRIVATE);
	}

	public static SPUtil getInstance(Context context) {
		return new SPUtil(context);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}
}
