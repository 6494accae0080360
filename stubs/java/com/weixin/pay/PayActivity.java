// Stand-in for the app's WeChat Pay wrapper: sends a pay request through the WeChat stand-in, which answers
// WXPayEntryActivity that the user cancelled (errCode -2); no payment is made.
package com.weixin.pay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayActivity {

	public static void pay(Context context, double fee, String orderNo, String body) {
		Log.i("PayActivity", "pay " + orderNo + " " + fee + " " + body);
		WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false).sendReq(new PayReq());
	}

	public static void startPay(Context context, double fee, String orderNo, String body) {
		pay(context, fee, orderNo, body);
	}
}
