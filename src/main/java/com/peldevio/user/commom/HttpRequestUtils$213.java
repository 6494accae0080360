/*
 * Error callback that receives the failure text and drops it without any further action.
 */
package com.peldevio.user.commom;

class ErrorCallback213 implements INetCallBack_Error {
    final HttpRequestUtils utils;

    ErrorCallback213( HttpRequestUtils httpRequestUtils) {
        this.utils = httpRequestUtils;
    }

    public void postExec(String res) {
    }
}
