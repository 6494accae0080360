/*
 * Error callback that first closes the round progress dialog, then shows the error text after a
 * fixed failure prefix through HttpRequestUtils.MessageShow.
 */
package com.peldevio.user.commom;

class ErrorDismissShowCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    ErrorDismissShowCallBack(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
    }
}
