/*
 * Dismisses the progress dialog on failure and sends an empty what-404 message to the given
 * handler. The handler must be non-null, since no check is made.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorOnlyCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorOnlyCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
