/*
 * Success callback that closes the progress dialog and, on result code 1000, sends the empty
 * message 12306 to the caller's Handler without the reply data. Code 1003 logs out, and other
 * codes show the error text after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$25 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$25(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            this.handler.sendEmptyMessage(12306);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
        }
    }
}
