/*
 * Response callback that branches on the JsonModel result code: 1000 sends get_data() to the
 * handler under the constructor's what, 1003 calls requestUtils.logout(), and any other code shows
 * the prefixed get_error() text.
 */
package com.peldevio.user.commom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class JsonFlagBundleCallback implements INetCallBack {

	final HttpRequestUtils requestUtils;
	private final int what;
	private final Handler handler;
	
	JsonFlagBundleCallback(HttpRequestUtils requestUtils, int what, Handler handler) {
		this.requestUtils = requestUtils;
		this.what = what;
		this.handler = handler;
	}

	@Override
	public void postExec(JsonModel jsonEntity) {
		// Only the 1003 and fallback branches dismiss the round process dialog; this branch leaves
		// it open.
		if (jsonEntity.get_resultCode() == 1000) {
			Message message = new Message();
			message.obj = jsonEntity.get_data();
			
			// A non-null get_dataReserve1() travels as its toString() under Bundle key "active";
			// when it is null, no Bundle is set on the message.
			if(jsonEntity.get_dataReserve1()!=null)
			{
				Bundle bundle = new Bundle();   
				bundle.putString("active", jsonEntity.get_dataReserve1().toString()); 
				message.setData(bundle);
			}
			message.what = what;
			handler.sendMessage(message);
		} else if (jsonEntity.get_resultCode() == 1003) {
			RoundProcessDialog.dismissRoundProcessDialog();
			requestUtils.logout();
		} else {
			RoundProcessDialog.dismissRoundProcessDialog();
			requestUtils.MessageShow("获取失败:" + jsonEntity.get_error());
		}
	}
}
