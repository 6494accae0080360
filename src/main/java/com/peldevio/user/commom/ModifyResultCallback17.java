/*
 * Handles a modify response after closing the round process dialog. Code 1000 sends empty message
 * 1000 to the handler, and 1003 calls utils.logout(). Any other code shows get_error().
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class ModifyResultCallback17 implements INetCallBack {
		private final HttpRequestUtils utils;
		private final Handler handler;

		ModifyResultCallback17(HttpRequestUtils utils, Handler handler) {
			this.utils = utils;
			this.handler = handler;
		}

		@Override
		public void postExec(JsonModel result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			if (result.get_resultCode() == 1000) {
				handler.sendEmptyMessage(1000);
			}else if(result.get_resultCode() == 1003){
				utils.logout();
			} else
				utils.MessageShow("修改失败："+result.get_error());
		}
}
