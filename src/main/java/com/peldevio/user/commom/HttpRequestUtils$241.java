/*
 * Success callback that closes the progress dialog, then forwards the reply data for result code
 * 1000, logs out on 1003, and shows the error text for anything else.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$241 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$241(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // what is fixed at 0, so the receiving handler tells this reply apart only by that
            // value and by the data object in obj.
            message.what = 0;
            this.handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
