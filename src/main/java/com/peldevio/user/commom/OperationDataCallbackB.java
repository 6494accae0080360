/*
 * Response callback that dismisses the progress dialog and then routes on the result code. A code
 * of 1000 hands the data payload to the handler with what 100, and 1003 calls logout. Any other
 * code displays the server error text after an operation-failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class OperationDataCallbackB implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    OperationDataCallbackB(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            Message msg = new Message();
            msg.obj = model.get_data();
            msg.what = 100;
            this.handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("操作失败:" + model.get_error());
        }
    }
}
