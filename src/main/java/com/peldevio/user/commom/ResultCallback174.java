/*
 * Handles a fetch response after closing the round process dialog. Code 1000 posts get_data() to
 * the handler under a caller-chosen code, and 1003 calls utils.logout(). Any other code shows
 * get_error().
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultCallback174 implements INetCallBack {
		private final HttpRequestUtils utils;
		/**
		 * Holds the constructor's code argument and becomes msg.what; for example, code 5 reaches
		 * the handler as what == 5.
		 */
		private final int requestCode;
		private final Handler handler;

		ResultCallback174(HttpRequestUtils utils, int code,
				Handler handler) {
			this.utils = utils;
			this.requestCode = code;
			this.handler = handler;
		}

		@Override
		public void postExec(JsonModel result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			if (result.get_resultCode() == 1000) {
				Message msg = new Message();
				msg.obj = result.get_data();
				msg.what = requestCode;
				handler.sendMessage(msg);
			}else if(result.get_resultCode() == 1003){
				utils.logout();
			} else
				utils.MessageShow("获取失败："+result.get_error());
		}
}
