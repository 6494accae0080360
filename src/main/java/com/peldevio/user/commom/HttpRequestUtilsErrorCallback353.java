/*
 * On failure, closes the progress dialog, then signals the Handler with an empty what 404 message.
 * The result argument is ignored, so no error detail is forwarded.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtilsErrorCallback353 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsErrorCallback353(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(String result) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }
}
