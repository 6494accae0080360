/*
 * Network-failure callback that closes the progress dialog and then shows the error string after a
 * fixed failure prefix.
 */
package com.peldevio.user.commom;

class FetchErrorCallbackG implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;

    FetchErrorCallbackG(HttpRequestUtils requestUtils) {
        this.requestUtils = requestUtils;
    }

    public void postExec(String str) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.requestUtils.MessageShow("获取失败：" + str);
    }
}
