/*
 * Success callback for a search request that closes the round progress dialog and branches on the
 * result code. On 1000 it sends the data with what = 15 and logs the same text. On 1003 it logs
 * out, and on any other code it shows the prefixed error text and then calls requestError with the
 * handler.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class SearchResultCallback implements INetCallBack {

    private final HttpRequestUtils httpRequestUtils;
    private final Handler handler;

    SearchResultCallback(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.handler = handler;
    }

    @Override
    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode() == 1000) {
            Message message = new Message();
            message.what = 15;
            // The handler receives the data's toString() text rather than the data object itself,
            // unlike the other result callbacks.
            message.obj = jsonModel.get_data().toString();
            LogTM.I("data", "搜索的结果" + jsonModel.get_data().toString());
            handler.sendMessage(message);
        } else if (jsonModel.get_resultCode() == 1003) {
            httpRequestUtils.logout();
        } else {
            httpRequestUtils.MessageShow("获取失败：" + jsonModel.get_error());
            httpRequestUtils.requestError(handler);
        }
    }

}
