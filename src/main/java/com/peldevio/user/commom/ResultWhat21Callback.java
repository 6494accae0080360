/*
 * Success callback that closes the round progress dialog, then branches on the result code. On
 * 1000 it sends the response data to the handler as a new Message with what = 21. On 1003 it logs
 * out, and on any other code it shows the prefixed error text; in both of those cases the handler
 * gets nothing.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultWhat21Callback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ResultWhat21Callback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            message.what = 21;
            handler.sendMessage(message);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
        }
    }

}
