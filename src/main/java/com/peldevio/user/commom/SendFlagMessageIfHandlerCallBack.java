/*
 * Success callback that sends get_data() to the handler, as a message with what equal to flag,
 * only when the handler is non-null and the result code is 1000.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageIfHandlerCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;
    private final int flag;

    SendFlagMessageIfHandlerCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler, final int flag) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public void postExec(final JsonModel result) {
        // Every other code, including 1003, is ignored silently, and the progress dialog is never
        // dismissed by this callback.
        if (this.handler != null && result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            this.handler.sendMessage(message);
        }
    }
}
