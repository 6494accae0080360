/*
 * On a 1000 result it forwards get_data() to the handler tagged with flag. Otherwise, or when the
 * handler is null, it does nothing.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageIfHandlerThreeCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;
    private final int flag;

    SendFlagMessageIfHandlerThreeCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler, final int flag) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
        this.flag = flag;
    }

    @Override
    public void postExec(final JsonModel result) {
        // Unlike the callbacks that branch on 1003, this one never calls logout or MessageShow,
        // and it leaves the progress dialog as it is.
        if (this.handler != null && result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            this.handler.sendMessage(message);
        }
    }
}
