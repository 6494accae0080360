/*
 * Turns a parsed server reply into a handler message. On result code 1000 the reply data, as a
 * string, goes out with what set to 100; code 1003 logs out; any other code shows the server's
 * error text after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback210 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback210(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        // The dialog is dismissed before branching, so it closes on all three branches.
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            msg.what = 100;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
