/*
 * Success callback that closes the round progress dialog and branches on the result code. On 1000
 * it sends an empty message with what = 1, so the response data is not passed on. On 1003 it logs
 * out, and on any other code it shows the prefixed error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class ResultSendEmptyOneCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ResultSendEmptyOneCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }


    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            handler.sendEmptyMessage(1);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
        }

    }

}
