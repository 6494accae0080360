/*
 * Success callback that closes the progress dialog, then sends the reply data with what 1000 on
 * result code 1000, logs out on 1003, and shows the error text for all other codes.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$262 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$262(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // what is fixed at 1000 rather than taken from the caller, so the handler sees the
            // same number as the result code, with the data in obj.
            message.what = 1000;
            this.handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
