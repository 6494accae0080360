/*
 * On a request failure, ignores the failure text and sends empty message 404 to the handler,
 * without touching the dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback217 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback217(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
    }
}
