/*
 * Response callback in which only codes other than 1000 close the progress dialog. A code of 1000
 * posts the data payload to the handler with what 1 and leaves the dialog open. Code 1003
 * dismisses the dialog and logs out through the request helper. Any other code dismisses the
 * dialog and shows the server error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class FetchDataCallbackE implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    FetchDataCallbackE(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        // On success the progress dialog stays open
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 1;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            RoundProcessDialog.dismissRoundProcessDialog();
            this.requestUtils.logout();
        } else {
            // The dismissal is repeated here rather than hoisted above the if, so that the 1000
            // path keeps the dialog visible.
            RoundProcessDialog.dismissRoundProcessDialog();
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
