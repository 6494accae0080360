/*
 * Success callback with a fixed message id instead of a flag, dismissing the progress dialog
 * first. Code 1000 sends get_data() to the handler with what 16, and 1003 calls logout. Any other
 * code shows the error and then passes the handler to requestError.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendRequestMessageCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SendRequestMessageCallBack(final HttpRequestUtils httpRequestUtils, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(final JsonModel result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = 16;
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败：" + result.get_error());
            // requestError runs after MessageShow, so the error text is shown before the handler
            // is passed on.
            this.httpRequestUtils.requestError(this.handler);
        }
    }
}
