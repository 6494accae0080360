/*
 * Error callback for a network request: it shows the error text, after a fixed prefix, through the
 * HttpRequestUtils it was given.
 */
package com.peldevio.user.commom;

class ShowErrorKeepDialogCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;

    ShowErrorKeepDialogCallback(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        httpRequestUtils.MessageShow("获取失败：" + error);
    }

}
