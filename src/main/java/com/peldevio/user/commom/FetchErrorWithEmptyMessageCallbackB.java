/*
 * Transport-error callback that dismisses the progress dialog and displays the error text behind a
 * failure prefix. As its last step it notifies the handler with an empty message whose what is
 * 404.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class FetchErrorWithEmptyMessageCallbackB implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;
    final Handler handler;

    FetchErrorWithEmptyMessageCallbackB(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(String str) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.requestUtils.MessageShow("获取失败：" + str);
        this.handler.sendEmptyMessage(404);
    }
}
