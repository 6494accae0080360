/*
 * Handles a reply whose result goes to a screen of To_Search_Activity. It dismisses the progress
 * dialog; result code 1000 forwards the data as that activity's CALL_BACK_HOTSEARCH message, 1003
 * logs out, and other codes show the error text after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.To_Search_Activity;
import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$204 implements INetCallBack
{

    public void postExec(JsonModel jsonmodel)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonmodel.get_resultCode().intValue() == 1000)
        {
            android.os.Message message = new Message();
            message.obj = jsonmodel.get_data();
            // Taken from the activity's constant, so this sender and the Handler's switch agree on
            // the same value.
            message.what = To_Search_Activity.CALL_BACK_HOTSEARCH;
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

    HttpRequestUtils$204(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
