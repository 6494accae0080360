package com.peldevio.user.commom;

/**
 * Transport errors for this request are ignored, and nothing is shown or sent.
 */
class HttpRequestUtils$258 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$258(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String jsonModel) {
    }
}
