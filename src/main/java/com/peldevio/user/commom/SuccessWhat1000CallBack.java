/*
 * Result callback that dismisses the progress dialog and then branches on the result code. On 1000
 * the model's data is sent to the Handler as obj with what 1000. On 1003 logout is called, and any
 * other code shows the prefixed server error. The Handler hears nothing in the last two cases.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SuccessWhat1000CallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SuccessWhat1000CallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 1000;
            handler.sendMessage(msg);
        } else if (model.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
