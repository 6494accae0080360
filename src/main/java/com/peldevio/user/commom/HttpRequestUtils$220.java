/*
 * Works like ModelCallback218 but dismisses the progress dialog first. Code 1000 posts the data
 * string with what equal to the supplied request code, 1003 logs out, and other codes show the
 * error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback220 implements INetCallBack {
    final HttpRequestUtils utils;
    private final int requestCode;
    private final Handler handler;

    ModelCallback220(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.utils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            // Example: built with requestCode 7, a code-1000 reply reaches handleMessage with what
            // 7 and obj holding the data string.
            msg.what = requestCode;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
