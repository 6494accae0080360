/*
 * Shows an error text when a request fails, after first closing the round process dialog.
 */
package com.peldevio.user.commom;

class FetchErrorCallback183 implements INetCallBack_Error {
		private final HttpRequestUtils utils;

		FetchErrorCallback183(HttpRequestUtils utils) {
			this.utils = utils;
		}

		@Override
		public void postExec(String result) {
			RoundProcessDialog.dismissRoundProcessDialog();
			utils.MessageShow("获取失败："+result);
		}
}
