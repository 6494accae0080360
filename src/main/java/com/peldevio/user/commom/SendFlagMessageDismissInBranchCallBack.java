/*
 * Routes a reply by result code like the other flag callbacks, but dismisses the progress dialog
 * only in the 1003 and other-code branches.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SendFlagMessageDismissInBranchCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final int flag;
    private final Handler handler;

    SendFlagMessageDismissInBranchCallBack(final HttpRequestUtils httpRequestUtils, final int flag, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(final JsonModel result) {
        // On code 1000 the dialog is not dismissed here, so the message with what set to flag is
        // sent while the dialog is still shown.
        if (result.get_resultCode() == 1000) {
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            // Dismissal happens before logout and before MessageShow, so the dialog is closed
            // before either runs.
            RoundProcessDialog.dismissRoundProcessDialog();
            this.httpRequestUtils.logout();
        } else {
            RoundProcessDialog.dismissRoundProcessDialog();
            this.httpRequestUtils.MessageShow("获取失败:" + result.get_error());
        }
    }
}
