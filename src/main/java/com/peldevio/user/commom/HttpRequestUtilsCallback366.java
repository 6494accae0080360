/*
 * Closes the progress dialog and routes the reply by result code. Success posts the data to the
 * Handler under a fixed what, the relogin code logs out, and other codes show the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtilsCallback366 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsCallback366(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel json) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        if (json.get_resultCode() == 1000) {// 请求成功
            Message msg = new Message();
            msg.obj = json.get_data();
            // what is the constant 1000 rather than a caller flag, so the Handler must match on
            // 1000 to pick up this reply.
            msg.what = 1000;
            handler.sendMessage(msg);
        } else if (json.get_resultCode() == 1003) { // 重新登录
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败："+json.get_error());
        }
        
    }
}
