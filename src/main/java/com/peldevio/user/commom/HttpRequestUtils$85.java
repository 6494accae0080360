package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import com.peldevio.user.model.JsonModel;

/**
 * Sends get_data() as what 29 on code 1000. Other non-1003 codes show the error and call
 * requestError. RoundProcessDialog is not touched here.
 */
class HttpRequestUtils$85
  implements INetCallBack
{
  final HttpRequestUtils utils;
  private final Handler handler;

  HttpRequestUtils$85(HttpRequestUtils paramHttpRequestUtils, Handler paramHandler)
  {
    this.utils = paramHttpRequestUtils;
    this.handler = paramHandler;
  }

  @Override
  public void postExec(JsonModel paramJsonModel)
  {
    if (paramJsonModel.get_resultCode().intValue() == 1000)
    {
      Message localMessage = new Message();
      localMessage.obj = paramJsonModel.get_data();
      localMessage.what = 29;
      this.handler.sendMessage(localMessage);
      return;
    }
    if (paramJsonModel.get_resultCode().intValue() == 1003)
    {
      this.utils.logout();
      return;
    }
    this.utils.MessageShow("获取失败：" + paramJsonModel.get_error());
    this.utils.requestError(this.handler);
  }
}
