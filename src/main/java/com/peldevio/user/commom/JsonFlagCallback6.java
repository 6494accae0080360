/*
 * After dismissing the round process dialog, dispatches on get_resultCode(): 1000 queues
 * get_data() on the handler under the stored what, 1003 calls requestUtils.logout(), and any other
 * value shows get_error() after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonFlagCallback6 implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final int what;
	private final Handler handler;

	JsonFlagCallback6(HttpRequestUtils requestUtils, int what, Handler handler) {
		this.requestUtils = requestUtils;
		this.what = what;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		RoundProcessDialog.dismissRoundProcessDialog();
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			message.what = what;
			// The message is queued, and the handler processes it later on its looper thread.
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else {
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
