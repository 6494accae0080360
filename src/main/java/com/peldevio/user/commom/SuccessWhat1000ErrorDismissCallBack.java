/*
 * Result callback that on code 1000 sends the model's data to the Handler as obj with what 1000,
 * without dismissing the progress dialog.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhat1000ErrorDismissCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SuccessWhat1000ErrorDismissCallBack(HttpRequestUtils httpRequestUtils,Handler handler) {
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
            // The dialog is closed only on the 1003 and error branches, before logout or the
            // message is shown.
            RoundProcessDialog.dismissRoundProcessDialog();
            httpRequestUtils.logout();
        } else {
            RoundProcessDialog.dismissRoundProcessDialog();
            httpRequestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
