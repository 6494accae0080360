/*
 * On a network error, dismisses the round process dialog and sends the handler an empty 404
 * message; the error text is never forwarded.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback3 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback3(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
