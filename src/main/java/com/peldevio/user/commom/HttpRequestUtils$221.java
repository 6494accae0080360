/*
 * Failure callback that sends empty message 404 to the handler and then dismisses the progress
 * dialog; the failure text is not used.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ErrorCallback221 implements INetCallBack_Error {
    final HttpRequestUtils utils;
    private final Handler handler;

    ErrorCallback221( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(String res) {
        handler.sendEmptyMessage(404);
        RoundProcessDialog.dismissRoundProcessDialog();
    }
}
