/*
 * On a request failure, closes the progress dialog and notifies the Handler through an empty
 * message with what 404. The result text is discarded.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback357 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback357(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String result) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }
}
