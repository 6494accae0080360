/*
 * Response callback that dismisses the round process dialog, then sends get_data() to the handler
 * in a message whose what is fixed at 0 on result code 1000, calls requestUtils.logout() on 1003,
 * and otherwise shows the prefixed get_error() text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonWhat0Callback implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	JsonWhat0Callback(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		RoundProcessDialog.dismissRoundProcessDialog();
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			message.what = 0;
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else {
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
