/*
 * Result callback that sends the model's data to the Handler under the caller's requestCode when
 * the result code is 1000. It never dismisses the progress dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhatRequestCodeErrorHandlerCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    /**
     * Becomes the success message's what; for example requestCode 3 yields what 3, while a
     * requestCode of 404 could not be told apart from the error message below.
     */
    private final int requestCode;
    private final Handler handler;

    SuccessWhatRequestCodeErrorHandlerCallBack(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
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
