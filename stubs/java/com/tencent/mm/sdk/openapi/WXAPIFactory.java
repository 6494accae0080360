// Stand-in for the old WeChat SDK (libammsdk): WeChat answers each request at once, as this machine's WeChat account
// (system property stub.wechat.code): sign-in and share succeed, pay is cancelled by the user.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String TYPE = "_wxapi_command_type";
	private static final String ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String AUTH_CODE = "_wxapi_sendauth_resp_token";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				// Always true here; the real SDK checks whether WeChat is installed.
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				// A fixed value here; the real SDK asks the installed WeChat.
				return 0x28000000;
			}

			/** Like WeChat, answers by starting the app's wxapi entry activity with the result. */
			@Override
			public boolean sendReq(BaseReq req) {
				Log.i("WXAPI", "sendReq type " + req.getType() + " " + req.transaction);
				String pkg = context.getPackageName();
				Intent intent = new Intent().setClassName(pkg,
						pkg + (req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(TYPE, req.getType());
				intent.putExtra(ERR_CODE, req.getType() == 5 ? -2 : 0);
				if (req.getType() == 1) {
					intent.putExtra(AUTH_CODE, System.getProperty("stub.wechat.code", "wx-code-1"));
				}
				// The real SDK opens WeChat, which later starts this activity; here WeChat is
				// skipped and no user step happens.
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(TYPE)) {
					return false;
				}
				int type = intent.getIntExtra(TYPE, 0);
				BaseResp resp;
				if (type == 1) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra(AUTH_CODE);
					resp = auth;
				} else if (type == 5) {
					resp = new PayResp();
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = intent.getIntExtra(ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
