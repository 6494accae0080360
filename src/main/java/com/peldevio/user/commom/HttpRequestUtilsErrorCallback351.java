/*
 * Handles a failed request by closing the progress dialog and posting an empty message with what
 * 404. The result text never reaches the Handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback351 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback351(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String result) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }
}
