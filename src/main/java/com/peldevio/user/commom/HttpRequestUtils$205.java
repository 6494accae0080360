/*
 * Error callback that closes the progress dialog and sends an empty what 404 message to the
 * caller's Handler, without showing any failure text to the user.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class HttpRequestUtils$205 implements INetCallBack_Error
{

    public void postExec(String s)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }

    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    HttpRequestUtils$205(HttpRequestUtils httprequestutils, Handler handler)
    {
        httpRequestUtils = httprequestutils;
        this.handler = handler;
    }
}
