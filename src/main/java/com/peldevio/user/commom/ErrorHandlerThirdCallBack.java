/*
 * Error callback that sends an empty what 404 message to the given Handler and then displays the
 * prefixed error string. No progress dialog is closed here.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorHandlerThirdCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ErrorHandlerThirdCallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        handler.sendEmptyMessage(404);
        httpRequestUtils.MessageShow("获取失败：" + error);
    }
}
