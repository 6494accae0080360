/*
 * Closes the dialog, then posts message 100 with the reply's data string on result code 1000, logs
 * out on 1003, and otherwise shows the error after a prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback229 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback229(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            // toString is applied to whatever object get_data returns, so the receiver gets text
            // and not the parsed structure.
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
