/*
 * Hides the dialog and, on result code 1000, sends empty message 12306 to the handler; code 1003
 * logs out and other codes show the error after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class ModelCallback23 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback23( HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            // No data travels with this message.
            handler.sendEmptyMessage(12306);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("获取失败："+model.get_error());
        }
    }
}
