/*
 * Network-failure callback that closes the progress dialog and then shows the error string after a
 * fixed failure prefix.
 */
package com.peldevio.user.commom;

class FetchErrorCallbackA implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;

    FetchErrorCallbackA(HttpRequestUtils requestUtils) {
        this.requestUtils = requestUtils;
    }

    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.requestUtils.MessageShow("获取失败：" + error);
    }
}
