/*
 * Error callback that shows the prefixed error text via requestUtils.MessageShow, dismisses the
 * round process dialog, and then sends its handler an empty what-404 message.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorMessageEmpty404Callback implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorMessageEmpty404Callback(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		requestUtils.MessageShow("获取失败:" + errorString);
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}
}
