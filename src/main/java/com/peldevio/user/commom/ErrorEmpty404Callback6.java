/*
 * Error callback with no payload: after dismissing the round process dialog it queues an empty
 * what-404 message on the supplied handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback6 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback6(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
