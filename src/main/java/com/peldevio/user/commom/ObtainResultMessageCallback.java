/*
 * Maps a JsonModel result code to a handler message after closing the progress dialog: code 1000
 * sends what 0 with the data, code 1003 logs out, and any other code sends what 1000001 with the
 * error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * 向handler发送消息，用于处理回调信息
 */
class ObtainResultMessageCallback implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ObtainResultMessageCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        Message msg = handler.obtainMessage();
        if (jsonModel.get_resultCode() == 1000) {
            msg.what = 0;
            msg.obj = jsonModel.get_data();
        } else {
            if (jsonModel.get_resultCode() == 1003) {
                httpRequestUtils.logout();
                return;
            } else {
                // For example, a result code of 1002 lands here and the handler receives what
                // 1000001 with the error text as obj.
                msg.what = 1000001;
                msg.obj = jsonModel.get_error();
            }
        }
        // The message is sent on every path except logout.
        handler.sendMessage(msg);
    }
}
