/*
 * When the request fails, posts empty message 404 to the handler and drops the failure text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback223 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback223( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
