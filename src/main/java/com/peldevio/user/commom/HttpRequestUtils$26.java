package com.peldevio.user.commom;

/**
 * Transport error: closes the progress dialog, then shows the error text to the user.
 */
class HttpRequestUtils$26 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$26(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String errorStr) {
        RoundProcessDialog.dismissRoundProcessDialog();
        HttpRequestUtils httpRequestUtils = this.this$0;
        httpRequestUtils.MessageShow("获取失败：" + errorStr);
    }
}
