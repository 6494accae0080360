/*
 * Response callback that branches on the result code. A code of 1000 sends the data payload to the
 * handler with what 0 and leaves the progress dialog showing. Code 1003 and all other codes close
 * the dialog first, then either log out through the request helper or show the server error text
 * after a failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackC implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackC(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        // On success the progress dialog stays open
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 0;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            RoundProcessDialog.dismissRoundProcessDialog();
            this.requestUtils.logout();
        } else {
            // Each non-1000 branch dismisses the dialog on its own, because the 1000 branch has to
            // skip the dismissal.
            RoundProcessDialog.dismissRoundProcessDialog();
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
