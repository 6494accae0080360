// Stand-in for the QQ open SDK (Tencent Connect): login answers at once for the QQ account this machine names
// (system property stub.qq.openid); shares are logged and complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * The SDK opens QQ or a web page and delivers the answer through onActivityResult; here the
	 * listener gets it at once, and this instance's own token is not filled.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		JSONObject res = new JSONObject();
		try {
			res.put("ret", 0);
			res.put("openid", System.getProperty("stub.qq.openid", "qq-openid-1"));
			res.put("access_token", UUID.randomUUID().toString());
			res.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		complete(listener, res);
		return 0;
	}

	public void logout(Context context) {
		token.setAccessToken(null, "0");
		token.setOpenId(null);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isQQInstalled(Context context) {
		// Always true here; the SDK checks for the QQ app.
		return true;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Log.i("Tencent", "shareToQQ " + params);
		complete(listener, shareResult());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		Log.i("Tencent", "shareToQzone " + params);
		complete(listener, shareResult());
	}

	private static JSONObject shareResult() {
		try {
			return new JSONObject().put("ret", 0);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/** Hands the answer to the listener on the main looper, as the SDK does. */
	private static void complete(final IUiListener listener, final Object response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
