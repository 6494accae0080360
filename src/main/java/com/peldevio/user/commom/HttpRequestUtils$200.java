/*
 * Handles a server reply whose success message code is chosen by the caller. It closes the
 * progress dialog; result code 1000 sends the data to the Handler with what set to flag, 1003
 * calls logout, and other codes show the error text.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$200 implements INetCallBack
{

    public void postExec(JsonModel jsonmodel)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonmodel.get_resultCode().intValue() == 1000)
        {
            android.os.Message message = new Message();
            message.obj = jsonmodel.get_data();
            // Because what comes from the constructor's flag, one class can serve several
            // requests; for example, flag 7 makes the Handler receive what 7.
            message.what = flag;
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
    /**
     * Set once in the constructor and used only as the success message's what.
     */
    private final int flag;
    private final Handler handler;

    HttpRequestUtils$200(HttpRequestUtils httprequestutils, int flag, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.flag = flag;
        this.handler = handler;
    }
}
