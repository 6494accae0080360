/*
 * Collects a merchant application. On start the shop type list is requested; tapping the type
 * field opens a wheel picker filled from that list, and the confirm button validates the fields
 * before submitting them with the picked type's id. handleMsg tells three codes apart: 1000
 * carries the type list, 100 carries the picked wheel index, and 0 reports a successful submit.
 * types and list share indexes, so one picked index reads both.
 */
package com.peldevio.user;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ShopType_Info;

import java.util.List;

public class To_ApplyShop_Activity extends BaseActivity {
	private final int textSize=17;
	/******************view变量***************/
	EditText et_shop_name,et_touch_name,et_shop_phone,et_shop_type;
	Context ctx;
	/******************辅助变量***************/
	Long category_id;
	/**
	 * Display names kept parallel to list, and rebuilt in full each time a 1000 message arrives.
	 */
	String[] types;
	HttpRequestUtils httpRequestUtils;
	private List<ShopType_Info> list;
	@Override
	protected void handleMsg(Message msg) {
		if(msg.what==0){
			MessageShow("申请成功!");
			finish();
		}else if(msg.what==1000){
			// Parses the JSON text in msg.obj into ShopType_Info objects; an empty array gives a
			// zero-length types.
			list = new DataManager<>(ShopType_Info.class).load_Arr(msg.obj.toString());
			types=new String[list.size()];
			
			for(int i=0;i<list.size();i++){
				types[i]=list.get(i).getName();
			}
		}else if(msg.what==100){
			if(msg.obj!=null){
				// The index picked in the wheel; e.g. index 2 puts types[2] in the field and keeps
				// list.get(2)'s id for the submit.
				int is=(int)msg.obj;
				et_shop_type.setText(types[is]);
				category_id=list.get(is).getId();
			}
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_applyshop);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		
		// Uses the httpRequestUtils created in initEvent, so initEvent has to run first.
		httpRequestUtils.requestShopType(handler);
	}

	@Override
	protected void initEvent() {
		SetTitle("商户申请");
		showLeft(1);
		showOther("确认");
		httpRequestUtils=new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener() {
		setCallBack_Other(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String shop_type = MyUtil.getTextStr(et_shop_type);
				String shop_name = MyUtil.getTextStr(et_shop_name);
				String touch_name = MyUtil.getTextStr(et_touch_name);
				String phone = MyUtil.getTextStr(et_shop_phone);
				// Checks run in field order and stop at the first empty one, so only one prompt
				// shows per tap.
				if (TextUtils.isEmpty(shop_type)) {
					MessageShow("请选择商户类型!");
				} else if (TextUtils.isEmpty(shop_name)) {
					MessageShow("请填写商户名称!");
				} else if (TextUtils.isEmpty(touch_name)) {
					MessageShow("请填写联系人姓名!");
				} else if (TextUtils.isEmpty(phone)) {
					MessageShow("请填写商户电话!");
				} else {
					httpRequestUtils.requestReportShopCommit(handler, 
							shop_name, touch_name, 
							phone, shop_type, category_id);
				}
			}
		});
		setCallBack_Return(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_shop_type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showWheelView(ctx, types, 
						textSize, textSize, handler, 100, true);
			}
		});
	}

	@Override
	protected void initView() {
		et_shop_type=(EditText)findViewById(R.id.et_shop_type);
		et_shop_name=(EditText)findViewById(R.id.et_shop_name);
		et_touch_name=(EditText)findViewById(R.id.et_touch_name);
		et_shop_phone=(EditText)findViewById(R.id.et_shop_phone);
	}

}
