/*
 * Response callback that dismisses the round process dialog, then branches on the result code:
 * 1000 sends get_data() with what 17, 1003 calls requestUtils.logout(), 1001 sends an empty
 * what-1001 message, and any other code shows the prefixed error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonWhat17Callback implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final Handler handler;
	private final boolean showError;
	
	JsonWhat17Callback(HttpRequestUtils requestUtils, Handler handler, boolean showError) {
		this.requestUtils = requestUtils;
		this.handler = handler;
		this.showError=showError;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		RoundProcessDialog.dismissRoundProcessDialog();
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			message.what = 17;
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			requestUtils.logout();
		} else if (jsonEntity.get_resultCode() == 1001) {
			handler.sendEmptyMessage(1001);
			if(showError)
			{
				requestUtils.MessageShow("获取失败："+jsonEntity.get_error());
			}
			
		} else {
			requestUtils.MessageShow("获取失败："+jsonEntity.get_error());
		}
	}
}
