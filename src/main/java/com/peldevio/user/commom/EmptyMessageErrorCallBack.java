/*
 * Error callback that dismisses the progress dialog and then sends an empty message with what 404
 * to the stored handler. The error string itself is not used.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
