/*
 * Error callback that dismisses the round process dialog first, then shows the error text after a
 * fixed prefix via requestUtils.MessageShow.
 */
package com.peldevio.user.commom;

class ErrorMessageCallback implements INetCallBack_Error {

	final HttpRequestUtils requestUtils;
	
	ErrorMessageCallback(HttpRequestUtils requestUtils) {
		this.requestUtils = requestUtils;
	}

	@Override
	public void postExec(String errorString) {
		RoundProcessDialog.dismissRoundProcessDialog();
		requestUtils.MessageShow("获取失败："+errorString);
	}
	
}
