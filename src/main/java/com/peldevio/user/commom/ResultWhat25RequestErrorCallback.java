/*
 * Success callback that sends the response data in a new Message with what = 25 on result code
 * 1000 and logs out on 1003. On any other code it shows the prefixed error text and then passes
 * the handler to requestError. It never calls dismissRoundProcessDialog, so the progress dialog is
 * left untouched.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ResultWhat25RequestErrorCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    ResultWhat25RequestErrorCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        if (jsonModel.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            message.what = 25;
            handler.sendMessage(message);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
            httpRequestUtils.requestError(handler);
        }
    }

}
