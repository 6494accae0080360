/*
 * Receives WeChat SDK callbacks for sign-in and sharing. onCreate builds a Handler that serves as
 * the reply channel for each HttpRequestUtils call here, then hands the launching intent to the
 * shared KApplication.api, which calls onResp. A successful type 1 response yields an auth code
 * that is traded for a token; the Handler stores the token and openid it parses and uses them in
 * later messages to look the account up, fetch profile data, register it or route to verification.
 * A type 2 response posts an Event_Share result and closes the activity.
 */
package com.peldevio.user.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.peldevio.user.Index_Activity;
import com.peldevio.user.User_Verify_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_Share;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.model.OtherLogin_Regist_Info;
import com.peldevio.user.model.WeixinInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	HttpRequestUtils httpRequestUtils;
	Context context;
	Handler handler;

	//发起获取Access_Token请求
	private void getAccess_Token(String code) {
		// Created only here, yet handler messages 1 and 2 also call through it, so they rely on an
		// access-token request having run first.
		httpRequestUtils = new HttpRequestUtils(context);
		httpRequestUtils.requestWeixinAccess(handler, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET",code);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;


		//存放openId, token用于时间后请求用户信息
		handler = new Handler() {
			// Filled by message 0; message 2 and the verification routes read them, so they are
			// null if message 0 never succeeded.
			private String token,openid;
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0://授权成功
					JSONObject jSON;
					try {
						// A reply that is not valid JSON, or that lacks either key, ends in the
						// catch, which finishes the activity.
						jSON = new JSONObject(msg.obj.toString());
						
						//获得token和openid后，直接查询是否已与此微信绑定
						token = jSON.getString("access_token");
						openid = jSON.getString("openid");
						Toast.makeText(context, "授权成功!", 0).show();
						httpRequestUtils.requestWXLogin(handler, openid,1);
						
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}

					break;
				case 1://获取微信用户信息成功
					
					DataManager<WeixinInfo> info = new DataManager<WeixinInfo>(WeixinInfo.class);
					WeixinInfo weiXininfo = info.load_Obj(msg.obj.toString());
					if(weiXininfo!=null){
						OtherLogin_Regist_Info regist_Info = new OtherLogin_Regist_Info(weiXininfo.getOpenid(),weiXininfo.getHeadimgurl(),weiXininfo.getNickname(),null,1,weiXininfo.getSex());
						regist_Info.requestRegistOther(httpRequestUtils, handler);
					}
					break;
			     case 2:
			    	 
	        		 httpRequestUtils.requestWeixinUserInfo(handler, token, openid);
	        		 
	        		 
	        		 break;
	            //3成功登录
	            case 3:
		        	//没有手机号，跳去绑定手机号
		        	
		        	if((KApplication.loginInfo == null|| TextUtils.isEmpty(KApplication.loginInfo.getMobile()))){
		        		
		        		
		        		User_Verify_Activity.actionStart(context, 6, openid, KApplication.flag);
		        		
						
					
	        	}else{
	        		EventBus.getDefault().post(new LoginEvent());
	        		if(KApplication.flag==-1){
		        		//从首页启动的登录
		        		Intent intent = new Intent(context,Index_Activity.class);
		        		startActivity(intent);
		        		
		        	}else{
		        		finish();
		        	}
	        		
	        	}
	                finish();
	                break;
                //12未注册，微信
	            case 12:
	            	User_Verify_Activity.actionStart(context, 6, openid);

					finish();
	            
	                break;
	            default:
					break;
				}
				super.handleMessage(msg);
			}
		};

		api = KApplication.api;
		
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}
	
	@Override
	public void onResp(BaseResp resp) {
		
		LogTM.I("返回值="+resp.errCode);
		LogTM.I("返回类型="+resp.getType());
		LogTM.I("TAG", "open"+resp.openId);
		
		String code;
		//授权回调
		if (resp.getType() == 1) {
			LogTM.I("授权成功");
			switch (resp.errCode) {
			case 0:
				code = ((SendAuth.Resp) resp).code;
				getAccess_Token(code);
				
				break;
			// Any other error code closes the activity without starting a request.
			default:
				finish();
				break;
			}
			
		}

		//分享回调
		if (resp.getType()==2) {
					if (resp.errCode == 0) {
						//分享成功
						Toast.makeText(context, "分享成功!", 0).show();
						EventBus.getDefault().post(new Event_Share(true));
					} else {
						//取消分享
						//分享失败
						Toast.makeText(context, "分享失败!", 0).show();
						
						
						EventBus.getDefault().post(new Event_Share(false));
					}
					finish();
		}
				
	}

}
