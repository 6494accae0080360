/*
 * Failure callback that discards the error text and sends empty message 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback219 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback219( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
