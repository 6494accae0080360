/*
 * Closes the progress dialog, then branches on result code. Success posts two messages: the main
 * data under the caller's flag and the reserve data under 222. The relogin code logs out, and
 * other codes show the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtilsCallback348 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    HttpRequestUtilsCallback348(HttpRequestUtils httpRequestUtils, int flag, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel json) {
    	RoundProcessDialog.dismissRoundProcessDialog();
        if (json.get_resultCode() == 1000) {// 请求成功
            System.out.println("--返现记录==执行成功");
            Message msg = new Message();
            msg.obj = json.get_data();
            msg.what = flag;
            handler.sendMessage(msg);
            
            // 附加数据以 222 发送
            Message reserveMsg = new Message();
            reserveMsg.obj = json.get_dataReserve1();
            reserveMsg.what = 222;
            // This is sent after the main message, so the Handler sees the main data first. If the
            // caller's flag is also 222, both messages share a what and only their order tells
            // them apart.
            handler.sendMessage(reserveMsg);
            
        } else if (json.get_resultCode() == 1003) { // 重新登录
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败:"+json.get_error());
        }
        
    }
}
