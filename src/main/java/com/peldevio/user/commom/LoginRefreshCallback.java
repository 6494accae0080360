/*
 * Response callback that closes the progress dialog and branches on the result code. A code of
 * 1000 passes the whole model to userLogin and then sends an empty message 0 to the handler. Code
 * 1003 logs out, and any other code shows the server error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class LoginRefreshCallback implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    LoginRefreshCallback(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            // userLogin returns before the handler is signalled, so its work is done by the time
            // message 0 is queued.
            this.requestUtils.userLogin(model);
            this.handler.sendEmptyMessage(0);
        } else if (model.get_resultCode().intValue() == 1003) {
            this.requestUtils.logout();
        } else {
            this.requestUtils.MessageShow("获取失败：" + model.get_error());
        }
    }
}
