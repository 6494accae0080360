/*
 * Login response callback that first closes the progress dialog. With result code 1000 and a
 * non-null data payload, it passes the model to userLogin and sends empty message 3. With code
 * 1000 and null data, it sends empty message 2. Any other result code shows the server error text
 * after a failure prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class UserLoginCallback implements INetCallBack {
    final Handler handler;
    final HttpRequestUtils requestUtils;

    UserLoginCallback(HttpRequestUtils requestUtils, Handler handler) {
        this.requestUtils = requestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            if (model.get_data() != null) {
                this.requestUtils.userLogin(model);
                this.handler.sendEmptyMessage(3);
                return;
            } else if (model.get_resultCode().intValue() == 1003) {
                this.requestUtils.logout();
                return;
            } else {
                this.handler.sendEmptyMessage(2);
                return;
            }
        }
        // Control reaches this line only when the result code is not 1000, because every path
        // inside the block returns.
        this.requestUtils.MessageShow("获取失败：" + model.get_error());
    }
}
