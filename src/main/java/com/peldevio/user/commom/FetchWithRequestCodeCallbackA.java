/*
 * Response callback that closes the progress dialog and then dispatches on the result code. A code
 * of 1000 posts the data payload with a what value chosen by the caller at construction. Code 1003
 * logs out through the request helper, and any other code shows the server error text after a
 * failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchWithRequestCodeCallbackA implements INetCallBack {
    /**
     * The value is copied into msg.what so that one handler can tell replies apart. For example, a
     * requestCode of 5 yields a message with what 5.
     */
    final int requestCode;
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchWithRequestCodeCallbackA(HttpRequestUtils requestUtils, int requestCode, Handler handler) {
        this.requestUtils = requestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = this.requestCode;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
