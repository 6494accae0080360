package com.peldevio.user.commom;

/**
 * Transport error: closes the progress dialog, then shows the error text to the user.
 */
class HttpRequestUtils$24 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$24(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String errorStr) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.this$0.MessageShow("获取失败：" + errorStr);
    }
}
