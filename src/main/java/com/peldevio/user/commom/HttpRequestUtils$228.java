/*
 * Failure callback that first hides the progress dialog and then sends empty message 404, ignoring
 * the failure text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback228 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback228( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }
}
