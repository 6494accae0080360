/*
 * Error callback that does nothing on failure and leaves the progress dialog untouched.
 */
package com.peldevio.user.commom;

class NoOpErrorTwoCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    NoOpErrorTwoCallBack(final HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(final String errorString) {
    }
}
