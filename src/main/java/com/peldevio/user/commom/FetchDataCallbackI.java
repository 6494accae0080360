/*
 * Response callback that closes the progress dialog and dispatches on the result code. A code of
 * 1000 posts the data payload with what set to 1000, the same number as the result code it
 * matched. Code 1003 logs out, and any other code shows the server error text after a failure
 * prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackI implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackI(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel mode) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (mode.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = mode.get_data();
            msg.what = 1000;
            this.handler.sendMessage(msg);
        } else if (mode.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("获取失败：" + mode.get_error());
        }
    }
}
