/*
 * Error callback for network requests: it closes the shared round progress dialog, shows the error
 * text after a fixed prefix, then hands the handler to requestError so the screen is told of the
 * failure.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorHandlerCallback implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ErrorHandlerCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
        httpRequestUtils.requestError(handler);
    }
}
