/*
 * Hides the dialog, then on result code 1000 posts the data string with what 0; code 1003 logs out
 * and any other code shows the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback235 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback235( HttpRequestUtils httpRequestUtils,  Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            // A what of 0 sets this reply apart from the 100 and 1000 used by other callbacks
            // here.
            msg.what = 0;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
