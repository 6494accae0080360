/*
 * Shows "获取失败:" plus the error string through MessageShow, closes the progress dialog, and then
 * sends an empty what-404 message to the stored handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ShowErrorAndEmptyMessageOnlyCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ShowErrorAndEmptyMessageOnlyCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        this.httpRequestUtils.MessageShow("获取失败:" + errorString);
        RoundProcessDialog.dismissRoundProcessDialog();
        // The handler must be non-null, since sendEmptyMessage is called without a check.
        this.handler.sendEmptyMessage(404);
    }
}
