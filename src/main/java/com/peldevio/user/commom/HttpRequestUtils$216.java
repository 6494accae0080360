/*
 * Handles a reply like ModelCallback210 but passes a second value. On code 1000 the message
 * carries the data string in obj and the reserve field in a Bundle under the key "id", with what
 * set to 100.
 */
package com.peldevio.user.commom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class ModelCallback216 implements INetCallBack {
    final HttpRequestUtils utils;
    private final Handler handler;

    ModelCallback216(HttpRequestUtils httpRequestUtils, Handler handler) {
        this.utils = httpRequestUtils;
        this.handler = handler;
    }

    public void postExec(JsonModel model) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (model.get_resultCode().intValue() == 1000) {
            String data = model.get_data() == null ? null : model.get_data().toString();
            Message msg = new Message();
            Bundle b=new Bundle();
            // The reserve value is turned into a string before it is stored, so the receiver reads
            // it with getString("id").
            b.putString("id",model.get_dataReserve1().toString());
            msg.setData(b);
            msg.obj = data;
            msg.what = 100;
            handler.sendMessage(msg);
        } else if (model.get_resultCode().intValue() == 1003) {
            utils.logout();
        } else {
            utils.MessageShow("操作失败:"+model.get_error());
        }
    }
}
