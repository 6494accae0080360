/*
 * Hides the dialog, then on code 1000 sends the data string with what set to the constructor's
 * request code; 1003 logs out and other codes show the server's error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback224 implements INetCallBack {
    final HttpRequestUtils utils;
    private final int requestCode;
    private final Handler handler;

    ModelCallback224(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.utils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            // If the first get_data() call returns null, obj is null and never the string "null".
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            msg.what = requestCode;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
