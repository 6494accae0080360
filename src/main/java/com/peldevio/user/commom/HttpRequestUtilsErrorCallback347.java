/*
 * Handles a failed request by closing the progress dialog and sending an empty message with what
 * 404 to the Handler. The result text is not passed on.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback347 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback347(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String result) {
    	RoundProcessDialog.dismissRoundProcessDialog();
    	handler.sendEmptyMessage(404);
    }
}
