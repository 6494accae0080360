/*
 * Response callback that closes the progress dialog and then dispatches on the result code. A code
 * of 1000 posts the data payload with what 2. Code 1003 logs out without messaging the handler.
 * Any other code sends an empty 404 message to the handler and then shows the server error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackG implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackG(HttpRequestUtils requestUtils, Handler handler) {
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
            // The 404 message is sent before the error text is shown, so the handler is told about
            // the failure as well as the user.
            this.handler.sendEmptyMessage(404);
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
