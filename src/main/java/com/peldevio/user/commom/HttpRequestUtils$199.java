/*
 * Handles a server reply without touching the progress dialog, unlike its siblings. Result code
 * 1000 sends the data to the Handler as what 100, 1003 calls the owner's logout, and any other
 * code shows the error text after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$199 implements INetCallBack
{

    public void postExec(JsonModel jsonmodel)
    {
        if (jsonmodel.get_resultCode().intValue() == 1000)
        {
            android.os.Message message = new Message();
            message.obj = jsonmodel.get_data();
            // what is 100 here, not 1000, so the receiver must switch on 100 to read obj.
            message.what = 100;
            handler.sendMessage(message);
            return;
        }
        if (jsonmodel.get_resultCode().intValue() == 1003)
        {
            httpRequestUtils.logout();
            return;
        } else
        {
            httpRequestUtils.MessageShow((new StringBuilder()).append("\u83B7\u53D6\u5931\u8D25\uff1A").append(jsonmodel.get_error()).toString());
            return;
        }
    }

    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$199(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
