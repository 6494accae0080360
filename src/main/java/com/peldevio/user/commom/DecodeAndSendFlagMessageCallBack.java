/*
 * Handles a parsed JsonModel reply, dismissing the progress dialog first on every path. Code 1000
 * passes the decoded form of the stored encoded text to LogTM.I, then sends get_data() to the
 * handler with what set to flag. Code 1003 calls logout on the shared HttpRequestUtils, and any
 * other code shows get_error() through MessageShow.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class DecodeAndSendFlagMessageCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final String encoded;
    private final int flag;
    private final Handler handler;

    DecodeAndSendFlagMessageCallBack(final HttpRequestUtils httpRequestUtils, final String encoded, final int flag, final Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.encoded = encoded;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void postExec(final JsonModel result) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (result.get_resultCode() == 1000) {
            try {
                // A decode failure is caught and printed, so the flag message below is still sent.
                LogTM.I("回复参数解码:" + DES3.decode(this.encoded, "DES3_KEY_PLACEHOLDER"));
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // Example: flag 7 with code 1000 gives a message whose what is 7 and whose obj is
            // get_data().
            final Message message = new Message();
            message.obj = result.get_data();
            message.what = this.flag;
            this.handler.sendMessage(message);
        } else if (result.get_resultCode() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("获取失败:" + result.get_error());
        }
    }
}
