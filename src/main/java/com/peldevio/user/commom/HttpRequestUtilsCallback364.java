/*
 * Closes the progress dialog, then picks a path by result code. Success posts the data to the
 * Handler tagged with the caller's flag, the relogin code logs out, and other codes show the
 * server's error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtilsCallback364 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    HttpRequestUtilsCallback364(HttpRequestUtils httpRequestUtils, int flag, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel json) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        if (json.get_resultCode() == 1000) {// 请求成功
            Message msg = new Message();
            msg.obj = json.get_data();
            // flag comes from the constructor, so each instance always tags its successful replies
            // with the same what.
            msg.what = flag;
            handler.sendMessage(msg);
        } else if (json.get_resultCode() == 1003) { // 重新登录
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败："+json.get_error());
        }
        
    }
}
