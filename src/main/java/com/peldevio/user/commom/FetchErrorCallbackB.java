/*
 * Transport-error callback: it dismisses the progress dialog, then displays the given error text
 * behind a fixed failure prefix.
 */
package com.peldevio.user.commom;

class FetchErrorCallbackB implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;

    FetchErrorCallbackB(HttpRequestUtils requestUtils) {
        this.requestUtils = requestUtils;
    }

    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.requestUtils.MessageShow("获取失败：" + error);
    }
}
