/*
 * Callback contract that receives the error text when a network request fails.
 */
package com.peldevio.user.commom;

public interface INetCallBack_Error {

    void postExec(String error);
}
