/*
 * Failure callback that posts empty message 404 to the handler; the error string is ignored.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback238 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback238( HttpRequestUtils httpRequestUtils,  Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
