/*
 * Result callback that dismisses the progress dialog, then branches on the result code. Code 1000
 * sends the model's data to the Handler as obj with what 20. Code 1003 calls logout, and any other
 * code shows the prefixed server error. Only the 1000 path notifies the Handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhat20ReloadCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SuccessWhat20ReloadCallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode() == 1000) {
            Message message = new Message();
            message.obj = model.get_data();
            message.what = 20;
            handler.sendMessage(message);
        } else if (model.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
