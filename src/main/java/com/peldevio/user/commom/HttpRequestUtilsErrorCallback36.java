/*
 * Handles a failed request without touching the progress dialog. It shows the failure prefix with
 * result appended, then passes the Handler to requestError, in that order.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback36 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback36(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }
    @Override
    public void postExec(String result) {
        //程序出错
        httpRequestUtils.MessageShow("获取失败："+(result));
        httpRequestUtils.requestError(handler);
    }
}
