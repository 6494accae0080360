package com.peldevio.user.commom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Small shared helpers.
 */
public class MyUtil {

	/** A mainland-China mobile number: 11 digits starting with 1. */
	public static boolean checkMobile(String mobile) {
		return mobile.matches("1\\d{10}");
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** ANDROID_ID, or when the device has none a random id kept in the "device" settings. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			id = sp.getString("device_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				sp.edit().putString("device_id", id).apply();
			}
		}
		return id;
	}

	/** The amount rounded half up to two decimals, e.g. 75.5 gives 75.50. */
	public static BigDecimal getFormatDoubleNumber(double number) {
		return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public static String getFormatDoubleString(double number) {
		return getFormatDoubleNumber(number).toPlainString();
	}

	public static String getTextStr(EditText editText) {
		return getTextStr(editText, false);
	}

	public static String getTextStr(EditText editText, boolean trim) {
		String text = editText.getText().toString();
		return trim ? text.trim() : text;
	}

	/** Drops the seconds of a "yyyy-MM-dd HH:mm:ss" time, giving "yyyy-MM-dd HH:mm". */
	public static String getTimeSubTextStr(String time) {
		return time.length() > 16 ? time.substring(0, 16) : time;
	}

	/**
	 * Sets a colour given as text, such as "#RRGGBB". An empty colour, or one Color.parseColor
	 * rejects, gives the view back the colours it had when first bound, so a recycled row does
	 * not keep an earlier row's colour. The view's id is the tag key for those colours.
	 */
	public static void setTextColor(TextView view, String color) {
		if (view.getTag(view.getId()) == null) {
			view.setTag(view.getId(), view.getTextColors());
		}
		view.setTextColor((ColorStateList) view.getTag(view.getId()));
		if (!TextUtils.isEmpty(color)) {
			try {
				view.setTextColor(Color.parseColor(color));
			} catch (IllegalArgumentException e) {
				// The first-bound colours stay.
			}
		}
	}
}
