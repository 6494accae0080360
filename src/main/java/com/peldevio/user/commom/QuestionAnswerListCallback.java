/*
 * Handles the result of the question and answer list request: on code 1000 it logs the data and
 * sends it to the handler with what 1; on 1003 it logs out; otherwise it shows the error and calls
 * requestError with the handler, so the screen is told through that path instead of a message.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * 用户提问和回答列表
 */

class QuestionAnswerListCallback implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    QuestionAnswerListCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            // A new Message is used rather than obtainMessage; Handler.sendMessage still sets its
            // target to this handler.
            Message msg = new Message();
            msg.obj = jsonModel.get_data();
            LogTM.I("TAG", "获取用户提问回答列表" + jsonModel.get_data().toString());
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            if (jsonModel.get_resultCode() == 1003) {
                httpRequestUtils.logout();
            } else {
                httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
                httpRequestUtils.requestError(handler);
            }
        }
    }
}
