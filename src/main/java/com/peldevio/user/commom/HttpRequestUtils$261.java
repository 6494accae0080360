/*
 * Success callback that closes the progress dialog. A 1000 result sends the reply data to the
 * handler under the caller's flag, 1003 logs out, and any other result shows the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$261 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    HttpRequestUtils$261(HttpRequestUtils httpRequestUtils, int flag, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // The flag is copied into what so one handler can serve several requests; for example,
            // flag 9 arrives as what 9.
            message.what = this.flag;
            this.handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
