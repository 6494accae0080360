/*
 * Error callback that both shows a message and signals the handler: it passes the prefixed
 * errorString to requestUtils.MessageShow, dismisses the dialog, then sends an empty what-404
 * message.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorMessageEmpty404Callback5 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorMessageEmpty404Callback5(HttpRequestUtils requestUtils, Handler handler) {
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
