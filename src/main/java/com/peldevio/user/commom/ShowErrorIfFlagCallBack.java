/*
 * Error callback that always dismisses the progress dialog. It shows the error string, prefixed
 * with "获取失败：", only when constructed with showError true; with false the failure passes silently.
 */
package com.peldevio.user.commom;

class ShowErrorIfFlagCallBack implements INetCallBack_Error {
    final HttpRequestUtils httpRequestUtils;
    private final boolean showError;

    ShowErrorIfFlagCallBack(final HttpRequestUtils httpRequestUtils, final boolean showError) {
        this.httpRequestUtils = httpRequestUtils;
        this.showError = showError;
    }

    @Override
    public void postExec(final String errorString) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (this.showError) {
            this.httpRequestUtils.MessageShow("获取失败：" + errorString);
        }
    }
}
