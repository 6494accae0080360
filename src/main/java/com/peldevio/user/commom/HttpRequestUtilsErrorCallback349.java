/*
 * On a request failure, closes the progress dialog and sends the Handler an empty message with
 * what 404. The result string is dropped, so the Handler learns nothing more.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback349 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback349(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String result) {
    	RoundProcessDialog.dismissRoundProcessDialog();
    	handler.sendEmptyMessage(404);
    }
}
