/*
 * Result callback that never dismisses the progress dialog. Code 1000 sends the model's data to
 * the Handler with what 1000. Code 1003 calls logout.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhat1000NoDismissErrorHandlerCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SuccessWhat1000NoDismissErrorHandlerCallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel model) {
        if (model.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = model.get_data();
            message.what = 1000;
            handler.sendMessage(message);
        } else if (model.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + model.get_error());
            handler.sendEmptyMessage(404);
        }
    }
}
