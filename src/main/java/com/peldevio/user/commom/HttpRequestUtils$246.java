/*
 * Error callback that sends only the empty message 404 to the caller's Handler and leaves any
 * progress dialog open; the error text is ignored.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$246 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$246(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String errorStr) {
        this.handler.sendEmptyMessage(404);
    }
}
