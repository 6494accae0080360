/*
 * Callback for requests whose raw JSONObject is wanted: it closes the round progress dialog and
 * forwards the object, converted to a string, to the handler with what 0, leaving any parsing to
 * the handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.icallBack.ICallBack_Other;

import org.json.JSONObject;

/**
 * 仅获取json并发送信息
 */

class JsonObjectCallback implements ICallBack_Other {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    JsonObjectCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JSONObject jsonObject) {
        RoundProcessDialog.dismissRoundProcessDialog();
        // obtainMessage takes a message from the shared pool already targeted at this handler, so
        // sendMessage delivers it there.
        Message msg = handler.obtainMessage();
        msg.obj = jsonObject.toString();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
