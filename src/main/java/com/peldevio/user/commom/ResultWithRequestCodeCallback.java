/*
 * Success callback that closes the round progress dialog and branches on the result code. On 1000
 * it builds a new Message carrying the data, with what set to the requestCode given at
 * construction. On 1003 it logs out, and on any other code it only shows the prefixed error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Sends the response data to the handler under the given request code.
 */
class ResultWithRequestCodeCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final int requestCode;
    private final Handler handler;

    ResultWithRequestCodeCallback(HttpRequestUtils httpRequestUtils, int requestCode,
            Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }


    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // For example, an instance built with requestCode 7 delivers a 1000 response to the
            // handler as what = 7 with obj set to the data.
            message.what = requestCode;
            handler.sendMessage(message);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
        }

    }

}
