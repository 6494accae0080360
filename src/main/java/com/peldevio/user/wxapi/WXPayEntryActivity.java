/*
 * Shows the outcome of a WeChat payment and lets the user continue to the order. The SDK result
 * arrives through KApplication.api.handleIntent, both from onCreate and from onNewIntent, and
 * onResp fills the pay_result screen with a success or failure state. The confirm button then
 * opens either the bill detail screen or the discounted-purchase success screen, chosen by
 * KApplication.WX_PAY_TYPE_CHEAP.
 */
package com.peldevio.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.To_CheapBuySuccess_Activity;
import com.peldevio.user.To_My_BillDetail_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.model.MyEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private Button btn_sure;
	private TextView title,message;
	private boolean paySuccess;
	private ImageView logo;

	private void initView(){
		logo= (ImageView) findViewById(R.id.img_logo);
		title= (TextView) findViewById(R.id.txt_title);
		message = (TextView)findViewById(R.id.txt_message);
		btn_sure= (Button) findViewById(R.id.btn_sure);

		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTM.I("TAG","设置监听了");

				// A null cheap-pay type sends the user to the bill detail for the stored shop and
				// order ids, flagged as coming from this result.
				if(KApplication.WX_PAY_TYPE_CHEAP==null){
					Intent intent=new Intent(WXPayEntryActivity.this,To_My_BillDetail_Activity.class);
					intent.putExtra("shop_id", KApplication.pay_shop_id);
					intent.putExtra("order_id", KApplication.pay_order_id);
					intent.putExtra("fromWXPayResult",true);
					startActivity(intent);
					finish();
				}else{
					To_CheapBuySuccess_Activity.actionstart(WXPayEntryActivity.this,KApplication.pay_order_id);
					finish();
				}


			}
		});
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
    	api = KApplication.api;
        api.handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current when a running instance receives a
		// new payment result.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 支付回调
		if (resp.getType() == 5) {
			LogTM.I("TAG", "onPayFinish, errCode = " + resp.errCode);
			// Views are looked up only here, so the text, image and button fields stay null until
			// a type 5 response arrives; repeated responses rebind them and reattach the listener.
			initView();
			if(resp.errCode==0){
				LogTM.I("TAG", "支付成功了");

				// Posted on the default EventBus only when errCode is 0.
				MyEvent my = new MyEvent(998);
				EventBus.getDefault().post(my);

				paySuccess = true;
				title.setText("支付成功");
				message.setText("订单支付成功!");
				logo.setImageResource(R.drawable.cg);

				btn_sure.setBackgroundResource(R.drawable.shape_sure_green);
			}else{
				LogTM.I("TAG", "支付失败了");

				paySuccess = false;
				message.setText("订单支付失败!");
				title.setText("支付失败");
				logo.setImageResource(R.drawable.sb);
				btn_sure.setBackgroundResource(R.drawable.shape_sure_red);
			}

		}
	}
}
