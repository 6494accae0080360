/*
 * Success callback that always dismisses the progress dialog first, then routes by result code.
 * Code 1000 wraps get_data() in a Message whose what is the stored flag and sends it to the
 * handler. Code 1003 calls logout on HttpRequestUtils, and any other code shows "获取失败:" followed
 * by get_error().
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    SendFlagMessageCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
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
