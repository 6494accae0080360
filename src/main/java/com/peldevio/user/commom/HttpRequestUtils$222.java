/*
 * Routes a reply by result code under a request code chosen by the caller. It dismisses the
 * progress dialog only on the 1003 and error branches, so the dialog stays open after a code-1000
 * reply.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback222 implements INetCallBack {
    final HttpRequestUtils utils;
    private final int requestCode;
    private final Handler handler;

    ModelCallback222(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.utils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        // The dialog is not touched on this branch, so whatever handles message requestCode finds
        // it still showing.
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            msg.what = requestCode;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            RoundProcessDialog.dismissRoundProcessDialog();
            utils.logout();
        } else {
            RoundProcessDialog.dismissRoundProcessDialog();
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
