/*
 * Response callback that dismisses the progress dialog and then switches on the result code. A
 * code of 1000 delivers the data payload to the handler tagged with the caller's requestCode as
 * what. Code 1003 triggers logout, and any other code displays the server error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchWithRequestCodeCallbackB implements INetCallBack {
    /**
     * This value becomes msg.what on the 1000 path. For example, building the callback with 7
     * means the handler receives what 7 carrying the payload.
     */
    final int requestCode;
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchWithRequestCodeCallbackB(HttpRequestUtils requestUtils, int requestCode, Handler handler) {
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
