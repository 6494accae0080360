/*
 * Failure callback that hides the progress dialog and shows the failure text after a fixed prefix.
 */
package com.peldevio.user.commom;

class ErrorCallback22 implements INetCallBack_Error {
    final HttpRequestUtils utils;

    ErrorCallback22( HttpRequestUtils httpRequestUtils) {
        this.utils = httpRequestUtils;
    }

    public void postExec(String res) {
        RoundProcessDialog.dismissRoundProcessDialog();
        utils.MessageShow("获取失败："+res);
    }
}
