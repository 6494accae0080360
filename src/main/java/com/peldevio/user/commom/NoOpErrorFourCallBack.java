/*
 * Error callback that ignores the error string and takes no action, not even dismissing the
 * dialog.
 */
package com.peldevio.user.commom;

class NoOpErrorFourCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    NoOpErrorFourCallBack(final HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(final String errorString) {
    }
}
