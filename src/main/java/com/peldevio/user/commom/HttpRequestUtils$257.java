package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Code 1000 forwards data to the handler, 1003 logs out, and other codes show the server error.
 */
class HttpRequestUtils$257 implements INetCallBack {
    final /* synthetic */ HttpRequestUtils this$0;
    private final /* synthetic */ int val$flag;
    private final /* synthetic */ Handler val$handler;

    HttpRequestUtils$257(HttpRequestUtils httpRequestUtils, int i, Handler handler) {
        this.this$0 = httpRequestUtils;
        this.val$flag = i;
        this.val$handler = handler;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            Message message = new Message();
            message.obj = jsonModel.get_data();
            // what carries the caller's flag, so the handler can tell which request this reply
            // answers.
            message.what = this.val$flag;
            this.val$handler.sendMessage(message);
        } else if (jsonModel.get_resultCode().intValue() == 1003) {
            this.this$0.logout();
        } else {
            this.this$0.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
