// Stand-in for the Xiaomi push SDK: a registration id made once and kept in SharedPreferences; aliases are logged.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {

	public static String getRegId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
		String regId = sp.getString("regId", null);
		if (regId == null) {
			regId = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("regId", regId).commit();
		}
		return regId;
	}

	public static void setAlias(Context context, String alias, String category) {
		Log.i("MiPushClient", "setAlias " + alias);
	}
}
