/*
 * Turns a JsonModel into a handler message after closing the progress dialog: code 1000 gives what
 * 2 with the data, code 1003 triggers logout, and any other code gives what 1000001 with the error
 * text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * 向handler发送消息，用于处理回调信息
 */
class ResultMessageCallback implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;

    private final Handler handler;

    ResultMessageCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        Message msg = handler.obtainMessage();
        if (jsonModel.get_resultCode() == 1000
                ) {
            // what 2 lets the receiving handler tell this success apart from the what 0 and what 1
            // successes sent by the sibling callbacks.
            msg.what = 2;
            msg.obj = jsonModel.get_data();
        } else {
            if (jsonModel.get_resultCode() == 1003) {
                httpRequestUtils.logout();
            } else {
                msg.what = 1000001;
                msg.obj = jsonModel.get_error();
            }
        }
        handler.sendMessage(msg);
    }
}
