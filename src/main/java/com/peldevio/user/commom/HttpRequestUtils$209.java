/*
 * Error callback whose postExec does nothing, so a failed request leaves the screen unchanged.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$209 implements INetCallBack_Error
{

    public void postExec(String s)
    {
    }

    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$209(HttpRequestUtils httprequestutils)
    {
        httpRequestUtils = httprequestutils;
    }
}
