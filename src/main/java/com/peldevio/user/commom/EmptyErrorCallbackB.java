/*
 * Error callback that discards the error string; postExec has an empty body and calls nothing on
 * the request helper.
 */
package com.peldevio.user.commom;

class EmptyErrorCallbackB implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;

    EmptyErrorCallbackB(HttpRequestUtils requestUtils) {
        this.requestUtils = requestUtils;
    }

    public void postExec(String error) {
    }
}
