/*
 * When a request fails, closes the round progress dialog, then shows the error text after a fixed
 * failure prefix through the shared HttpRequestUtils.
 */
package com.peldevio.user.commom;

class DismissAndShowErrorCallback implements INetCallBack_Error {

    private final HttpRequestUtils httpRequestUtils;

    DismissAndShowErrorCallback(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败：" + error);
    }

}
