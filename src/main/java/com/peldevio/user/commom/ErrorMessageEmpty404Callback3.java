/*
 * Error callback that reports errorString with a fixed prefix through requestUtils.MessageShow,
 * closes the round process dialog, and signals the handler with an empty what-404 message.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorMessageEmpty404Callback3 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorMessageEmpty404Callback3(HttpRequestUtils requestUtils, Handler handler) {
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
