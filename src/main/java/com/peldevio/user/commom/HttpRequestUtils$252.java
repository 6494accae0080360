package com.peldevio.user.commom;

/**
 * Transport error: closes the progress dialog and shows the raw error text.
 */
class HttpRequestUtils$252 implements INetCallBack_Error {
    final /* synthetic */ HttpRequestUtils this$0;

    HttpRequestUtils$252(HttpRequestUtils httpRequestUtils) {
        this.this$0 = httpRequestUtils;
    }

    public void postExec(String jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.this$0.MessageShow("操作失败:" + jsonModel);
    }
}
