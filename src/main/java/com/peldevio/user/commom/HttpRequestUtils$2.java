/*
 * Error callback whose postExec ignores the failure text, so a failed request causes no visible
 * effect.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$2 implements INetCallBack_Error
{

    public void postExec(String s)
    {
    }

    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$2(HttpRequestUtils httprequestutils)
    {
        httpRequestUtils = httprequestutils;
    }
}
