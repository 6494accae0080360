/*
 * Handles a failed request by closing the progress dialog, then showing the failure prefix
 * followed by result; a null result shows as null.
 */
package com.peldevio.user.commom;

class HttpRequestUtilsErrorCallback343 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtilsErrorCallback343(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败："+result);
    }
}
