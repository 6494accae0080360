/*
 * On failure, sends empty message 404 to the handler and leaves the failure text unused.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback236 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback236( HttpRequestUtils httpRequestUtils,  Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
