/*
 * Error callback that dismisses the progress dialog and then shows the error string after a
 * "获取失败：" prefix through MessageShow.
 */
package com.peldevio.user.commom;

class ShowErrorOnlyCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;

    ShowErrorOnlyCallBack(final HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        this.httpRequestUtils.MessageShow("获取失败：" + errorString);
    }
}
