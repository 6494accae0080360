package com.peldevio.user.commom;

/**
 * Failure callback that only closes the dialog and shows the error. No handler is notified.
 */
class ErrorMessageCallback implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    ErrorMessageCallback(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
    }
}
