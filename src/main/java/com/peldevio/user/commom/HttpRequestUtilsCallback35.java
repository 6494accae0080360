/*
 * Routes a reply by result code without touching the progress dialog. Success posts the data as a
 * String under what 15, and the relogin code logs out. Other codes show the error and then call
 * requestError with the Handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtilsCallback35 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtilsCallback35(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }
    @Override
    public void postExec(JsonModel json) {
        if (json.get_resultCode() == 1000) {
            Message msg=new Message();
            msg.what=15;
            // toString turns the data into text, so the Handler receives a String, and a null data
            // value throws here.
            msg.obj=json.get_data().toString();
            handler.sendMessage(msg);
        }else if(json.get_resultCode() == 1003){ //重新登录
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败："+json.get_error());
            httpRequestUtils.requestError(handler);

        }
    }
}
