/*
 * Closes the round process dialog, then branches on get_resultCode(): 1000 queues a message
 * holding get_data() with what 1000, 1003 triggers requestUtils.logout(), and anything else shows
 * get_error() after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonWhat1000Callback2 implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	
	JsonWhat1000Callback2(HttpRequestUtils requestUtils, Handler handler) {
		this.requestUtils = requestUtils;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		RoundProcessDialog.dismissRoundProcessDialog();
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			message.what = 1000;
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else {
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
