/*
 * Error callback that closes the round progress dialog and then sends an empty message with what =
 * 404 to the stored handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;

class DismissAndSendNotFoundErrorCallback implements INetCallBack_Error {

    private final Handler handler;

    DismissAndSendNotFoundErrorCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postExec(String error) {
        RoundProcessDialog.dismissRoundProcessDialog();
        handler.sendEmptyMessage(404);
    }

}
