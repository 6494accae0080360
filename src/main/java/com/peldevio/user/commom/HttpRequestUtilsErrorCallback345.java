/*
 * On a request failure, closes the progress dialog and shows the failure prefix with result
 * appended; a null result appears as null.
 */
package com.peldevio.user.commom;

class HttpRequestUtilsErrorCallback345 implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtilsErrorCallback345(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(String result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        httpRequestUtils.MessageShow("获取失败："+result);
    }
}
