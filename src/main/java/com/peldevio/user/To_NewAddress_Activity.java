/*
 * Lets the user enter a receiving address, either as a new one or as an edit of a "receiver"
 * object passed in the intent. initData asks for the current location and the province, city and
 * district tree. The replies arrive in handleMsg. Message 101 flattens the tree into name arrays
 * and maps that feed three linked wheels in a bottom dialog. Confirming the dialog writes the
 * chosen names and district id into the form. Saving validates the fields and sends them as a
 * new-address or change-address request, and reply 20 returns result 1 to the caller.
 */
package com.peldevio.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.Borough;
import com.peldevio.user.model.Cities;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.Province;
import com.peldevio.user.model.ReceiverAddress;
import com.peldevio.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.peldevio.wheel.widget.adapters.ArrayWheelAdapter;
import com.peldevio.wheel.widget.views.OnWheelChangedListener;
import com.peldevio.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增收货地址的页面
 */
public class To_NewAddress_Activity extends BaseActivity implements OnWheelChangedListener{
	private boolean isDefault;
	boolean booleanExtra;
	/**
	 * Region id sent as location_id. In edit mode it starts as the stored address id, and the
	 * dialog's confirm replaces it only when the chosen city has districts.
	 */
	long address_id;
	ReceiverAddress receiver;
	/**
	 * Set by message 1000 and sent unchanged as latitude and longitude, so they stay 0.0 if the
	 * location reply never arrives.
	 */
	double geoLat;
	double geoLng;

	
	private Activity ctx;
	private WheelView id_province;// 省
	private WheelView id_area;
	private WheelView id_city;// 市
	private final int textSize=17;
	private final int textSmall=17;
	
	 /**所有省*/
	   private String mProvinceDatas[];
	   /**key - 省 ; value - 市名字 */
	   private Map<String, String[]> mCitisDatasMap = new HashMap<String,String[]>();
	   /**key - 省名字+市名字 ; value - 区 */
	   private Map<String, String[]> mAreaDatasMap = new HashMap<String,String[]>();
	   /**当前省的名称*/
	   String mCurrentProviceName;
	   /**当前市的名称*/
	   String mCurrentCityName ;
	   /**当前区的名称*/
	   String mCurrentAreaName ="";
	   
	/**
	 * Parsed tree from message 101. The confirm handler indexes it with province_position and
	 * city_position, so those must match the order of mProvinceDatas and the city arrays.
	 */
	List<Province> detailInfo;
	private Button bt_address;
	
	  //编辑框
	 private LinearLayout ll_add,ll_choose,ll_detail;
	 AlertDialog dialog;
	EditText et_receive_name;
	EditText et_receive_phone;
	EditText et_address_detail;
	EditText et_zip_code;
	TextView et_address_name;
	CheckBox cb_def;		//是否为默认地址
	HttpRequestUtils httpRequestUtils;
	int area_position;
	int province_position;
	int city_position;
	
	/*
	 * *初始化菜单的控件
	 */
	final void initDialog(){
		
		// These lookups only work after dialog.show() and setContentView, so the click handler
		// calls this method each time the dialog opens. The adapters and listeners then attach to
		// the freshly set content view.
		id_province = (WheelView) dialog.findViewById(R.id.id_province);
		id_city = (WheelView) dialog.findViewById(R.id.id_city);
		id_area = (WheelView) dialog.findViewById(R.id.id_district);
		TextView btnConfirm = (TextView) dialog.findViewById(R.id.btn_confirm);
		TextView btnCancel= (TextView) dialog.findViewById(R.id.btn_cancel);
		// Removing the decor padding and using full width with bottom gravity makes the dialog
		// span the screen edge to edge at the bottom.
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);
		id_province.setViewAdapter(new ArrayWheelAdapter<String>(ctx, mProvinceDatas, R.layout.textview_wheelview, R.id.txt_wheelview,0,textSize,textSmall));
		id_province.setVisibleItems(7);
		id_city.setVisibleItems(7);
		id_area.setVisibleItems(7);
		
		// Fills the city and area wheels for the province at the wheel's current item before
		// listeners are attached, so this initial fill fires no onChanged. updateCities itself
		// ends by calling updateAreas.
		updateCities();
	    updateAreas();
		
		id_province.addChangingListener(this);
		id_city.addChangingListener(this);
		id_area.addChangingListener(this);
		
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				StringBuilder sb = new StringBuilder();
				// Names are joined with single spaces, e.g. province "A", city "B", area "C" give
				// "A B C". With a blank area this gives "A B " before any trim.
				sb.append(mCurrentProviceName + " ");
				sb.append(mCurrentCityName+" ");
				sb.append(mCurrentAreaName);
				et_address_name.setText(sb.toString());
				List<Borough> regions = detailInfo.get(province_position)
						.getCitys()
						.get(city_position)
						.getRegions();
				// A city with no districts leaves address_id as it was.
				if (!regions.isEmpty()) {
					address_id = regions.get(area_position).getId();
				}
			}
		});
		
	}

	/**
	 * Loads the area wheel for the selected city and resets it to its first entry. Areas are keyed
	 * by province name and city name together.
	 */
	private void updateAreas() {
	    int pCurrent = id_city.getCurrentItem();
	    city_position = pCurrent;
	    area_position = 0;
	    // updateCities always puts an array for the current province, so this lookup is not null.
	    // The key for districts is the two names concatenated, e.g. "A"+"B" gives "AB".
	    mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
	    String[] areas = mAreaDatasMap.get(mCurrentProviceName + mCurrentCityName);
	    
	    // A city with no district entry gets a one-item blank array. The wheel then shows one
	    // empty row and the area name becomes "".
	    if (areas == null) {
	     areas = new String[] { "" };
	     mAreaDatasMap.put(mCurrentProviceName + mCurrentCityName, areas);
	     mCurrentAreaName = "";
	    }
	    mCurrentAreaName = areas[0];
	    id_area.setViewAdapter(new ArrayWheelAdapter<String>(this, areas, R.layout.textview_wheelview, R.id.txt_wheelview,0,textSize,textSmall));
	    id_area.setCurrentItem(0);
	}

	/**
	    * 根据当前的省,更新市WheelView的信息
	    */
	   private void updateCities() {
	        int pCurrent = id_province.getCurrentItem();
	        province_position = pCurrent;
	        mCurrentProviceName = mProvinceDatas[pCurrent];
	        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
	        
	        // Same blank fallback as for districts: a province with no cities shows one empty row.
	        if (cities == null) {
	          cities = new String[] { "" };
	          mCitisDatasMap.put(mCurrentProviceName, cities);
	        }
	        id_city.setViewAdapter(new ArrayWheelAdapter<String>(this, cities, R.layout.textview_wheelview, R.id.txt_wheelview,0,textSize,textSmall));
	   
	        // Resetting to item 0 before updateAreas makes the area lookup read the first city of
	        // the new province.
	        id_city.setCurrentItem(0);
	        updateAreas();
	  }
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1000:
			// This first log prints the coordinates held before this message and the second prints
			// the new ones. KApplication receives the same values, so other screens can read them.
			LogTM.I("TAG", "新增地址的经纬度"+geoLat+":"+geoLng);
			LocationTude locationTude = (LocationTude) msg.obj;
			geoLat = locationTude.getGeoLat();
			geoLng = locationTude.getGeoLng();
			KApplication.geoLat = geoLat;
			KApplication.geoLng = geoLng;
			LogTM.I("TAG", "新增地址的经纬度"+geoLat+":"+geoLng);
			break;
		case 101://收货地址三级联动
			//解析返回的省市区数据
			DataManager<Province> province = new DataManager<Province>(Province.class);
			 // Rebuilds the name arrays from the whole tree. The current names start at the first
			 // province, its first city and that city's first district.
			 detailInfo= province.load_Arr(msg.obj.toString());
			//新建一个数组单元长度为省的数量的数组
			mProvinceDatas = new String[detailInfo.size()];
			//遍历省
			for(int i=0;i<detailInfo.size();i++){
				//赋值为省的名字
				String provinceName = detailInfo.get(i).getName();
				mProvinceDatas[i]=provinceName;
				if(i==0){
					mCurrentProviceName = provinceName;
				}
				//市的数量
				List<Cities> cities = detailInfo.get(i).getCitys();
				//从有多少市 建立一个数组
				String[] citiesNames = new String[cities.size()];
				//遍历市
				for(int j=0;j<cities.size();j++){
					String cityName = cities.get(j).getName();
					citiesNames[j]= cityName;
					if(i==0&&j==0){
						mCurrentCityName = cityName;
					}
					//区的数量
					List<Borough> regions = cities.get(j).getRegions();
					String[] regionsNames = new String[regions.size()];
					for(int k=0;k<regions.size();k++){
						String regionName = regions.get(k).getName();
						regionsNames[k] = regionName;
						if(i==0&&j==0&&k==0)
						mCurrentAreaName = regionName;
						// The put runs inside the district loop, so a city with zero districts
						// gets no entry here. updateAreas then supplies the blank fallback for it.
						mAreaDatasMap.put(provinceName + cityName, regionsNames);
					}
				}
				mCitisDatasMap.put(provinceName, citiesNames);
			}
			break;
			
		case 20://新增地址
			// Result code 1 with the starting intent tells the caller that an address was saved.
			// The same code 20 ends the screen for both the new and the change request.
			setResult(1,getIntent());
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_to_new_address);
		ctx = this;
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		
		//获取经纬度的
		UserInfo_DataManager.getInstanct().setLocation(this, handler);
		
		httpRequestUtils = new HttpRequestUtils(ctx);
		// The region tree arrives later as message 101. Until then mProvinceDatas is null and the
		// area row ignores taps.
		httpRequestUtils.requestAddress(handler);

		//传了地址对象 就是修改地址
		//反之 是新增地址
		Intent intent = getIntent();
		receiver = (ReceiverAddress) intent.getSerializableExtra("receiver");
		// A passed address switches the screen to edit mode. booleanExtra later routes saving to
		// the change request with user_address_id.
		if(receiver!=null){
			booleanExtra=true;//做为判断修改点击事件的标记
			
			SetTitle("编辑收货地址");
			et_receive_name.setText(receiver.getReceiver());
			et_receive_phone.setText(receiver.getReceiver_phone());
			et_address_detail.setText(receiver.getAddress_detail());
			et_address_name.setText(receiver.getAddress_name());
			et_zip_code.setText(receiver.getZip_code());
			// Only an is_default of exactly 1 checks the box. null or any other value leaves it
			// unchecked.
			if(receiver.getIs_default()!=null&&receiver.getIs_default()==1){
				cb_def.setChecked(true);
			}else{
				cb_def.setChecked(false);
			}
			address_id = receiver.getAddress_id();
		}
	}

	@Override
	protected void initEvent() {
		SetTitle("新增收货地址");
		showLeft(1);
		showOther("保存");
		dialog = new AlertDialog.Builder(ctx).create();
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		setCallBack_Other(new OnClickListener() {
			
		
			@Override
			public void onClick(View arg0) {
				//判断输入框完整  不为空
				
				if(TextUtils.isEmpty(et_receive_name.getText().toString().trim())){
					MessageShow("请输入姓名");
				}else if(TextUtils.isEmpty(et_receive_phone.getText().toString().trim())){
					MessageShow("请输入手机号");
				}else if(!MyUtil.checkMobile(et_receive_phone.getText().toString().trim())){
					MessageShow("非法的手机号!");
				}else if(TextUtils.isEmpty(et_address_name.getText().toString().trim())){
					MessageShow("请选择区域");
				}else if(TextUtils.isEmpty(et_address_detail.getText().toString().trim())){
					MessageShow("请输入详细地址");
				}else{
					//编辑框完整 发送请求
					Map<String,Object> map = new HashMap<String, Object>();
					map.put("anycode", KApplication.loginInfo.getAnycode());
					map.put("user_id", KApplication.loginInfo.getUser_id());
					map.put("is_default", cb_def.isChecked()?1:0);			//默认地址是否选中
					map.put("location_id", address_id);				//省市区（三级联动选择-数据库Id）
					map.put("address_name", et_address_name.getText().toString().trim());	//省市区 地址信息
					map.put("receiver", MyUtil.getTextStr(et_receive_name));				//收件人姓名
					map.put("receiver_phone", et_receive_phone.getText().toString().trim());	//收件人电话
					map.put("address_detail", MyUtil.getTextStr(et_address_detail));			//地址详情
					map.put("longitude", geoLng);							//经度
					map.put("latitude", geoLat);								//纬度
					// zip_code is only sent when the trimmed field is non-empty. The other keys
					// are always present.
					if(!TextUtils.isEmpty(et_zip_code.getText().toString().trim())){
						map.put("zip_code", et_zip_code.getText().toString().trim());					//邮政编码
					}
					if(booleanExtra){
						//修改地址
						map.put("user_address_id", receiver.getId());
						httpRequestUtils.requestChangeAddress(handler, map);
					}else{
						//添加地址
						httpRequestUtils.requestNewAddress(handler, map);
					}
					
				}
			}
		});
		
		ll_detail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Guards against opening the picker before message 101 has filled the province
				// array.
				if (mProvinceDatas == null) {
					return;
				}
				dialog.show();
				dialog.setContentView(R.layout.dialog_choose_address);
				initDialog();
			}
		});
		
	}

	@Override
	protected void initView() {
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		cb_def = (CheckBox) findViewById(R.id.cb_def);
		ll_add = (LinearLayout) findViewById(R.id.ll_add);
		ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
		et_receive_name = (EditText) findViewById(R.id.et_receive_name);
		et_receive_phone = (EditText) findViewById(R.id.et_receive_phone);
		et_address_name = (TextView) findViewById(R.id.et_address_name);
		et_address_detail = (EditText) findViewById(R.id.et_address_detail);
		et_zip_code = (EditText) findViewById(R.id.et_zip_code);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel==id_province){
			updateCities();
		}else if(wheel==id_city){
			updateAreas();
		}else if(wheel==id_area){
			area_position = id_area.getCurrentItem();
			// Indexes the district array with newValue, the wheel's new position. For a blank
			// fallback array the only index is 0.
			mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName + mCurrentCityName)[newValue];
					
		}
	}
	
	 /**
     * 设置字体大小
     * @param curriteItemText
     * @param arrayWheelAdapter
     */
    public void setTextviewSize(String curriteItemText,
			AbstractWheelTextAdapter arrayWheelAdapter) {
		// Every item view receives textSize in sp. The matching branch and the other branch use
		// the same value.
		ArrayList<View> arrayList = arrayWheelAdapter.getItemViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			if (curriteItemText.equals(textvew.getText().toString())) {
				textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			} else {
				textvew.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
		}

	}
	
}
