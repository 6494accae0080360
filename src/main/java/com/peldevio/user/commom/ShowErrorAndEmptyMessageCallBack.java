/*
 * Error callback that shows the error string after a "获取失败:" prefix, dismisses the progress
 * dialog, then sends an empty message with what 404 to the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ShowErrorAndEmptyMessageCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ShowErrorAndEmptyMessageCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        this.httpRequestUtils.MessageShow("获取失败:" + errorString);
        RoundProcessDialog.dismissRoundProcessDialog();
        // Sent last, after both the text display and the dismissal.
        this.handler.sendEmptyMessage(404);
    }
}
