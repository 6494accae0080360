/*
 * Dismisses the round process dialog, then splits on the result code: 1000 forwards get_data()
 * with the stored what, 1003 triggers requestUtils.logout(), and any other code reports
 * get_error() with a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonFlagCallback3 implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final int what;
	private final Handler handler;

	JsonFlagCallback3(HttpRequestUtils requestUtils, int what, Handler handler) {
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
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else {
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
