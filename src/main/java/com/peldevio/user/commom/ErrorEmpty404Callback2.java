/*
 * Error callback that drops the error string and only signals failure: it closes the round process
 * dialog, then queues an empty what-404 message.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback2 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback2(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
