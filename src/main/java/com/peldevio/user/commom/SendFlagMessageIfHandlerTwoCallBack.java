/*
 * Delivers get_data() to the handler as a message whose what is flag, but only for result code
 * 1000 with a non-null handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageIfHandlerTwoCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;
    private final int flag;

    SendFlagMessageIfHandlerTwoCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler, final int flag) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public void postExec(final JsonModel result) {
        // Example: a null handler or code 1003 produces no message. Code 1000 with flag 4 sends
        // what 4. The progress dialog is not dismissed on any path.
        if (this.handler != null && result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            this.handler.sendMessage(message);
        }
    }
}
