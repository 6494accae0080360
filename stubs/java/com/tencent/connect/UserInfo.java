// Stand-in for the QQ open SDK (Tencent Connect): the profile of the signed-in QQ account, from this machine's
// settings (system properties stub.qq.nickname, stub.qq.figureurl, stub.qq.gender).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject res = new JSONObject();
		try {
			res.put("ret", 0);
			res.put("nickname", System.getProperty("stub.qq.nickname", token.getOpenId()));
			res.put("figureurl_qq_2", System.getProperty("stub.qq.figureurl", ""));
			res.put("gender", System.getProperty("stub.qq.gender", "男"));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(res);
			}
		});
	}
}
