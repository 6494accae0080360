package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Code 1000 forwards data to the handler, 1003 logs out, and other codes show the server error.
 */
class HttpRequestUtils$251 implements INetCallBack {
    final /* synthetic */ HttpRequestUtils this$0;
    private final /* synthetic */ int val$requestCode;
    private final /* synthetic */ Handler val$handler;

    HttpRequestUtils$251(HttpRequestUtils httpRequestUtils, int i, Handler handler) {
        this.this$0 = httpRequestUtils;
        this.val$requestCode = i;
        this.val$handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // what carries the caller's requestCode, so one handler can tell the replies of
            // several requests apart.
            message.what = this.val$requestCode;
            this.val$handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.this$0.logout();
        } else {
            this.this$0.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
