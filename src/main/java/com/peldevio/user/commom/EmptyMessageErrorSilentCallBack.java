/*
 * Closes the progress dialog when a request fails, then sends an empty message with what 404 to
 * the handler. Nothing from errorString is shown or kept.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorSilentCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorSilentCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
