/*
 * Shows an error text when a request fails. It first closes the round process dialog, then posts
 * empty message 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback179 implements INetCallBack_Error {
		private final HttpRequestUtils utils;
		private final Handler handler;

		ErrorCallback179(HttpRequestUtils utils, Handler handler) {
			this.utils = utils;
			this.handler = handler;
		}

		@Override
		public void postExec(String result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			handler.sendEmptyMessage(404);
			utils.MessageShow("获取失败："+result);
		}
}
