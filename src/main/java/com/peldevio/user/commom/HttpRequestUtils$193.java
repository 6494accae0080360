/*
 * Error callback that closes the progress dialog and shows the failure text after a fixed prefix.
 * There is no Handler here, so only the user sees the failure.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$193 implements INetCallBack_Error
{

    public void postExec(String s)
    {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow((new StringBuilder()).append("\u83B7\u53D6\u5931\u8D25\uff1A").append(s).toString());
    }

    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$193(HttpRequestUtils httprequestutils)
    {
        httpRequestUtils = httprequestutils;
    }
}
