/*
 * Receiving-address screen that loads the user's addresses, shows the default one in a list header
 * and lists the rest below it. currentMode decides what a tap does: edit opens
 * To_NewAddress_Activity, delete toggles the address id in selectedItem, and choose (only when the
 * launching intent asks for it) returns the address as the result. handleMsg rebuilds the list and
 * header on code 20 and resets the mode and reloads on code 2. Event_Address posts from EventBus
 * feed the same edit and delete paths.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.user.adapter.Address_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_Address;
import com.peldevio.user.model.ReceiverAddress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class To_Address_Activity extends BaseActivity{


	List<ReceiverAddress> addressList;


	Address_Adapter address_Adapter;
	private LinearLayout ll_add_address;
	private LinearLayout ll_emptyview;
	ListView lv;
	private View txt_def;
	private View txt_other;


	HttpRequestUtils httpRequestUtils;
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Code 2 clears every selection and the mode before fetching the list again.
		case  2:
			resetModeToEdit();
			requestData();
			break;
		case  20:
			DataManager<ReceiverAddress> dm=new DataManager<ReceiverAddress>(ReceiverAddress.class);
			// msg.obj holds the address array text. When it is empty, the right-hand button is
			// blanked and ignored and the empty view replaces the list; otherwise the button label
			// follows currentMode.
			List<ReceiverAddress> addressList2 = dm.load_Arr(msg.obj.toString());
			if (addressList2==null||addressList2.size()==0) {
				showOther(" ");
				otherCallbackEnable=false;
				//到添加地址界面去添加
				ll_emptyview.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
			else {
				if (currentMode == MODE_EDIT) {
					showOther("编辑");
				}
				else if (currentMode == MODE_DELETE) {
					showOther("取消");
				}
				otherCallbackEnable=true;

				lv.setVisibility(View.VISIBLE);
				ll_emptyview.setVisibility(View.GONE);
			}

			// The first address with is_default 1 is moved out of the list into the header, and
			// the loop stops. If the last index is reached with no default, the header is hidden.
			// For example, [A, B(default), C] shows B in the header and A, C in the list.
			for (int i=0; i<addressList2.size();i++) {
				ReceiverAddress receiverAddress = addressList2.get(i);
				//是默认地址
				if (receiverAddress.getIs_default()!=null&&receiverAddress.getIs_default()==1) {
					defAddressInfo=receiverAddress;
					addressList2.remove(receiverAddress);
					setData(defAddressInfo);
					address_Adapter.notifyDataSetChanged();
					break;
				}
				else if (i==addressList2.size()-1) {
					defAddressInfo=null;
					ll_head.setVisibility(View.GONE);
				}
			}

			addressList.clear();
			addressList.addAll(addressList2);
			address_Adapter.notifyDataSetChanged();
			
			// Checked after the default is removed, so a single address that is the default leaves
			// the list empty and hides txt_other.
			if (addressList2==null||addressList2.size()==0) {
				txt_other.setVisibility(View.GONE);
			}else {
				txt_other.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	public static final int MODE_EDIT=0;
	public static final int MODE_CHOOSE=1;
	public static final int MODE_DELETE=2;
	int currentMode=MODE_EDIT;
	/**
	 * otherCallbackEnable is false while no addresses are shown, which makes the right-hand button
	 * a no-op. canDelete is true exactly when selectedItem is non-empty.
	 */
	boolean otherCallbackEnable;
	boolean canDelete;

	Activity ctx;
	private TextView tv_address;
	boolean isChooseMode;
	private LinearLayout ll_head;
	private TextView tv_phone;
	private TextView tv_name;
	private RelativeLayout rl_def_address;
	private ImageView iv_change;
	ImageView iv_change_head;
	private ImageView iv_check;
	ImageView iv_check_head;
	private boolean mFlag;
	private int position;
	ReceiverAddress defAddressInfo;
	/**
	 * Ids of addresses ticked for deletion; only true values are stored, because unticking removes
	 * the key.
	 */
	Map<Long, Boolean> selectedItem=new HashMap<Long, Boolean>();

	/**
	 * Reads the "mode" extra, which defaults to 0 (MODE_EDIT), and switches to choose mode only
	 * for MODE_CHOOSE. It returns the raw value, which initData also hands to the adapter.
	 */
	private int parseData(){
		int intExtra = getIntent().getIntExtra("mode", 0);
		if(intExtra==MODE_CHOOSE){
			isChooseMode=true;
			currentMode =MODE_CHOOSE;
		}
		return intExtra;
	}

	View view1;
	View view2;
	public List<Integer> integers;
	public static final int ADDRESS_ADD_EDIT=3;

	/**
	 * Clears every selection flag, hides the checkboxes and the head check mark, and restores the
	 * head edit icon. The mode falls back to MODE_CHOOSE if the screen was opened for choosing,
	 * otherwise to MODE_EDIT.
	 */
	public void resetModeToEdit() {
		showOther("编辑");
		if (defAddressInfo!=null) {
			defAddressInfo.setSelected(false);
		}

		for (ReceiverAddress addressinfo : addressList) {
			addressinfo.setSelected(false);
		}

		selectedItem.clear();
		canDelete=false;
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		iv_check_head.setVisibility(View.GONE);
		iv_change_head.setVisibility(View.VISIBLE);
		address_Adapter.showCheckBox(false);
		if(!isChooseMode){
			currentMode=MODE_EDIT;
		}else {
			currentMode=MODE_CHOOSE;
		}
	}

	/**
	 * Toggles one address and mirrors it in selectedItem. The header's check image is set directly
	 * because the adapter does not draw the header, while list rows are redrawn through
	 * notifyDataSetChanged. The right button then reads as delete while anything is ticked and as
	 * cancel when nothing is.
	 */
	public void toDelete(ReceiverAddress addressinfo,boolean isHead) {
		boolean select=!addressinfo.isSelected(); //需要选择或取消选择
		if (select) {
			selectedItem.put(addressinfo.getId(), select);
		}
		else {
			selectedItem.remove(addressinfo.getId());
		}

		addressinfo.setSelected(select);

		if (isHead) {
			iv_check_head.setSelected(select);
		}
		else {
			address_Adapter.notifyDataSetChanged();
		}

		if (selectedItem.size()>0) {
			showOther("删除");
			canDelete=true;
		}
		else {
			showOther("取消");
			canDelete=false;
		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_to_address);
		ctx = this;
		// Subscribes handle_address to Event_Address posts; onDestroy unregisters it.
		EventBus.getDefault().register(this, "handle_address", Event_Address.class);
		handler=new MyHandler(this);
	}

	//EventBus begin
	public void handle_address(Event_Address event) {
		if (event.mode==MODE_EDIT) {
			toEditAddress(event.info);
		}
		else if (event.mode==MODE_DELETE) {
			toDelete(event.info,false);
		}
	}

	public void toEditAddress(ReceiverAddress addressinfo) {
		Intent intent = new Intent(ctx, To_NewAddress_Activity.class);
		intent.putExtra("receiver", addressinfo);
		// Request code ADDRESS_ADD_EDIT makes onActivityResult reload the list when the editor
		// returns result code 1.
		startActivityForResult(intent, ADDRESS_ADD_EDIT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void initData() {
		parseData();
		addressList = new ArrayList<ReceiverAddress>();
		httpRequestUtils=new HttpRequestUtils(ctx);


		requestData();
		address_Adapter = new Address_Adapter(ctx, addressList);
		address_Adapter.setIntent(parseData());
		lv.setAdapter(address_Adapter);
	}
	public void requestData() {
		httpRequestUtils.requestReceiverAddress(handler, KApplication.loginInfo.getUser_id());
	}
	@Override
	protected void initEvent() {
		SetTitle("收货地址");
		showLeft(1);
		showOther("编辑");
	}
	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		};

		txt_def.setOnClickListener(listener);
		txt_other.setOnClickListener(listener);

		//最右侧编辑按钮
		setCallBack_Other(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!otherCallbackEnable) {
					return;
				}

				// The first tap enters delete mode and shows the checkboxes. A later tap either
				// sends the ticked ids for deletion or, with nothing ticked, just leaves delete
				// mode.
				if (currentMode!=MODE_DELETE) {
					currentMode=MODE_DELETE;
					showOther("取消");
					address_Adapter.showCheckBox(true);
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.VISIBLE);
					iv_check_head.setVisibility(View.VISIBLE);
					iv_change_head.setVisibility(View.GONE);
				}
				//点击“取消”或“删除“
				else {
					//"删除"(0/1) 或“取消”(0）
					if (canDelete) {

						StringBuilder sb=new StringBuilder();
						java.util.ArrayList<Long> addIds = new ArrayList<Long>();
						for (Long item : selectedItem.keySet() ) {
							addIds.add(item);
						}
						LogTM.I(addIds.toString());
						httpRequestUtils.requestDelAddress(handler,KApplication.loginInfo.getUser_id(),addIds);
					}else {
						resetModeToEdit();
					}
				}

			}
		});

		//添加新地址
		ll_add_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, To_NewAddress_Activity.class);
				startActivityForResult(intent, 1);
			}
		});
		//默认地址的点击事件
		rl_def_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentMode==MODE_EDIT){
					toEditAddress(defAddressInfo);
				}
				else if (currentMode==MODE_DELETE){
					toDelete(defAddressInfo,true);
				}
				else if (currentMode==MODE_CHOOSE||isChooseMode){
					chooseAddress(defAddressInfo);
				}
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ReceiverAddress addressinfo;
				LogTM.I("lv.getHeaderViewsCount()="+lv.getHeaderViewsCount());
				// ListView positions count the header, so the first list row arrives as position 1
				// and maps to addressList index 0.
				if (lv.getHeaderViewsCount()>0) {
					addressinfo=addressList.get(position-1);
				}
				else {
					addressinfo=addressList.get(position);
				}

				if (currentMode==MODE_EDIT) {
					toEditAddress(addressinfo);
				}
				else if (currentMode==MODE_DELETE) {
					toDelete(addressinfo,false);
				}
				else if (currentMode==MODE_CHOOSE||isChooseMode){

					chooseAddress(addressinfo);
				}
			}
		});


		//编辑&删除头部条目按钮
		iv_change_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In choose mode, the header's edit icon still opens the editor; only a click on
				// the header row itself returns the address.
				if (currentMode==MODE_EDIT||currentMode==MODE_CHOOSE||isChooseMode) {
					toEditAddress(defAddressInfo);
				}
				else if (currentMode==MODE_DELETE){
					toDelete(defAddressInfo,true);
				}
			}
		});
	}

	/**
	 * Hands the address back under the "address" extra with result code 1 and closes.
	 */
	final void chooseAddress(ReceiverAddress addressinfo) {
		Intent intent=new Intent();
		intent.putExtra("address", addressinfo);
		setResult(1, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 counts, not RESULT_OK. An add (request 1) reruns initData, which
		// recreates the list and adapter; an edit (ADDRESS_ADD_EDIT) just reloads.
		if (resultCode!=1) {
			return;
		}
		if (requestCode==1) {
			//添加地址
			initData();
		}
		else if (requestCode==ADDRESS_ADD_EDIT) {
			//编辑地址
			requestData();
		}

	}
	@Override
	protected void initView() {
		ll_add_address = (LinearLayout)findViewById(R.id.ll_add_address);
		ll_emptyview = (LinearLayout)findViewById(R.id.ll_emptyview);
		lv=(ListView)findViewById(R.id.list_address);

		//head_view
		View inflate = LayoutInflater.from(ctx).inflate(R.layout.address_head, null, false);
		rl_def_address = (RelativeLayout)inflate.findViewById(R.id.rl_def_address);
		tv_name = (TextView)inflate.findViewById(R.id.tv_name);
		tv_phone = (TextView)inflate.findViewById(R.id.tv_phone);
		tv_address = (TextView)inflate.findViewById(R.id.tv_address);
		iv_change_head = (ImageView)inflate.findViewById(R.id.iv_change_head);
		iv_check_head = (ImageView)inflate.findViewById(R.id.iv_check_head);
		ll_head = (LinearLayout)inflate.findViewById(R.id.ll_head);

		txt_other = inflate.findViewById(R.id.txt_other);
		txt_def = inflate.findViewById(R.id.txt_def);

		view1 = inflate.findViewById(R.id.view1);
		view2 = inflate.findViewById(R.id.view2);

		// Adding this header is what offsets list item positions by one.
		lv.addHeaderView(inflate);

	}
	/**
	 * A null address hides the header. Otherwise the address line is address_name followed
	 * directly by address_detail, with no separator.
	 */
	protected void setData(ReceiverAddress def_address) {
		if (def_address==null) {
			ll_head.setVisibility(View.GONE);
			return;
		}
		ll_head.setVisibility(View.VISIBLE);
		tv_address.setText(def_address.getAddress_name() + def_address.getAddress_detail());
		tv_name.setText(def_address.getReceiver());
		tv_phone.setText(def_address.getReceiver_phone());
		address_Adapter.notifyDataSetChanged();
	}
}
