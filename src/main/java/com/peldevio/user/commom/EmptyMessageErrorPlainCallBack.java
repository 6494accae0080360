/*
 * Error callback that closes the progress dialog and sends an empty message with what 404 to the
 * handler. It ignores the content of errorString entirely.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorPlainCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorPlainCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
