/*
 * Shows a profile screen where the user can pick and upload a round-cropped portrait, choose a
 * gender and save a nickname, then moves on to the index screen. The BaseActivity hooks find the
 * views and attach listeners. User actions start requests through HttpRequestUtils, and each
 * request reports back through the shared handler. handleMsg then routes each result by its
 * message code. The picker and finish callbacks both use httpRequestUtils, which only initData
 * assigns.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;

import java.io.File;

public class User_Info_Activity extends BaseActivity {
	private View tvChange,tvFinish;
	ImageView ivHead;	
	private RadioGroup rgGender;
	EditText etNickName;
	
	String nickName;
	/**
	 * Defaults to 2, the same value the female button sets, so saving without touching the gender
	 * group sends 2.
	 */
	int sex=2;
	HttpRequestUtils httpRequestUtils;
	Context ctx;

	public static void actionStart(Context from) {
		Intent intent = new Intent(from, User_Info_Activity.class);
		from.startActivity(intent);
	}

	@Override
	protected void initBase() {
		ctx = this;
		setContentView(R.layout.activity_user_info);
		// This handler is passed to the picture dialog and to every request, and it delivers their
		// results to handleMsg.
		handler = new MyHandler(this);
	}

	@Override
	protected void initView() {
		tvChange = findViewById(R.id.tv_info_change);
		ivHead = (ImageView) findViewById(R.id.iv_info_head);
		rgGender = (RadioGroup) findViewById(R.id.rg_info_gender);
		tvFinish = findViewById(R.id.tv_finish);
		etNickName = (EditText) findViewById(R.id.et_info_nickname);
	}

	@Override
	protected void initEvent() {
		showLeft(1);
		SetTitle("填充资料");
		showOther("跳过");
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A flag of 1 skips to fast login. Any other value opens the index screen with the
				// same "regester" extra of 1 that a successful save uses.
				if (KApplication.flag == 1)
					User_FastLogin_Activity.actionStart(context);
				else {
					Intent intent = new Intent(ctx, Index_Activity.class);
					intent.putExtra("regester", 1);
					startActivity(intent);
				}
			}
		});

		this.setCallBack_PicturePicker(new ICallBack_PicturePicker() {
			@Override
			public void postExec(File chosedPicture, Bitmap bmp) {
				if (bmp != null) {
					// The corner radius is half the bitmap width, so a 200-pixel-wide picture gets
					// a radius of 100.
					Bitmap b = ImageTools.getRoundedCornerBitmap(bmp,
							(int) (bmp.getWidth() / 2.0));
					ivHead.setImageBitmap(b);
					File dir = ctx.getCacheDir();
					File portraitFile = new File(dir, "portait.png");
					// The portrait always goes to one fixed cache file, so any old copy is removed
					// before the new bitmap is written and uploaded.
					if(portraitFile.exists())
						portraitFile.delete();
					ImageTools.BitmapToFile(b, portraitFile.getAbsolutePath());
					httpRequestUtils.requestChangePortrait(handler, portraitFile);
					LogTM.I(portraitFile.getAbsolutePath());
				}
			}
		});
	}

	@Override
	protected void initListener() {
		tvChange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog reports the user's choice through the handler, where handleMsg treats
				// code 0 as the camera and code 1 as the album.
				SimpleDialog.getInstance().showLeadDialog(ctx, handler, "拍照", "相册", 2);
			}
		});
		
		rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_userinfo_male:
					sex=1;
					break;
				case R.id.rb_userinfo_female:
					sex=2;
					break;

				default:
					break;
				}
			}
		});
		
		tvFinish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nickName = MyUtil.getTextStr(etNickName);
				// An empty nickname stops the request, so the gender cannot be saved on its own.
				if (!TextUtils.isEmpty(nickName)) {
					httpRequestUtils.requestPersonalSetting(handler, null, "",
							nickName, sex);
				}else {
					MessageShow("请输入昵称");
				}
			}
		});
	}

	@Override
	protected void initData() {
		httpRequestUtils=new HttpRequestUtils(ctx);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 0: // take a photo
			TAKE_PICTURE(true);
			break;
		case 1: // pick from the album
			CHOOSE_PICTURE(true);
			break;
		case 2: // portrait uploaded
			MessageShow("上传成功");
			// The success toast always shows, but the URL is stored and persisted only when the
			// response carries one.
			if(null!=msg.obj){
				String url = msg.obj.toString();
				KApplication.loginInfo.setPortrait(url);
				UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
			}
			break;
		case 27: // personal settings saved
			MessageShow("设置成功");
			// Stores the nickname and gender just saved, persists them, reloads the user and then
			// opens the index screen.
			KApplication.loginInfo.setNickname(nickName);
			KApplication.loginInfo.setSex(sex);
			UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
			KApplication.initUser();
			Intent intent = new Intent(ctx, Index_Activity.class);
			intent.putExtra("regester", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
