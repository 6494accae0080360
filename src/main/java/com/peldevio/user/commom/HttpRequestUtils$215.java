/*
 * Error callback with an empty postExec, so a failed request produces no action here.
 */
package com.peldevio.user.commom;

class ErrorCallback215 implements INetCallBack_Error {
    final HttpRequestUtils utils;

    ErrorCallback215( HttpRequestUtils httpRequestUtils) {
        this.utils = httpRequestUtils;
    }

    public void postExec(String res) {
    }
}
