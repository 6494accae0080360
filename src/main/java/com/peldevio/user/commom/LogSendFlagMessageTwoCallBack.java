/*
 * Dismisses the progress dialog and passes result.toString() to LogTM.I, then routes the reply by
 * result code. Code 1000 wraps get_data() in a Message tagged with flag and sends it to the
 * handler. Code 1003 triggers logout, and other codes show the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class LogSendFlagMessageTwoCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    LogSendFlagMessageTwoCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(final JsonModel result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        LogTM.I(result.toString());
        if (result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            // Example: flag 12 and code 1000 reach the handler as what 12, carrying get_data() in
            // obj.
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败:" + result.get_error());
        }
    }
}
