/*
 * Error callback whose postExec does nothing, so the progress dialog stays open.
 */
package com.peldevio.user.commom;

class NoOpErrorCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    NoOpErrorCallBack(final HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(final String errorString) {
    }
}
