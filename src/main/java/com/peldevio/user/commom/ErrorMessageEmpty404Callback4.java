/*
 * On a network error, shows the prefixed text via requestUtils.MessageShow, dismisses the round
 * process dialog, then queues an empty what-404 message that the handler sees later on its looper
 * thread.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorMessageEmpty404Callback4 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorMessageEmpty404Callback4(HttpRequestUtils requestUtils, Handler handler) {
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
