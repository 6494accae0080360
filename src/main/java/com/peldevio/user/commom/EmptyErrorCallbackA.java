/*
 * Error callback whose postExec ignores the error string and does nothing, so any progress dialog
 * stays open.
 */
package com.peldevio.user.commom;

class EmptyErrorCallbackA implements INetCallBack_Error {
    final HttpRequestUtils requestUtils;

    EmptyErrorCallbackA(HttpRequestUtils requestUtils) {
        this.requestUtils = requestUtils;
    }

    public void postExec(String error) {
    }
}
