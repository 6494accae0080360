/*
 * Handles a fetch response after closing the round process dialog. Code 1000 posts get_data() to
 * the handler under a caller-chosen code, and 1003 calls utils.logout(). Any other code shows
 * get_error().
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultCallback172 implements INetCallBack {
		private final HttpRequestUtils utils;
		/**
		 * Holds the constructor's what argument and becomes msg.what, so one handler can tell
		 * several requests apart.
		 */
		private final int callback;
		private final Handler handler;

		ResultCallback172(HttpRequestUtils utils, int what,
				Handler handler) {
			this.utils = utils;
			this.callback = what;
			this.handler = handler;
		}

		@Override
		public void postExec(JsonModel result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			if (result.get_resultCode() == 1000) {
				Message msg = new Message();
				msg.obj = result.get_data();
				msg.what = callback;
				handler.sendMessage(msg);
			}else if(result.get_resultCode() == 1003){
				utils.logout();
			} else
				utils.MessageShow("获取失败："+result.get_error());
		}
}
