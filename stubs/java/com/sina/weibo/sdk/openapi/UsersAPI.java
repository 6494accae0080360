// Stand-in for the Weibo demo's users/show API: the profile of a Weibo account, from this machine's settings
// (system properties stub.weibo.name, stub.weibo.gender, stub.weibo.avatar).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {

	public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
	}

	public void show(long uid, final RequestListener listener) {
		final JSONObject user = new JSONObject();
		try {
			user.put("id", uid);
			user.put("idstr", String.valueOf(uid));
			user.put("screen_name", System.getProperty("stub.weibo.name", "weibo" + uid));
			user.put("gender", System.getProperty("stub.weibo.gender", "m"));
			user.put("avatar_large", System.getProperty("stub.weibo.avatar", ""));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(user.toString());
			}
		});
	}
}
