/*
 * Success callback that closes the round progress dialog, then branches on the result code. On
 * 1000 it sends the response data as a new Message with what = 0, and on 1003 it logs out. On any
 * other code it shows the prefixed error text and then hands the handler to requestError.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultWhat0RequestErrorCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ResultWhat0RequestErrorCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }


    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            message.what = 0;
            handler.sendMessage(message);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
            httpRequestUtils.requestError(handler);
        }
    }

}
