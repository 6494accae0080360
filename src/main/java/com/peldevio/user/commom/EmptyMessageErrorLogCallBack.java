/*
 * On a request error it dismisses the progress dialog and sends what 404 as an empty message to
 * the handler. The errorString argument is never read.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorLogCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorLogCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
