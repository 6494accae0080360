/*
 * Shows the user's queue balance, queue amount, cash amount and queue entries for the saved
 * special_activity_id, and lets the user claim queue numbers. userBalance replies with
 * REQUEST_MYRANK fill rankInfoModel, ranks and count, and write the cash amount into preferences.
 * The number dialog offers 1..count. Picking a cell sends getRankNum, and its GETRANKNUM reply
 * fires a fresh userBalance request, so every claim ends by redrawing the page from new data.
 * Other buttons open the history, rank, rule and index screens, and the index and order buttons
 * also post a MyEvent on the default EventBus.
 */
package com.peldevio.user.crashback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.Index_Activity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.Cashback_Dialog_ChooseNum_Adapter;
import com.peldevio.user.adapter.MyRank_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.SpecialQueueUserViewModel;
import com.peldevio.user.model.ToRankInfoModel;
import com.peldevio.user.view.MyListView;
import com.peldevio.user.view.MyScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排队领返现
 */
public class To_Cashback_MyRank_Activity extends BaseActivity {

	/**
	 * Reply code for userBalance; the GETRANKNUM branch reuses it so the reload after a claim goes
	 * through the same redraw path.
	 */
	private static final int REQUEST_MYRANK = 888;
	private TextView tv_rankBalancePage;
	private TextView tv_cashback, tv_cashback_detail;
	private TextView tv_ranks;
	private TextView tv_extra_queue;
	private TextView tv_empty;
	private MyListView mlv_myqueue_info;
	private FrameLayout fl_my_ranks;

	private ImageView iv_back;
	private MyScrollView parent;
	private TextView tv_to_queue;
	private ToRankInfoModel rankInfoModel;
	private List<SpecialQueueUserViewModel> ranks;
	private LinearLayout ll_totalBackground;
	private TextView tv_num;
	private TextView tv_orderDetail;
	private LinearLayout ll_noData;
	private TextView tv_noDataDate;
	private Button btn_rankRule;
	/**
	 * Numbers the user may still claim, copied from getSort_count in initOthers; it sizes the
	 * dialog grid and picks the dialog height.
	 */
	private int count;
	GridView gv_numbers;
	AlertDialog alertDialog;
	Context ctx;
	/**
	 * Reply code for getRankNum.
	 */
	private static final int GETRANKNUM = 999;
	private Button btn_toLook;
	SharedPreferences mySharedPreferences;
	HttpRequestUtils httpRequestUtils;
	long special_activity_id;

	public static void actionstart(Context context) {
		context.startActivity(new Intent(context,
				To_Cashback_MyRank_Activity.class));
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {

		case GETRANKNUM:// 领取号码后刷新余额
			// The claim reply body is not read; only its arrival triggers the balance reload,
			// which refreshes balances, queue list and claimable count.
			httpRequestUtils.userBalance(handler, special_activity_id, REQUEST_MYRANK);
			System.out.println("号码领取成功=====");
			break;

		case REQUEST_MYRANK:// 获取我的排队券情况
			System.out.println("排队余额包  返回数据成功---页面");
			System.out.println("fanhuishuju====--==" + msg.obj);
			if (msg.obj == null) {
				// A null balance reply hides the scrollable content and shows the no-data layout
				// instead.
				parent.setVisibility(View.GONE);
				ll_noData.setVisibility(View.VISIBLE);
			} else {
				rankInfoModel = new DataManager<ToRankInfoModel>(ToRankInfoModel.class).load_Obj(msg.obj.toString());
				tv_rankBalancePage.setText("￥" + rankInfoModel.getQueue_balance());
				tv_extra_queue.setText("￥" + rankInfoModel.getQueue_amount());
				tv_cashback_detail.setText("￥"
						+ rankInfoModel.getCash_amount());
				// May be null or empty; initMyRank checks for both.
				ranks = rankInfoModel.getQueues();

				// 列表不获取焦点
				mlv_myqueue_info.setFocusable(false);
				initMyRank();
				parent.setVisibility(View.VISIBLE);
				ll_noData.setVisibility(View.GONE);
				initOthers();
			}
			break;

		}

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_cashback_myrank);
		ctx = this;
		httpRequestUtils = new HttpRequestUtils(ctx);
		handler = new CommonBaseActivity.MyHandler(this);

		mySharedPreferences = this.getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		// Falls back to 0 when no id is stored; read once and passed to both userBalance and
		// getRankNum.
		special_activity_id = mySharedPreferences.getLong("special_activity_id", 0);
	}

	@Override
	protected void initData() {
		httpRequestUtils.userBalance(handler, special_activity_id, REQUEST_MYRANK);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		tv_cashback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				To_Cashback_History_Activity.actionstart(ctx);
			}
		});

		tv_ranks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				To_Rank_Dynamic_Activity.actionstart(context);
			}
		});
		
		
		tv_to_queue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a new number picker from the current count on each click.
				showRankDialog();	
			}
		});
		
		
		// 规则按钮点击监听
		btn_rankRule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				To_Cashback_Rule_Activity.actionstart(context);
			}
		});

		// 去看看按钮点击
		btn_toLook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(To_Cashback_MyRank_Activity.this,
						Index_Activity.class);
				startActivity(intent);
				finish();
				
				// 通过事件通知Index_Activity切换页面
				EventBus eventBus = EventBus.getDefault();
				MyEvent me = new MyEvent();
				me.eventType = MyEvent.TO_INDEX_TAB;
				me.data = 444;
				eventBus.post(me);
			}
		});

		// 查看订单的监听
		tv_orderDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(To_Cashback_MyRank_Activity.this,
						Index_Activity.class);
				// 通过事件通知Index_Activity切换页面
				EventBus eventBus = EventBus.getDefault();
				MyEvent me = new MyEvent();
				me.eventType = MyEvent.TO_ORDER_TAB;
				me.data = 111111;
				// Unlike the button above, the event is posted before starting Index_Activity, and
				// this screen is not finished, so Back returns here.
				eventBus.post(me);
				startActivity(intent);
				
			}
		});

	}

	@Override
	protected void initView() {
		ll_totalBackground=(LinearLayout) findViewById(R.id.ll_totalBackground);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_rankBalancePage = (TextView) findViewById(R.id.tv_rankBalancePage);
		tv_cashback = (TextView) findViewById(R.id.tv_cashback);
		tv_cashback_detail = (TextView) findViewById(R.id.tv_cashback_detail);
		tv_ranks = (TextView) findViewById(R.id.tv_ranks);
		tv_extra_queue = (TextView) findViewById(R.id.tv_extra_queue);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		fl_my_ranks = (FrameLayout) findViewById(R.id.fl_my_ranks);
		mlv_myqueue_info = (MyListView) findViewById(R.id.mlv_myqueue_info);
		parent = (MyScrollView) findViewById(R.id.parent);
		tv_to_queue=(TextView) findViewById(R.id.tv_to_queue);
		tv_num=(TextView) findViewById(R.id.tv_num);
		tv_orderDetail=(TextView) findViewById(R.id.tv_orderDetail);
		ll_noData=(LinearLayout) findViewById(R.id.ll_noData);
		tv_noDataDate=(TextView) findViewById(R.id.tv_noDataDate);
		btn_rankRule=(Button) findViewById(R.id.btn_rankRule);
		btn_toLook=(Button) findViewById(R.id.btn_toLook);
		
	}

	// 展示余额及可领取的排队号数量
	private void initOthers() {

		tv_rankBalancePage.setText("￥" + rankInfoModel.getQueue_balance());
		tv_extra_queue.setText("￥" + rankInfoModel.getQueue_amount());
		tv_cashback_detail.setText("￥" + rankInfoModel.getCash_amount());
		
		//利用SharedPreferences保存获取到的可提现数据用来展示
		String availableWithdraw=rankInfoModel.getCash_amount()+"";
		SharedPreferences mySP=mySharedPreferences;
		SharedPreferences.Editor editor=mySP.edit();
		editor.putString("availableWithdraw", availableWithdraw);
		editor.commit();
		
		
		tv_num.setText("可领取 "+rankInfoModel.getSort_count()+" 张排队号");
		//设置部分文本颜色
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
		SpannableStringBuilder textString = new SpannableStringBuilder(tv_num.getText().toString());
		// The span covers only the number: with a sort count of 12 the text is "可领取 12 张排队号", and
		// the span runs from 4 to 6, which colours "12".
		textString.setSpan(span, "可领取 ".length(), ("可领取 "+rankInfoModel.getSort_count()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_num.setText(textString);
		
		count=rankInfoModel.getSort_count();
		
		//当可领取排队号为0时不可点击去排队
		if(count==0){
			// With nothing to claim the queue button stops taking clicks; a later reload with a
			// positive count makes it clickable again.
			tv_to_queue.setClickable(false);
		}else{
			tv_to_queue.setClickable(true);
		}
	}
	
	
	final void showRankDialog() {
		// A new dialog replaces the field on each call, so the close and item handlers dismiss the
		// one currently shown.
		alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.setView(initDialogView(), 0, 0, 0, 0);
		alertDialog.show();
	    
		// Above 20 numbers the height is fixed at 310 dip, converted through MyUtil.dip2px, so the
		// grid scrolls inside the dialog; otherwise the dialog wraps its content.
		if(count>20){
			alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,MyUtil.dip2px(ctx, 310));
		}else{
			alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		}
		
		
	}
	
	//初始化号码dialog的布局
	private View initDialogView() {
		View view = View.inflate(ctx, R.layout.dialog_cashback_choose_num, null);
		gv_numbers = (GridView) view.findViewById(R.id.gv_numbers);
		ImageView iv_close=(ImageView) view.findViewById(R.id.iv_close);
		TextView tv_availableNum=(TextView) view.findViewById(R.id.tv_availableNum);
		tv_availableNum.setText("你可以领取"+count+"张号码，现在要领取几张");
		
		//list组装可领数量的号码
		ArrayList<String> list = new ArrayList<String>();
		// Cell labels run from "1" to count, e.g. count 3 gives "1","2","3"; a count of 0 gives an
		// empty grid.
		for (int i = 0; i < count; i++) {
			list.add(String.valueOf(i + 1));
		}
		gv_numbers.setAdapter(new Cashback_Dialog_ChooseNum_Adapter(ctx, list));
		
		//关闭按钮
		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(alertDialog!=null){
					alertDialog.dismiss();}
			}
		});
		
		//点击选择排队券数量
		gv_numbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(alertDialog!=null){
					alertDialog.dismiss();
				//点击时执行网络请求
				int num=position+1;
				System.out.println("获取的号码=="+num);
				// The reply comes back as GETRANKNUM, which reloads the balance.
				httpRequestUtils.getRankNum(handler, special_activity_id, num+"", GETRANKNUM);
				}
			}
		});
		
		return view;
	}	
	
	//我的排队展示
	private void initMyRank() {
		if (ranks == null || ranks.size() == 0) {
			fl_my_ranks.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
		} else {
			fl_my_ranks.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
			// A new adapter is built on every reload rather than updating the old one, and the
			// list is then scrolled to its first row.
			MyRank_Adapter myRank_Adapter = new MyRank_Adapter(ctx, ranks);
			mlv_myqueue_info.setAdapter(myRank_Adapter);
			mlv_myqueue_info.smoothScrollToPosition(0);
		}
	}
}
