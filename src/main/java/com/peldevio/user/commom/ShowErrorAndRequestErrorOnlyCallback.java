/*
 * When a request fails, shows the error text after a fixed failure prefix and then hands the
 * stored handler to requestError. It never touches the round progress dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class ShowErrorAndRequestErrorOnlyCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ShowErrorAndRequestErrorOnlyCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }


    @Override
    public void postExec(String error) {
        httpRequestUtils.MessageShow("获取失败：" + error);
        httpRequestUtils.requestError(handler);
    }

}
