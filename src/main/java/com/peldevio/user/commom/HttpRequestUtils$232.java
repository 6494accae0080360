/*
 * On a request failure, sends empty message 404 to the handler without reading the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback232 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback232( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
