/*
 * Delivers a send result: after closing the progress dialog, code 1000 sends the data to the
 * handler with what 1000, code 1003 logs out, and other codes only show the error text, so the
 * handler hears of success alone.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * 发送结果
 */
class ResultSendCallback implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;

    private final Handler handler;

    ResultSendCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }


    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if(jsonModel.get_resultCode()==1000){
            Message msg = new Message();
            msg.obj = jsonModel.get_data();
            msg.what=1000;
            handler.sendMessage(msg);
        }else if (jsonModel.get_resultCode()== 1003){
            httpRequestUtils.logout();
        }else {
            httpRequestUtils.MessageShow("获取失败："+jsonModel.get_error());
        }
    }
}
