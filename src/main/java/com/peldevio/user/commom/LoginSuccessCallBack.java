/*
 * Login callback that dismisses the progress dialog and branches on the result code. Code 1000
 * records the login through userLogin and only then sends an empty what 0 to the Handler. Code
 * 1003 calls logout, and any other code shows the prefixed server error.
 */
package com.peldevio.user.commom;

import android.os.Handler;

import com.peldevio.user.model.JsonModel;

class LoginSuccessCallBack implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    LoginSuccessCallBack(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode() == 1000) {
            httpRequestUtils.userLogin(model);
            handler.sendEmptyMessage(0);
        }else if (model.get_resultCode()==1003){
            httpRequestUtils.logout();
        }else {
            httpRequestUtils.MessageShow("获取失败："+model.get_error());
        }
    }
}
