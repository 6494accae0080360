/*
 * Response callback that dismisses the round process dialog, then sends the handler an empty
 * what-12306 message carrying no data on result code 1000, calls requestUtils.logout() on 1003,
 * and otherwise shows the prefixed get_error() text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class JsonSuccessEmptyCallback implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	JsonSuccessEmptyCallback(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		RoundProcessDialog.dismissRoundProcessDialog();
		if (jsonEntity.get_resultCode() == 1000) {
			handler.sendEmptyMessage(12306);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else {
			requestUtils.MessageShow("获取失败："+jsonEntity.get_error());
		}
	}
	
}
