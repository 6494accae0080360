/*
 * Result callback that logs success and sends get_data() as what 29 on code 1000. Code 1003 closes
 * the progress dialog and calls logout, and other codes close it, show get_error() and call
 * requestError.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$87
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$87(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    // The dialog is dismissed only on the 1003 and failure branches; the success branch does not
    // touch it.
    if (model.get_resultCode().intValue() == 1000)
    {
      LogTM.I("TAG", "新日程=成功");
      Message message = new Message();
      message.obj = model.get_data();
      message.what = 29;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      RoundProcessDialog.dismissRoundProcessDialog();
      this.utils.logout();
      return;
    }
    RoundProcessDialog.dismissRoundProcessDialog();
    this.utils.MessageShow("获取失败：" + model.get_error());
    this.utils.requestError(this.handler);
  }
}
