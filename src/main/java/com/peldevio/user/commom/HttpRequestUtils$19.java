/*
 * Handles a reply whose success needs no payload. It closes the progress dialog; result code 1000
 * sends an empty message with what 4, 1003 calls logout, and any other code shows the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$19 implements INetCallBack
{

    public void postExec(JsonModel jsonmodel)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonmodel.get_resultCode().intValue() == 1000)
        {
            // Only the signal is sent; the reply's data field is not passed on, so the receiver
            // must not expect anything in obj.
            handler.sendEmptyMessage(4);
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

    HttpRequestUtils$19(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
