/*
 * Handles a fetch response after closing the round process dialog. Code 1000 posts get_data() to
 * the handler, and 1003 calls utils.logout(). Any other code shows get_error().
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultCallback178 implements INetCallBack {
		private final HttpRequestUtils utils;
		private final Handler handler;

		ResultCallback178(HttpRequestUtils utils, Handler handler) {
			this.utils = utils;
			this.handler = handler;
		}

		@Override
		public void postExec(JsonModel result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			if (result.get_resultCode() == 1000) {
				Message msg = new Message();
				msg.obj = result.get_data();
				// The handler has to branch on what == 0 to receive the data in msg.obj.
				msg.what = 0;
				handler.sendMessage(msg);
			}else if(result.get_resultCode() == 1003){
				utils.logout();
			} else
				utils.MessageShow("获取失败："+result.get_error());
		}
}
