/*
 * When a request fails, closes the round progress dialog and then shows the error text after a
 * fixed failure prefix through HttpRequestUtils.
 */
package com.peldevio.user.commom;

class ShowErrorCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;

    ShowErrorCallback(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
    }

}
