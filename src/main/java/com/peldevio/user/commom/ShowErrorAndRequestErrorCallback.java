/*
 * When a request fails, closes the round progress dialog, shows the error text after a fixed
 * failure prefix, and then hands the stored handler to requestError.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ShowErrorAndRequestErrorCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ShowErrorAndRequestErrorCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
        httpRequestUtils.requestError(handler);
    }

}
