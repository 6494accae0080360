// Stand-in for the app's Alipay wrapper: no payment is made; the handler gets what 10 with Alipay's
// "user cancelled" resultStatus 6001, as when the user leaves the cashier without paying.
package com.peldevio.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class AliPayUtil {
	public static void pay(Activity activity, Handler handler, String subject, String body, String price,
			String outTradeNo) {
		Log.i("AliPayUtil", "pay " + outTradeNo + " " + price + " " + subject);
		handler.sendMessage(handler.obtainMessage(10, "6001"));
	}
}
