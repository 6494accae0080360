package com.peldevio.user.commom;

import android.os.Handler;

/**
 * Transport error: closes the progress dialog and signals the handler with empty message 404. The
 * error text itself is dropped.
 */
class HttpRequestUtils$242 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;
    private final /* synthetic */ Handler val$handler;

    HttpRequestUtils$242(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.this$0 = httpRequestUtils;
        this.val$handler = handler;
    }

    public void postExec(String jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.val$handler.sendEmptyMessage(404);
    }
}
