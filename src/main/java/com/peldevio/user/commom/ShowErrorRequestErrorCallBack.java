/*
 * Error callback that dismisses the progress dialog, shows the error string with a "获取失败：" prefix,
 * and then passes the stored handler to requestError. SendRequestMessageCallBack uses the same
 * follow-up for non-1000 codes.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ShowErrorRequestErrorCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ShowErrorRequestErrorCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.httpRequestUtils.MessageShow("获取失败：" + errorString);
        this.httpRequestUtils.requestError(this.handler);
    }
}
