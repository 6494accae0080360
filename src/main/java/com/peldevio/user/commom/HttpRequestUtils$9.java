/*
 * Result callback that closes the progress dialog. On code 1000 the string returned by userLogin
 * reaches the handler as obj of message 12, and 1003 calls logout.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$9
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$9(HttpRequestUtils utils, Handler handler)
  {
    this.utils = utils;
    this.handler = handler;
  }

  @Override
  public void postExec(JsonModel model)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    if (model.get_resultCode().intValue() == 1000)
    {
      String str = this.utils.userLogin(model);
      // obtainMessage gives a Message already targeted at this handler, and the send happens only
      // after userLogin has returned its string.
      Message message = this.handler.obtainMessage();
      message.what = 12;
      message.obj = str;
      this.handler.sendMessage(message);
      return;
    }
    if (model.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    // Any code other than 1000 or 1003 ends here.
    this.utils.MessageShow("获取失败：" + model.get_error());
  }
}
