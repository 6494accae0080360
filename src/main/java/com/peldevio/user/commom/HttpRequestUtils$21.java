/*
 * Reacts to a parsed server reply. It hides the progress dialog, then sends empty message 1000 to
 * the handler on result code 1000, logs out on code 1003, and otherwise shows the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class ModelCallback21 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback21(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            // No payload is attached, so the receiver learns only that result code 1000 came back.
            handler.sendEmptyMessage(1000);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("获取失败："+model.get_error());
        }
    }
}
