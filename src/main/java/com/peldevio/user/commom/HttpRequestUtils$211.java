/*
 * Error callback whose postExec discards the failure text and does nothing else.
 */
package com.peldevio.user.commom;

class ErrorCallback211 implements INetCallBack_Error {
    final HttpRequestUtils utils;

    ErrorCallback211( HttpRequestUtils httpRequestUtils) {
        this.utils = httpRequestUtils;
    }

    public void postExec(String res) {
    }
}
