/*
 * Result callback that forwards the model's data under a what chosen by the caller, so one Handler
 * can tell several requests apart. It never dismisses the progress dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhatRequestCodeAltCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    /**
     * Used as the success message's what; with requestCode 7 a 1000 result arrives as what 7, and
     * a requestCode of 404 would match the error signal.
     */
    private final int requestCode;
    private final Handler handler;

    SuccessWhatRequestCodeAltCallBack(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel model) {
        if (model.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = model.get_data();
            message.what = requestCode;
            handler.sendMessage(message);
        } else if (model.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + model.get_error());
            handler.sendEmptyMessage(404);
        }
    }
}
