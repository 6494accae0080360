/*
 * Error callback that dismisses the round progress dialog, posts an empty what 404 message to the
 * caller's Handler, then shows the prefixed error text. The three steps run in that order.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorHandlerCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ErrorHandlerCallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
        httpRequestUtils.MessageShow("获取失败：" + error);
    }
}
