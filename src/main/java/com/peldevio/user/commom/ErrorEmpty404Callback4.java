/*
 * Error callback that tells its handler a failure happened without saying why: the round process
 * dialog is dismissed, then an empty what-404 message is sent.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback4 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback4(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
