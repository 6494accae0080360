/*
 * Response callback split by result code: 1000 sends get_data() to the handler under the
 * constructor's what and writes a log line through LogTM.I, 1003 calls requestUtils.logout(), and
 * other codes show the prefixed error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonFlagLogCallback implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final int what;
	private final Handler handler;
	
	JsonFlagLogCallback(HttpRequestUtils requestUtils, int what, Handler handler) {
		this.requestUtils = requestUtils;
		this.what = what;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		// Only the 1003 and fallback branches dismiss the round process dialog; the 1000 branch
		// leaves it open.
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			message.what = what;
			handler.sendMessage(message);
			LogTM.I("个人页面动态请求成功");
		} else if (jsonEntity.get_resultCode() == 1003) {
			RoundProcessDialog.dismissRoundProcessDialog();
			requestUtils.logout();
		} else {
			RoundProcessDialog.dismissRoundProcessDialog();
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
