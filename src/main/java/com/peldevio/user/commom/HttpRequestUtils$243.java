/*
 * Success callback that forwards the reply data with what 1000 on result code 1000, logs out on
 * 1003, and shows the error text otherwise.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$243 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$243(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        // The progress dialog stays open on the 1000 path, because only the two other branches
        // dismiss it; closing it is left to whoever handles the message.
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            message.what = 1000;
            this.handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            RoundProcessDialog.dismissRoundProcessDialog();
            this.httpRequestUtils.logout();
        } else {
            RoundProcessDialog.dismissRoundProcessDialog();
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
