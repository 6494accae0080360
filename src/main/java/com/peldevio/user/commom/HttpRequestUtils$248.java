package com.peldevio.user.commom;

/**
 * Transport errors for this request are ignored, and nothing is shown or sent.
 */
class HttpRequestUtils$248 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$248(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String jsonModel) {
    }
}
