/*
 * Error callback that closes the progress dialog and then sends the empty message 404 to the
 * caller's Handler, dropping the error string itself.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$242 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$242(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String errorStr) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
