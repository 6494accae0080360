/*
 * Error callback with an empty postExec. It neither closes the progress dialog nor reports the
 * error.
 */
package com.peldevio.user.commom;

class NoOpErrorThreeCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    NoOpErrorThreeCallBack(final HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(final String errorString) {
    }
}
