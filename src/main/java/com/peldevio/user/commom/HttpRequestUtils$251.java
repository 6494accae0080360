/*
 * Success callback that closes the progress dialog and, for result code 1000, sends the reply data
 * tagged with the caller-supplied requestCode. Code 1003 logs out, and other codes show the error
 * text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$251 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int requestCode;
    private final Handler handler;

    HttpRequestUtils$251(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // Because what comes from the constructor, one Handler can serve several requests, but
            // a requestCode equal to another code that handler uses cannot be told apart.
            message.what = this.requestCode;
            this.handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
