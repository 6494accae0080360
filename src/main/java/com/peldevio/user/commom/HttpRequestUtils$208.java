/*
 * Error callback that closes the progress dialog and sends an empty what 404 message to the
 * caller's Handler. It then shows the failure text after a fixed prefix.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$208 implements INetCallBack_Error
{

    public void postExec(String s)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
        httpRequestUtils.MessageShow((new StringBuilder()).append("\u83B7\u53D6\u5931\u8D25\uff1A").append(s).toString());
    }

    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$208(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
