/*
 * On error it dismisses the progress dialog and then calls sendEmptyMessage(404) on the stored
 * handler. The failure text is dropped and never shown to the user.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class EmptyMessageErrorQuietCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    EmptyMessageErrorQuietCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.handler.sendEmptyMessage(404);
    }
}
