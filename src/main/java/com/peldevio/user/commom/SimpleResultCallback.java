/*
 * Same flow as ResultSendCallback, but success is signalled with what 1: the progress dialog is
 * closed, code 1000 sends the data to the handler, 1003 logs out, and other codes show the error
 * text without any message or requestError call.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * 向handler发送消息，用于处理回调信息
 */
class SimpleResultCallback implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SimpleResultCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            Message msg = new Message();
            msg.obj = jsonModel.get_data();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            if (jsonModel.get_resultCode() == 1003) {
                httpRequestUtils.logout();
            }else{
                httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
            }
        }
    }
}
