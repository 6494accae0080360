/*
 * Hides the dialog and routes the reply: code 1000 posts the data string as message 1, 1003 calls
 * logout, and anything else displays the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback227 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback227(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            // Only this branch builds a message; obj is its whole payload, so a null obj means the
            // reply had no data field.
            msg.what = 1;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
