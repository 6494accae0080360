/*
 * Network error callback whose postExec closes the round process dialog, then queues an empty
 * what-404 message for its handler, discarding the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback7 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback7(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}
}
