/*
 * Success callback whose postExec discards the model, so a completed request causes no dialog
 * dismissal, logout, message or UI update.
 */
package com.peldevio.user.commom;

import com.peldevio.user.model.JsonModel;

class EmptyModelCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;

    EmptyModelCallBack(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(JsonModel model) {

    }
}
