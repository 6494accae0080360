/*
 * Closes the progress dialog, then acts on the result code. Code 1000 sends a Message with obj
 * get_data() and what flag to the handler. Code 1003 hands control to logout, and all other codes
 * show the failure prefix plus get_error() through MessageShow.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageQuietCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    SendFlagMessageQuietCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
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
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败:" + result.get_error());
        }
    }
}
