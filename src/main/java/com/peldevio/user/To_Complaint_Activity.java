/*
 * Report screen that lists report reasons in a grid and submits the one the user picks. The "type"
 * extra picks one of four target kinds (REPORT_* constants), and this decides which list to load
 * and which report request to send. handleMsg turns the 1000 response into ComplainLabel items and
 * shows them. tvComplain acts as the submit button and counts as armed only while a reason is
 * selected. A 0 response means the report went through and closes the screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.peldevio.user.adapter.ComplainLabelAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ComplainLabel;
import com.peldevio.user.view.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class To_Complaint_Activity extends BaseNetActivity {

	private GridView gvComplain;
	long shop_id,waiter_id,user_report_id,face_id,dynamic_id;
	List<ComplainLabel> labelList;
	ComplainLabelAdapter adapter;
	HttpRequestUtils httpRequestUtils;
	View tvComplain;
	private FlowRadioGroup rgComplain;
	Long checkedID;
	public static final int REPORT_STAR=0,REPORT_USER=1,REPORT_USER_FACE=2,REPORT_USER_FIND=3;
	int reportType;

	/**
	 * Sends no "type", so the screen opens as REPORT_STAR (0).
	 */
	public static void actionstart(Context context, long waiter_id,long shop_id) {
		Intent intent = new Intent(context, To_Complaint_Activity.class);
		intent.putExtra("shop_id", shop_id);
		intent.putExtra("waiter_id", waiter_id);
		context.startActivity(intent);
	}

	@SuppressWarnings("rawtypes")
	private void setData(List<ComplainLabel> list) {
		// Refills the same list object the adapter holds, so notifyDataSetChanged shows the new
		// items. The adapter is created only once.
		labelList.clear();
		labelList.addAll(list);
		if (adapter == null) {
			adapter = new ComplainLabelAdapter(context, labelList);
			gvComplain.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void handleMsg(Message msg) {
		// Any message from the requests hides the bad-network view.
		hideBadNet();
		switch (msg.what) {
		case 1000:
			setData(new DataManager(ComplainLabel.class).load_Arr(msg.obj.toString()));
			break;
		case 0:
			MessageShow("举报成功");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_to_complaint);
		labelList = new ArrayList<ComplainLabel>();
		handler=new MyHandler(this);
	}

	@Override
	protected void initData() {
		// When offline, it shows the bad-network view and stops. The try-again callback runs
		// initData again.
		if(!NetUtil.isNetworkConnected(context)){
			showBadNet();
			return;
		}
		httpRequestUtils=new HttpRequestUtils(context);
		Intent intent=getIntent();
		// A missing "type" gives 0, which is REPORT_STAR. Values other than 0–3 load nothing.
		reportType=intent.getIntExtra("type", 0);
		if(reportType==1){
			user_report_id=intent.getLongExtra("user_report_id", -1);
			httpRequestUtils.requestReportUserList(handler, user_report_id);
		}else if(reportType==REPORT_STAR){
			shop_id=intent.getLongExtra("shop_id", -1);
			waiter_id=intent.getLongExtra("waiter_id", -1);
			httpRequestUtils.requestComplaintStarList(handler,shop_id);
		}else if(reportType==REPORT_USER_FACE){
			face_id=intent.getLongExtra("face_id",-1);
			httpRequestUtils.requestFaceReportList(handler);
		}else if(reportType==REPORT_USER_FIND){
			dynamic_id=intent.getLongExtra("dynamic_id",-1);
			httpRequestUtils.requestDynamicReportList(handler);
		}
	}

	@Override
	protected void initEvent() {
		SetTitle("举报");
		showLeft(1);
		tvComplain.setSelected(false);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gvComplain.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setIndex(position);
				// If the adapter reports no index after the tap, the selection and the armed
				// submit state are cleared.
				if (adapter.getIndex() != null) {
					tvComplain.setSelected(true);
					checkedID=labelList.get(position).getComment_setting_id();
				} else {
					checkedID=null;
					tvComplain.setSelected(false);
				}
			}
		});
		tvComplain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting needs a chosen id and the selected state. The id is sent as a trimmed
				// decimal string, e.g. 12 becomes "12".
				if(checkedID!=null&&tvComplain.isSelected()){
					String json = "{list:[{“id”:" + String.valueOf(checkedID) + "}]}";
					if(reportType==REPORT_STAR){
						httpRequestUtils.requestComplaintStar(handler, shop_id, waiter_id, String.valueOf(checkedID).trim());
					}else if(reportType==REPORT_USER){
						httpRequestUtils.requestComplaintUser(handler, user_report_id, String.valueOf(checkedID).trim());
					}else if(reportType==REPORT_USER_FACE){
						httpRequestUtils.requestReportFace(handler,face_id, String.valueOf(checkedID).trim());
					}else if(reportType==REPORT_USER_FIND){
						httpRequestUtils.requestReportDynamic(handler, dynamic_id, String.valueOf(checkedID).trim());
					}
				}else{
					MessageShow("请选择举报内容");
				}
			}
		});
		setCallBack_TryAgain(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	@Override
	protected void initView() {
		gvComplain = (GridView) findViewById(R.id.gv_complain);
		tvComplain = findViewById(R.id.tv_star_complain);
	}

}
