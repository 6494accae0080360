/*
 * Shows and edits the signed-in user's profile: nickname, sex, portrait, birth-year range,
 * constellation and location. Every asynchronous result, whether a server reply or a dialog
 * choice, arrives as a Message in handleMsg and is routed by its what code. initData fills the
 * views from KApplication.loginInfo and requests the constellation, age and address lists. Their
 * replies fill the arrays and maps that the choosers and later handler cases index into. Each
 * accepted change is written back to loginInfo and persisted through UserInfo_DataManager.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.Borough;
import com.peldevio.user.model.Cities;
import com.peldevio.user.model.ConstellationInfo;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Province;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User_Setting_Personal_Activity extends BaseActivity {

	/**
	 * Message what codes that route replies and dialog choices into handleMsg. They share one
	 * switch with the literal codes 0, 1, 2, 27 and 101, so a new code must differ from all of
	 * them or the switch will not compile.
	 */
	public static final int SEX_GIRL = 10;
	public static final int SEX_BOY = 30;
	public static final int SEX_CANCEL = 20;
	public static final int SEX_SECRET = 50;
	public static final int AGE = 998 ;
	public static final int XING_ZUO = 699 ;
	public static final int AGE_CHOOSE = 1998 ;
	public static final int LOCATION = 1918;//地址选择结果
	public static final int XING_ZUO_CHOOSE = 1699 ;
	public static final int PERSON_INFO = 120 ;
	Context ctx;
	LinearLayout ll_my_name ;// 用户昵称
	LinearLayout ll_my_sex; //性别
	TextView txt_my_name;
	TextView txt_my_sex ;
	ImageView img_head;
	private String nick_name;
	private String trim;
	/**
	 * Sex picked in the dialog: 1 male, 2 female, 0 secret. handleMsg sets it before setData sends
	 * it, and saveSex reads it again later.
	 */
	private int sexType;
	HttpRequestUtils httpRequestUtils;
	public static final int textSize = 17;
	/**
	 * Keyed by province name, holding that province's city names; filled in case 101.
	 */
	Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();//市
	/**
	 * Keyed by city name alone, so a city name found in two provinces keeps only the areas of the
	 * one added last.
	 */
	Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();//区
	/**
	 * Province names in the same order as detailInfo, so a wheel index into one is a valid index
	 * into the other.
	 */
	String[] mProvinceDatas;//省
	private List<Province> detailInfo;
	private List<ConstellationInfo> birthAges;
	private List<ConstellationInfo> constellations;
	/**
	 * Names of birthAges in the same order, so the index returned with AGE_CHOOSE selects the
	 * matching id.
	 */
	private String[] birthYear;
	private String[] constellation;
	private TextView tvLocation;
	/**
	 * Last chosen location text, kept so the PERSON_INFO reply can copy it into loginInfo and the
	 * label.
	 */
	String locationStr = "";//地址
	private View llLocation;//地址外层容器
	private View llDes;//个性签名
	public static void actionStart(Context context) {
		Intent intent = new Intent(context, User_Setting_Personal_Activity.class);
		context.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case SEX_GIRL:
			sexType = 2 ;
			setData();
			break;
		case SEX_BOY:
			sexType = 1 ;
			setData();
			break;
		case SEX_SECRET:
			sexType = 0 ;
			setData();
			break;
		case AGE:
			if(msg.obj != null) {
				birthAges = new DataManager<ConstellationInfo>(ConstellationInfo.class).load_Arr(msg.obj.toString()) ;
				birthYear = new String[birthAges.size()]  ;
				for(int i= 0 ;i< birthAges.size() ;i++)
					birthYear[i]= birthAges.get(i).getName() ;
			}
			break ;
			
		case AGE_CHOOSE:
			if(msg.obj != null) {
				// The index is only valid against birthAges as loaded by the AGE case. Only the
				// age id is sent; the other fields go as null.
				int index = (int) msg.obj ;
				httpRequestUtils.requestPersonalInfoSetting(handler, null ,birthAges.get(index).getId(), null, null, null, PERSON_INFO) ;
				birthAges.get(index).getName();
				
			}
			break ;
			
		case XING_ZUO:
			if(msg.obj != null) {
				constellations = new DataManager<ConstellationInfo>(ConstellationInfo.class).load_Arr(msg.obj.toString()) ;
				constellation = new String[constellations.size()]  ;
				for(int i= 0 ;i< constellations.size() ;i++)
					constellation[i]= constellations.get(i).getName() ;
			}
			break ;
			
		case XING_ZUO_CHOOSE:
			if(msg.obj != null) {
				int index = (int) msg.obj ;
				httpRequestUtils.requestPersonalInfoSetting(handler, constellations.get(index).getId() ,null, null, null, null, PERSON_INFO) ;
				constellations.get(index).getName();
				
			}
			break ;
			
		case LOCATION:
			if(msg.obj != null) {
				// Indices from the three-level wheel: province, city and, when present, area. For
				// [0, 1, 2] the text is city 1 of province 0 plus its area 2, and the area id is
				// sent. For [0, 1] the text is province plus city, and the city id is sent.
				int[] arrInt = (int[]) msg.obj ;
				String provience = detailInfo.get(arrInt[0]).getName();
				String city = detailInfo.get(arrInt[0]).getCitys().get(arrInt[1]).getName() ;
				Long id;
				if(arrInt.length > 2) {
					Borough borough = detailInfo.get(arrInt[0]).getCitys().get(arrInt[1]).getRegions().get(arrInt[2]);
					String area = borough.getName() ;
					locationStr = city + " " + area ;
					id = borough.getId();
				}
				else{
					locationStr = provience + " " + city ;
					id = detailInfo.get(arrInt[0]).getCitys().get(arrInt[1]).getId() ;
				}
				// Only the location text and id are set. The reply comes back as PERSON_INFO,
				// where locationStr is applied on the device.
				httpRequestUtils.requestPersonalInfoSetting(handler, null ,null, locationStr, id, null, PERSON_INFO) ;
			}
			break ;
			
		// Applies the stored sexType to loginInfo and the label, so one of the three sex cases
		// must have set it first.
		case 27://保存性别
			saveSex();
			break;
		case 2:
			MessageShow("上传成功");
			// The reply carries the new portrait address. It is stored and persisted, then a
			// LoginEvent tells other screens to reload the avatar.
			if(msg.obj != null) {
				String portrait = msg.obj.toString() ;
				KApplication.loginInfo.setPortrait(portrait);
				UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo) ;
				EventBus.getDefault().post(new LoginEvent());//刷新头像
			}
			break;
		case 1://来自相册的获取
			CHOOSE_PICTURE(true);
			break;
		case 0://来自相机的图像
			TAKE_PICTURE(true);
			break;
		case 101://成功返回地址列表
			// Turns the address reply into the province array and the two name maps that the
			// location wheel reads. Each city gets an area array, possibly empty, so the wheel
			// always finds an entry for it.
			detailInfo = new DataManager<Province>(Province.class).load_Arr(msg.obj.toString());
			mProvinceDatas = new String[detailInfo.size()] ;
			for(int i = 0 ; i < detailInfo.size() ; i ++) {
				String provinceName = detailInfo.get(i).getName();
				mProvinceDatas[i] = provinceName ;
				List<Cities> arrCitisName = detailInfo.get(i).getCitys();
				String[] per = new String[arrCitisName.size()];
				for(int j = 0 ; j < arrCitisName.size() ; j++) {
					String cityName = arrCitisName.get(j).getName();
					per[j] = cityName ;
					List<Borough> arcArea = arrCitisName.get(j).getRegions();
					String[] per_ = new String[arcArea.size()] ;
					for(int l = 0 ; l < arcArea.size() ; l ++) {
						String areaName = arcArea.get(l).getName() ;
						per_[l] = areaName ;
					}
					mAreaDatasMap.put(cityName, per_) ;
				}
				LogTM.I(Arrays.toString(per));
				mCitisDatasMap.put(provinceName, per) ;
			}
			LogTM.I("城市列表"+mCitisDatasMap.get("北京")[0]);
			break;
		case PERSON_INFO://更新信息
			if(!TextUtils.isEmpty("")) {//端上同步
				KApplication.loginInfo.setYear_name("");
			}
			// Only a non-empty locationStr is applied, so a reply that arrives before any location
			// choice leaves the label alone. loginInfo is persisted in either case.
			if(!TextUtils.isEmpty(locationStr)) {//端上 
				KApplication.loginInfo.setPresent_land(locationStr);
				tvLocation.setText(this.locationStr);
			}
			if(!TextUtils.isEmpty("")) {//端上同步
				KApplication.loginInfo.setCons_name("");
			}
			UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo) ;
			break ;

		default:
			break;
		}

	}

  
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_setting_personnal) ;
		ctx = this ;
		// The handler and request helper are created here because every request in this class
		// posts its reply to this handler.
		handler = new CommonBaseActivity.MyHandler(this);
		httpRequestUtils = new HttpRequestUtils(ctx) ;
	}

	@Override
	protected void initData() {
		// Nothing is shown or requested without a logged-in user with a non-negative id. The three
		// requests reply as XING_ZUO, AGE and 101.
		if(KApplication.loginInfo != null && KApplication.loginInfo.getUser_id() >= 0) {
			txt_my_name.setText(KApplication.loginInfo.getNickname());
			Integer i = KApplication.loginInfo.getSex() ;
			// Sex code 1 shows as male, 2 as female and any other value as secret.
			if(i == 1)
				txt_my_sex.setText("男");
			else if(i == 2)
				txt_my_sex.setText("女");
			else
				txt_my_sex.setText("保密");
			// The default head icon covers both loading and a null portrait address. The image is
			// cropped to a circle.
			Glide.with(this).load(KApplication.loginInfo.getPortrait()).placeholder(R.drawable.ico_head).fallback(R.drawable.ico_head).transform(new GlideCircleTransform(this)).into(img_head);
			tvLocation.setText(KApplication.loginInfo.getPresent_land());
			httpRequestUtils.requestConstellation(handler, XING_ZUO);
			httpRequestUtils.requestAge(handler, AGE);
			httpRequestUtils.requestAddress(handler) ;//获取城市列表
		}
		
	}

	@Override
	protected void initEvent() {
		SetTitle("个人资料");
		showLeft(1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_PicturePicker(new ICallBack_PicturePicker() {

			@Override
			public void postExec(File file, Bitmap bm) {
				// The picked image is rounded with a radius of half its width and shown at once.
				// It is then written to a fixed cache file that replaces the previous one and
				// uploaded; the upload reply arrives as case 2.
				if (bm != null) {
					// 更改头像 并通知其他界面
					bm = ImageTools.getRoundedCornerBitmap(bm,
							(int) (bm.getWidth() / 2.0));
					img_head.setImageBitmap(bm);

					final File myFile = new File(ctx.getCacheDir(),
							"portait.png");
					if (myFile.exists()) // 删除文件
						myFile.delete();
					// 将图片保存起来
					ImageTools.BitmapToFile(bm, myFile.getAbsolutePath());
					httpRequestUtils.requestChangePortrait(handler, myFile) ;
					LogTM.I(myFile.getAbsolutePath());
				}

			}
		});

		img_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The choice comes back through the handler, where case 0 opens the camera and
				// case 1 the album.
				SimpleDialog.getInstance().showLeadDialog(ctx, handler, "拍照", "相册", 2);

			}
		});
		ll_my_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx,To_SetNickName_Activity.class);
				intent.putExtra("nick_name", txt_my_name.getText().toString());
				// Request code 1 matches the check in onActivityResult, which also expects result
				// code 1 and a nick_name extra.
				startActivityForResult(intent, 1);
			}
		});
		
		ll_my_sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {			
				SimpleDialog.getInstance().showChooseSexDialog(ctx, handler, "男", "女","保密", 1);
			}
		});
		
		llLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The wheel opens only after case 101 has loaded the address list; before that a
				// tap does nothing.
				if(mProvinceDatas != null && mCitisDatasMap != null && mCitisDatasMap.size() > 0 && mAreaDatasMap != null)//地址列表选择
					SimpleDialog.getInstance().showWheelViewThree(context, mProvinceDatas, mCitisDatasMap, mAreaDatasMap, textSize, textSize,  handler, LOCATION,true);

			}
		});
		
		llDes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ctx,To_Advice_Activity.class);
				intent.putExtra("personal_sign", true) ;
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initView() {
		ll_my_name = (LinearLayout) findViewById(R.id.ll_my_name);
		ll_my_sex = (LinearLayout) findViewById(R.id.ll_my_sex) ;
		txt_my_name = (TextView) findViewById(R.id.txt_my_name);
		txt_my_sex = (TextView) findViewById(R.id.txt_my_sex);
		img_head = (ImageView) findViewById(R.id.img_head);
		llLocation = findViewById(R.id.ll_my_location);
		llDes = findViewById(R.id.ll_my_des);
		tvLocation = (TextView) findViewById(R.id.txt_my_location);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a nickname result updates the label and loginInfo, but loginInfo is persisted
		// whenever any started activity returns.
		if(requestCode==1 && resultCode==1){//修改昵称后返回
			nick_name=data.getStringExtra("nick_name");
			txt_my_name.setText(nick_name);
			KApplication.loginInfo.setNickname(nick_name);
		}
		UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo) ;
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Codes other than 1 and 2 all become 0, the same mapping initData uses to display the value.
	 */
	protected void saveSex() {
		if(sexType == 1) {
			txt_my_sex.setText("男");
			KApplication.loginInfo.setSex(1);
		}
		else if(sexType == 2){
			KApplication.loginInfo.setSex(2);
			txt_my_sex.setText("女");
		}
		else{
			KApplication.loginInfo.setSex(0);
			txt_my_sex.setText("保密");
		}
		
		UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo) ;
	}

	protected void setClean() {
		MyEvent event = new MyEvent();
		event.eventType = 2 ;
		// Posts a MyEvent with type 2 on the default bus for any subscriber that handles that
		// type.
		EventBus.getDefault().post(event);
	}
	
	protected void setData() {
		// Sends sexType as 2 or 1, or 0 for any other value, with the user id and empty text
		// fields. The handler later saves it locally in case 27.
		if(sexType == 2) 
			httpRequestUtils.requestPersonalSetting(handler, KApplication.loginInfo.getUser_id(), "", "", 2) ;
		else if(sexType ==1)
			httpRequestUtils.requestPersonalSetting(handler, KApplication.loginInfo.getUser_id(), "", "", 1) ;
		else
			httpRequestUtils.requestPersonalSetting(handler, KApplication.loginInfo.getUser_id(), "", "", 0) ;
	}

}
