// Stand-in for the Weibo SDK: makes the share API; a share is only recorded in the log, as sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				Log.i("WeiboShareSDK", appKey + " share: " + request.multiMessage);
				return true;
			}
		};
	}
}
