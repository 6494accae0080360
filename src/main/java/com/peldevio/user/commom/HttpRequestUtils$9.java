package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

class HttpRequestUtils$9
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$9(HttpRequestUtils paramHttpRequestUtils, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.handler = paramHandler;
  }

  @Override
  public void postExec(JsonModel paramJsonModel)
  {
    RoundProcessDialog.dismissRoundProcessDialog();
    if (paramJsonModel.get_resultCode().intValue() == 1000)
    {
      // The string returned by userLogin becomes the payload of what 12. Storing it before the
      // send means the login is ready when the handler runs.
      String str = this.utils.userLogin(paramJsonModel);
      // obtainMessage takes a pooled Message already aimed at this handler.
      Message localMessage = this.handler.obtainMessage();
      localMessage.what = 12;
      localMessage.obj = str;
      this.handler.sendMessage(localMessage);
      return;
    }
    if (paramJsonModel.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    this.utils.MessageShow("获取失败：" + paramJsonModel.get_error());
  }
}
