/*
 * Failure callback that signals the handler with empty message 404 and ignores the text it
 * receives.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback234 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback234( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
