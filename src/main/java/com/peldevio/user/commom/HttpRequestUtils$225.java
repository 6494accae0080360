/*
 * Failure callback that posts empty message 404 to the handler; it leaves both the error text and
 * the dialog alone.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback225 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback225( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
