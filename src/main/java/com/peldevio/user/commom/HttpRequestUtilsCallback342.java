/*
 * Handles one parsed server reply by result code. On success the reply data is posted to the
 * caller's Handler, tagged with the caller's flag. The relogin code logs the user out, and any
 * other code shows the server's error text through MessageShow.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtilsCallback342 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    HttpRequestUtilsCallback342(HttpRequestUtils httpRequestUtils, int flag, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel json) {
        // This comes before the branch, so the progress dialog closes for every result code,
        // logout included.
        RoundProcessDialog.dismissRoundProcessDialog();
        if (json.get_resultCode() == 1000) {// 请求成功
            Message msg = new Message();
            msg.obj = json.get_data();
            msg.what = this.flag;
            this.handler.sendMessage(msg);
        } else if (json.get_resultCode() == 1003) { // 重新登录
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败："+json.get_error());
        }
    }
}
