/*
 * Success callback that first closes the round progress dialog, then takes a Message from the
 * handler's pool and branches on the result code. On 1000 it carries the response data; on 1003
 * the user is logged out and nothing is sent; on any other code the prefixed error text is shown.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Sends the response data to the handler under the given callback code; on a failed
 * request the message is sent with what = 404.
 */
class ObtainMessageCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;
    private final int callbackCode;

    ObtainMessageCallback(HttpRequestUtils httpRequestUtils, Handler handler, int callbackCode) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
        this.callbackCode = callbackCode;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        Message obtainMessage = handler.obtainMessage();
        if (jsonModel.get_resultCode() == 1000) {
            obtainMessage.obj = jsonModel.get_data();
            obtainMessage.what = callbackCode;
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
            // The 1003 branch never sends the pooled message, so it is recycled here before the
            // early return instead of being left unused.
            obtainMessage.recycle();
            return;
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
            obtainMessage.what = 404;
        }

        handler.sendMessage(obtainMessage);
    }

}
