package com.peldevio.user.commom;

import android.os.Handler;

/**
 * A transport error is reported only as empty message 404. The progress dialog is not dismissed
 * here.
 */
class HttpRequestUtils$246 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;
    private final /* synthetic */ Handler val$handler;

    HttpRequestUtils$246(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.this$0 = httpRequestUtils;
        this.val$handler = handler;
    }

    public void postExec(String errorStr) {
        this.val$handler.sendEmptyMessage(404);
    }
}
