/*
 * Response callback that first closes the progress dialog and then branches on the model's result
 * code. A code of 1000 posts the data payload to the handler as a message with what 0, 1003 logs
 * out through the request helper, and any other code shows the server error text after a fixed
 * failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackA implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackA(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        // get_resultCode() must not return null, because intValue() is called on it directly.
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 0;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
