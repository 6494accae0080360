/*
 * Error callback that only closes the round progress dialog and shows the error text after a fixed
 * prefix; unlike ErrorHandlerCallback it never calls requestError or notifies any handler.
 */
package com.peldevio.user.commom;

class ErrorMessageOnlyCallback implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    ErrorMessageOnlyCallback(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
    }
}
