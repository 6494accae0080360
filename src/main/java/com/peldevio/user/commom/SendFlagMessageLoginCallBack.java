/*
 * Dismisses the progress dialog, then branches on the reply's result code. Code 1000 sends
 * get_data() to the handler in a Message whose what is flag. Code 1003 calls logout on the shared
 * HttpRequestUtils, and other codes display "获取失败:" with get_error() via MessageShow.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageLoginCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    SendFlagMessageLoginCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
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
