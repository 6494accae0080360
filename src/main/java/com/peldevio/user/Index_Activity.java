/*
 * Hosts the app's main screen: a bottom bar of tab buttons that swaps fragments in one container,
 * plus an image overlay that can be dismissed. The base class's init hooks create the first
 * fragment, bind the views, request the alert image and may schedule an interests check; the
 * server replies arrive on mHandler. switchFragment creates each tab's fragment on first use,
 * switchContent hides the current fragment and shows or adds the next, and switchBottom marks the
 * matching button. onResume picks a tab from the `from` field set by EventBus events, from two
 * stored preference flags, or from the index set in onNewIntent. Back presses go through exit,
 * which needs two presses within two seconds.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldevio.user.aboutfind.Tab_Fragment_Find;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.commom.UpdateManager;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Index_AlertImage_Info;
import com.peldevio.user.model.Intrest;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Index_Activity extends BaseActivity {
	/**
	 * Set to this in initBase and used as the context for requests, intents and preferences.
	 */
	Context ctx;
	/**
	 * 首页
	 */
	public final static int TAB_INDEX = 0;
	/**
	 * 发现
	 */
	public final static int TAB_FIND = 1;
	/**
	 * 分类
	 */
	public final static int TAB_CATEGORY = 2;
	/**
	 * 约定
	 */
	public final static int TAB_OEDER = 3;
	/**
	 * 个人
	 **/
	public final static int TAB_MY = 4;
	private RelativeLayout rl_index;
	private RelativeLayout rl_category;
	private RelativeLayout rl_find;
	private RelativeLayout rl_day;
	private RelativeLayout rl_my;
	private RelativeLayout rl_cashback;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	private Tab_Fragment_Index tab01;
	private Fragment tab02;
	private Fragment tab03;
	private MainTab_My tab04;
	/**
	 * True for two seconds after a first back press; message 0 on mHandler resets it.
	 */
	boolean isExit;
	private View img_close;
	/**
	 * Read from the "position" extra in onNewIntent and handed to the order fragment only when
	 * that fragment is first created.
	 */
	private int position;
	private Tab_Fragment_Category fragment_Category;
	/**
	 * Fragment currently shown in the container. initBase sets it to a fresh Tab_Fragment_Index
	 * that is a different instance from tab01, so the first switchContent(tab01) call always finds
	 * them different and takes the add branch.
	 */
	private Fragment mContent;
	/**
	 * Filled from EventBus event data; onResume acts on the values 111111, 343 and 444 and then
	 * resets it to 0.
	 */
	private int from;
	private Intent newIntent;
	String tagA = "A";
	String tagB = "B";
	String tagC = "C";
	String tagD = "D";
	HttpRequestUtils httpRequestUtils;
	Index_AlertImage_Info alertImage;
	ImageView img_alert;
	View rl_alert;
	SPUtil sp;
	private static final int CHECK_INTRESTS = 8888;

	/**
	 * Runs on the main thread and handles three codes: 0 ends the exit window, 1000 carries the
	 * alert JSON, and CHECK_INTRESTS carries the interests JSON.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				isExit = false;
			} else if (msg.what == 1000) { //首页弹出提示
				DataManager<Index_AlertImage_Info> jsonManager = new DataManager<Index_AlertImage_Info>(Index_AlertImage_Info.class);
				if (msg.obj != null) {
					alertImage = jsonManager.load_Obj(msg.obj.toString());
					// The overlay is considered only when parsing succeeded and the model has a
					// non-empty url; that url is the one Glide loads.
					if (alertImage != null && !TextUtils.isEmpty(alertImage.getUrl())) {   //赋值判断
						final String imageUrl = alertImage.getImage_url();
						final int width = alertImage.getWidth();
						final int height = alertImage.getHeight();
						if (shouldAlertImage()) {
							Glide.with(Index_Activity.this)
							.load(alertImage.getUrl())
							.asBitmap()
							.into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
									// The timestamp is written only once the bitmap has arrived,
									// so a load that never completes does not start a new gap
									// period.
									sp.putLong("AlertImageLastTime", System.currentTimeMillis());
									rl_alert.setVisibility(View.VISIBLE);
									img_alert.setImageBitmap(resource);
								}
							});
						}
					}
				}
			} else if(msg.what == CHECK_INTRESTS) {
				DataManager<Intrest> dataManager = new DataManager<Intrest>(Intrest.class);
				List<Intrest> intrests = dataManager.load_Arr(msg.obj.toString());
				// A null or empty interests list leaves everything unchanged.
				if (intrests == null || intrests.size() == 0) {
				} else {
					// Any entry with a user id counts as an interest the user has already chosen;
					// one such entry is enough to skip the prompt.
					int user_interests = getUserIntrests(intrests);
					if (user_interests > 0) {
						LogTM.I("用户已经设置兴趣,不需要设置兴趣");
						return;
					}
					long currentTime = System.currentTimeMillis();
					long lastTime = SPUtil.getInstance(Index_Activity.this).getLong("排队零钱标志", 0);
					// Limits the prompt to once per 24 hours (86,400,000 ms). With no stored time
					// the default 0 makes the difference huge, so the first check prompts at once.
					if ((currentTime - lastTime) >= 24*60*60*1000) {
						SPUtil.getInstance(Index_Activity.this).putLong("排队零钱标志", currentTime);
						To_Intrests_Activity.actionStart(Index_Activity.this, true);
					}
				}
			}
		};

		/**
		 * 是否应该弹出提示图片
		 * @return
		 */
		public boolean shouldAlertImage() {
			long lastTime = sp.getLong("AlertImageLastTime", 0);
			// The gap is stored in hours under "AlertImageGap", defaulting to 3, which gives
			// 3*1000*60*60 = 10,800,000 ms. The server must also set is_alert to 1, otherwise the
			// overlay never appears.
			return System.currentTimeMillis()-lastTime > sp.getInt("AlertImageGap", 3)*1000*60*60 && alertImage.getIs_alert() == 1;
		}

		private int getUserIntrests(List<Intrest> intrests) {
			int userIntrest = 0;
			for (Intrest intrest : intrests) {
				// Counts the entries whose user id is non-null.
				if (intrest.getUser_id() != null) {
					userIntrest++;
				}
			}
			return userIntrest;
		}
	};

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_index);

		mySharedPreferences = context.getSharedPreferences("myPreference",
				Activity.MODE_PRIVATE);

		ctx = this;
		// Registration is paired with unregister in onDestroy, so events reach onEventMainThread
		// only while this activity is alive.
		EventBus.getDefault().register(this);
		// The update check runs only when a network connection is present.
		if (NetUtil.isNetworkConnected(ctx)) {
			UpdateManager update=new UpdateManager(ctx);
			update.checkUpdateInfo();
		}

		KApplication.registPushId();

		if (tab01 == null) {
			tab01 = new Tab_Fragment_Index();
		}

		if (mContent == null) {
			mContent = new Tab_Fragment_Index();
		}
		handler = new MyHandler(this);

	}

	SharedPreferences mySharedPreferences;

	@Override
	protected void initData() {
		httpRequestUtils = new HttpRequestUtils(ctx);
		sp = SPUtil.getInstance(ctx);
		// The reply is posted back to mHandler with what = 1000.
		httpRequestUtils.requestHomeImageAlert(mHandler, 1000);
	}

	@Override
	protected void initEvent() {
		// The home tab is shown first; onResume may switch it right after.
		switchFragment(0);
		new HttpRequestUtils(ctx).requestHomeCityList(handler);
		if (KApplication.loginInfo != null) {
			if (KApplication.loginInfo.getUser_id() >= 0) {
				// The flag is stored as a string and parsed. Only the value 1 schedules the check,
				// and only for a logged-in user (user id 0 or greater).
				int checkFlag = Integer.parseInt(SPUtil.getInstance(ctx)
						.getString("检查是否设置过兴趣", "0"));
				if (checkFlag == 1) {
					// A background thread waits 8 seconds and then requests the interests list;
					// the reply comes back to mHandler with CHECK_INTRESTS.
					new Thread() {
						public void run() {
							try {
								sleep(8000);
								LogTM.I("开始检查兴趣是否被设置");
								httpRequestUtils.requestIntrests(mHandler, CHECK_INTRESTS);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			}
		}
	}

	@Override
	protected void initListener() {
		rl_index.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchFragment(0);
			}
		});

		rl_find.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchFragment(1);
			}
		});

		rl_category.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchFragment(2);
			}
		});

		rl_day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// transfer may open the login screen instead of switching; the preference flag
				// below is written in either case.
				transfer(TAB_OEDER);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString("isOrder", "555");
				editor.commit();
			}
		});

		rl_my.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				transfer(TAB_MY);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString("isMy", "222");
				editor.commit();
			}
		});

		rl_cashback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logged in means loginInfo is present and its user id is 0 or greater. Otherwise
				// the fast-login screen opens after the "isActivity" flag is stored.
				if (KApplication.loginInfo != null && KApplication.loginInfo.getUser_id() >= 0) {
					To_Rank_Dynamic_Activity.actionstart(ctx);
				} else {
					Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
			        SharedPreferences.Editor editor = context.getSharedPreferences("myPreference", Activity.MODE_PRIVATE).edit();
			        editor.putString("isActivity", "111");
			        editor.commit();
					startActivity(intent);
				}
			}
		});

		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_alert.setVisibility(View.GONE);
			}
		});

		img_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the click to the alert model together with the shared request helper,
				// then hides the overlay.
				if (alertImage != null){
					alertImage.onClickEvent(ctx, httpRequestUtils);
					rl_alert.setVisibility(View.GONE);
				}
			}
		});

		//自定义事件防止穿透
		rl_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_alert.setVisibility(View.GONE);
			}
		});

	}

	@Override
	protected void initView() {
		// The find tab is visible only when the stored flag equals "1"; the default "0" hides it.
		String homeDisplayFind = SPUtil.getInstance(context).getString("首页是否显示发现页", "0");
		String displayCashbackFlag = SPUtil.getInstance(context).getString("",  "-1");
		rl_index = (RelativeLayout) findViewById(R.id.rl_index);
		rl_category = (RelativeLayout) findViewById(R.id.rl_category);
		rl_find = (RelativeLayout) findViewById(R.id.rl_find);
		if ("1".equals(homeDisplayFind)) {
			rl_find.setVisibility(View.VISIBLE);
		} else {
			rl_find.setVisibility(View.GONE);
		}
		rl_day = (RelativeLayout) findViewById(R.id.rl_day);
		rl_my = (RelativeLayout) findViewById(R.id.rl_my);
		rl_cashback = (RelativeLayout) findViewById(R.id.rl_cashback);
		if ("-1".equals(displayCashbackFlag)) {
			rl_cashback.setVisibility(View.GONE);
		} else {
			rl_cashback.setVisibility(View.VISIBLE);
		}
		rl_alert = findViewById(R.id.rl_alert);
		img_close = findViewById(R.id.img_close);
		img_alert = (ImageView) findViewById(R.id.img_alert);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Stores each attached fragment in the matching tab field only while that field is null
		// and the fragment is not yet added. switchFragment then reuses that instance instead of
		// creating another.
		if (tab01 == null && fragment instanceof Tab_Fragment_Index
				&& !fragment.isAdded()) {
			tab01 = (Tab_Fragment_Index) fragment;
		} else if (tab02 == null && fragment instanceof Tab_Fragment_Find
				&& !fragment.isAdded()) {
			tab02 = (Tab_Fragment_Find) fragment;
		} else if (tab03 == null && fragment instanceof MainTab_Order
				&& !fragment.isAdded()) {
			tab03 = (MainTab_Order) fragment;
		} else if (tab04 == null && fragment instanceof MainTab_My
				&& !fragment.isAdded()) {
			tab04 = (MainTab_My) fragment;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and routed to exit; returning false stops the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(MyEvent event) {
		// Each case casts the event data to Integer and keeps it in `from` for the next onResume.
		switch (event.eventType) {
		case MyEvent.TYPE_LOGIN_OUT:
			from = (Integer) event.data;
			break;

		case MyEvent.TO_ORDER_TAB:
			from = (Integer) event.data;
			break;

		case MyEvent.TO_INDEX_TAB:
			from = (Integer) event.data;
			break;
		}
	}

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// Message 0 arrives 2000 ms later and clears isExit, closing the window for a second
			// press.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// A second press inside the window clears the tracked activities, brings up the home
			// screen and ends the process.
			KApplication.clearActivity();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The tab index comes from "from_myOrder", default 0; a true "toDay" extra overrides it
		// with 3, the order tab. onResume consumes the index.
		fragmentIndex = intent.getIntExtra("from_myOrder", 0);
		boolean isShowDay = intent.getBooleanExtra("toDay", false);
		if (isShowDay) {
			fragmentIndex = 3;
		}
		position = intent.getIntExtra("position", 0);
		LogTM.I("位置是" + position);
		int regester = intent.getIntExtra("regester", -1);
		if (regester == 1) {
			// Shows the login message when the "regester" extra is 1 and the login info has
			// send_message set to 1.
			if (KApplication.loginInfo.getSend_message() == 1) {
				SimpleDialog.getInstance().showSimpleDialog(ctx,
						KApplication.loginInfo.getMessage());
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Priority order: the `from` codes first, then the two stored flags, then fragmentIndex.
		// For example, from == 111111 opens the order tab and resets `from` to 0. fragmentIndex is
		// set to -1 afterwards, so a later resume without a new intent keeps the current tab.
		if (from == 111111) {
			from = 0;
			// 跳转到约会
			switchFragment(3);
		} else if (from == 343) {
			from = 0;
			switchFragment(0);
		} else if (from == 444) {
			from = 0;
			switchFragment(0);
		} else if ("2229".equals(mySharedPreferences.getString("isMy", "000"))) {
			switchFragment(4);
		} else if ("5559".equals(mySharedPreferences.getString("isOrder", "000"))) {
			switchFragment(3);
		} else if (fragmentIndex >= 0) {
			switchFragment(fragmentIndex);
		}
		fragmentIndex = -1;

	}

	public void switchContent(Fragment to) {
		if (mContent != to) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// The first time a fragment is shown it is added to R.id.fragment_container; later
			// switches only hide and show. commitAllowingStateLoss also lets the commit run after
			// the activity state has been saved.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(mContent).add(R.id.fragment_container, to)
						.commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
			// Recorded so the next switch hides this fragment.
			mContent = to;
		}
	}

	/**
	 * An index outside 0–4 switches no content, and switchBottom then leaves the button selection
	 * unchanged.
	 */
	public void switchFragment(int index) {
		switch (index) {
		case TAB_INDEX:
			 if(null==tab01){
				 tab01 = new Tab_Fragment_Index();
			 }
			 switchContent(tab01);
			break;

		case TAB_FIND:
			 if(null==tab02){
				 tab02 = new Tab_Fragment_Find();
			 }
			 switchContent(tab02);
			break;

		case TAB_CATEGORY:
			 if(null==fragment_Category){
				 fragment_Category = new Tab_Fragment_Category();
				 // The category fragment is created with "page" set to 0.
				 Bundle bundle2 = new Bundle();
	        	bundle2.putInt("page", 0);
	        	fragment_Category.setArguments(bundle2);
			 }
			 switchContent(fragment_Category);
			break;

		case TAB_MY:
			if (null == tab04) {
				tab04 = new MainTab_My();
			}
			switchContent(tab04);
			break;

		case TAB_OEDER:
			if (null == tab03) {
				tab03 = new MainTab_Order();
				// Arguments are set only at creation, so later position values do not reach an
				// existing order fragment.
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				tab03.setArguments(bundle);
			}
			switchContent(tab03);
			break;

		default:
			break;
		}
		switchBottom(index);
	}

	/**
	 * Selects exactly one of the five tab buttons for a known index; the cashback button is never
	 * part of the selection.
	 */
	private void switchBottom(int which) {
		if (which == TAB_INDEX) {
			rl_index.setSelected(true);
			rl_find.setSelected(false);
			rl_category.setSelected(false);
			rl_day.setSelected(false);
			rl_my.setSelected(false);

		} else if (which == TAB_FIND) {
			rl_index.setSelected(false);
			rl_find.setSelected(true);
			rl_category.setSelected(false);
			rl_day.setSelected(false);
			rl_my.setSelected(false);
		} else if (which == TAB_CATEGORY) {
			rl_index.setSelected(false);
			rl_find.setSelected(false);
			rl_category.setSelected(true);
			rl_day.setSelected(false);
			rl_my.setSelected(false);
		} else if (which == TAB_OEDER) {
			rl_index.setSelected(false);
			rl_find.setSelected(false);
			rl_category.setSelected(false);
			rl_day.setSelected(true);
			rl_my.setSelected(false);
		} else if (which == TAB_MY) {
			rl_index.setSelected(false);
			rl_find.setSelected(false);
			rl_category.setSelected(false);
			rl_day.setSelected(false);
			rl_my.setSelected(true);
		}
	}

	/**
	 * Tabs 3 and 4 need a login. When not logged in, index 3 adds the "toDay" extra to the login
	 * intent; onNewIntent reads that same extra as a request for the order tab.
	 */
	public void transfer(int index) {
		if (KApplication.loginInfo != null && KApplication.loginInfo.getUser_id() >= 0) {
			switchFragment(index);
		} else {
			Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
			if (index == 3) {
				intent.putExtra("toDay", true);
			}
			startActivity(intent);
		}

	}

}
