/*
 * Network error callback that ignores the error text, dismisses the round process dialog, and
 * sends its handler an empty message with what 404.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorEmpty404Callback implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	ErrorEmpty404Callback(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		handler.sendEmptyMessage(404);
	}

}
