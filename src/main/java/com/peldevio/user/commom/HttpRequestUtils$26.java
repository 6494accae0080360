/*
 * Error callback that closes the progress dialog and shows the received error string after a fixed
 * prefix.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$26 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$26(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    public void postExec(String errorStr) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.httpRequestUtils.MessageShow("获取失败：" + errorStr);
    }
}
