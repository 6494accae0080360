/*
 * Error callback with no body, so the error text is dropped and the progress dialog stays as it
 * is.
 */
package com.peldevio.user.commom;

class HttpRequestUtils$256 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$256(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    public void postExec(String error) {
    }
}
