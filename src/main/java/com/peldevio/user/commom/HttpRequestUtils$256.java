package com.peldevio.user.commom;

/**
 * Transport errors for this request are ignored, and nothing is shown or sent.
 */
class HttpRequestUtils$256 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$256(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String error) {
    }
}
