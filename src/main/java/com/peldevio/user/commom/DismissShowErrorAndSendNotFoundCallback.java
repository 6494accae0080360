/*
 * When a request fails, closes the round progress dialog, shows the error text after a fixed
 * failure prefix, and then sends an empty message with what = 404 to the stored handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class DismissShowErrorAndSendNotFoundCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    DismissShowErrorAndSendNotFoundCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
        handler.sendEmptyMessage(404);
    }

}
