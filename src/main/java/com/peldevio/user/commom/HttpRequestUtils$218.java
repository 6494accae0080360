/*
 * Routes a reply by result code without touching the progress dialog. Code 1000 posts the data
 * string under the request code chosen by the caller, 1003 logs out, and other codes show the
 * error.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback218 implements INetCallBack {
    final HttpRequestUtils utils;
    /**
     * This value becomes msg.what, so one handler can tell apart replies to several requests.
     */
    private final int requestCode;
    private final Handler handler;

    ModelCallback218(HttpRequestUtils httpRequestUtils, int requestCode, Handler handler) {
        this.utils = httpRequestUtils;
        this.requestCode = requestCode;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            msg.obj = data;
            msg.what = requestCode;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
