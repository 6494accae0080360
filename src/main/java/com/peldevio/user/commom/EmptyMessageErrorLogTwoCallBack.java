/*
 * Error path that closes the progress dialog, then notifies the handler with an empty message
 * whose what is 404. The error text passed in is discarded.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorLogTwoCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorLogTwoCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
