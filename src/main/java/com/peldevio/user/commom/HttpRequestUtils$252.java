/*
 * Error callback that closes the progress dialog and shows the error string to the user behind a
 * fixed failure prefix.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$252 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$252(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    public void postExec(String errorStr) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.httpRequestUtils.MessageShow("操作失败:" + errorStr);
    }
}
