/*
 * Response callback that closes the progress dialog and then dispatches on the result code. A code
 * of 1000 posts the data payload to the handler with what 1, so the handler's switch must treat 1
 * as this reply. Code 1003 logs out, and any other code shows the server error text after a
 * failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackD implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackD(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 1;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
