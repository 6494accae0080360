/*
 * Error callback that shows the failure text after a prefix with a plain colon, closes the
 * progress dialog, and then sends an empty what 404 message to the caller's Handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$203 implements INetCallBack_Error
{

    public void postExec(String s)
    {
        httpRequestUtils.MessageShow((new StringBuilder()).append("\u83B7\u53D6\u5931\u8D25:").append(s).toString());
        RoundProcessDialog.dismissRoundProcessDialog();
        // Sent after the dialog is dismissed, so the receiver runs with the dialog already gone.
        handler.sendEmptyMessage(404);
    }

    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$203(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
