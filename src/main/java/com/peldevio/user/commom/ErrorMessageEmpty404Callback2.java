/*
 * Error callback that shows the prefixed error text via requestUtils.MessageShow and sends an
 * empty what-404 message, leaving the round process dialog as it is.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorMessageEmpty404Callback2 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorMessageEmpty404Callback2(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		requestUtils.MessageShow("获取失败:" + errorString);
		handler.sendEmptyMessage(404);		
	}
}
