// Stand-in for the Xiaomi push SDK: registerPush makes a registration id once and keeps it in SharedPreferences;
// getRegId answers it once registered, null before; aliases are logged.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {

	public static void registerPush(Context context, String appId, String appKey) {
		SharedPreferences sp = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
		if (sp.getString("regId", null) == null) {
			sp.edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		Log.i("MiPushClient", "registerPush " + appId);
	}

	public static String getRegId(Context context) {
		return context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regId", null);
	}

	public static void setAlias(Context context, String alias, String category) {
		Log.i("MiPushClient", "setAlias " + alias);
	}
}
