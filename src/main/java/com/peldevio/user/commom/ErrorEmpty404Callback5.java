/*
 * Dismisses the round process dialog on a network error and signals the handler with an empty
 * message, what 404, ignoring errorString.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback5 implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback5(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
