/*
 * Network-failure callback that closes the progress dialog and shows the error string after a
 * failure prefix. It then sends an empty 404 message, so the handler sees the failure in addition
 * to the user.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class FetchErrorWithEmptyMessageCallbackA implements INetCallBack_Error {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchErrorWithEmptyMessageCallbackA(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(String str) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.requestUtils.MessageShow("获取失败：" + str);
        this.handler.sendEmptyMessage(404);
    }
}
