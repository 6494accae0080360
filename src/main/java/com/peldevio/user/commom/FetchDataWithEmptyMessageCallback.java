/*
 * Response callback that dismisses the progress dialog and then switches on the result code. A
 * code of 1000 posts the data payload to the handler with what 2. Code 1003 logs out and sends the
 * handler nothing. Any other code sends an empty 404 message and then shows the server error text
 * after a failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataWithEmptyMessageCallback implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataWithEmptyMessageCallback(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 2;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.handler.sendEmptyMessage(404);
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
