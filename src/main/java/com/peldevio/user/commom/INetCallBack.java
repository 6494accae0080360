/*
 * Callback contract that receives the parsed JsonModel once a network request completes.
 */
package com.peldevio.user.commom;

import com.peldevio.user.model.JsonModel;

public interface INetCallBack {
    void postExec(JsonModel jsonModel);
}
