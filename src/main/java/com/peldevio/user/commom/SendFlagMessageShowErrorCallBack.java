/*
 * Dismisses the progress dialog and routes the reply by result code. Code 1000 sends get_data() to
 * the handler with what set to flag, and 1003 calls logout. Other codes show get_error() after a
 * "获取失败：" prefix, which uses a full-width colon unlike several sibling callbacks.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageShowErrorCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    SendFlagMessageShowErrorCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(final JsonModel result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            // Example: flag 9 with code 1000 sends what 9. Any code besides 1000 and 1003 reaches
            // MessageShow instead.
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败：" + result.get_error());
        }
    }
}
