/*
 * Shows three welcome pages with a dot indicator; a tap on the last page sends message 1 to
 * handleMsg, which checks stored preferences to either play a bundled welcome video or go straight
 * to Index_Activity. While the video plays, a six-second countdown labels the skip button, and
 * tapping skip or reaching the end of the video also leads to Index_Activity. onPause and onResume
 * pause and restart both the video and the countdown.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.user.adapter.Welcome_ViewPagerAdapter;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.impl.Base_OnPageChangeListener;
import com.peldevio.video.FullScreenVideoView;

import java.util.ArrayList;
import java.util.List;

public class User_Welcome_Activity extends BaseActivity {

	private Context ctx;
	private List<ImageView> list;
	private Welcome_ViewPagerAdapter vpAdapter;
	ViewPager vp;
	LinearLayout llPoint;
	FullScreenVideoView video;
	/**
	 * Index of the selected dot, starting at 0 to match the selection made in initEvent.
	 */
	int prePosition;
	private SPUtil sharedPreferencesUtil;
	private TimeCount time;
	private TextView skip;
	private RelativeLayout rl_video;
	
	private void startTimer() {
		// The extra second makes the first tick read about 5, so the label counts 5 down to 1
		// before onFinish writes 0.
		time = new TimeCount(5000 + 1000, 1000);//总时长6s,计时的时间间隔1s
		time.start();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1:
			llPoint.setVisibility(View.GONE);
			// Default 0 means no video until PlayVideo has been stored as 1.
			int isPlayVideo = sharedPreferencesUtil.getInt("PlayVideo", 0);//1:播放 有其他非0/1 也不播视频
			// With nothing stored this is 0, so the gap check below passes and the video plays on
			// the first eligible launch.
			long lastPaly = sharedPreferencesUtil.getLong("PlayVideoLastTime", 0);
			//是否到下次播放视频时间了 
			if(isPlayVideo == 1){
				// Gap in hours, 3 by default: 3 * 60 * 60 * 1000 = 10,800,000 ms, so the video
				// plays again only after more than three hours since PlayVideoLastTime.
				int lastGap = sharedPreferencesUtil.getInt("PlayVideoGap", 3);
				if(!(System.currentTimeMillis() - lastPaly > lastGap * 60 * 60 * 1000)){//没到下次播启时间
					toIndex();//那就直接跳到主页
					break;
				}//到时间了就播放视频
				//1/2	播放视频
				playVideo();
			}else{//不播放视频直接跳
				//2/2		跳到主页
				toIndex();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	@Override
	protected void initBase() {
		setContentView(R.layout.activity_welcome);
		ctx = this;
		sharedPreferencesUtil = SPUtil.getInstance(ctx);
		handler = new CommonBaseActivity.MyHandler(this);
	}
	@Override
	protected void initView() {
		vp = (ViewPager) findViewById(R.id.vp);
		llPoint = (LinearLayout) findViewById(R.id.llPoint);
		video = (FullScreenVideoView) findViewById(R.id.video);
		rl_video = (RelativeLayout) findViewById(R.id.rl_video);
		skip = (TextView) findViewById(R.id.txt_skip);
	}
	@Override
	protected void initEvent() {
		ImageView iv1 = new ImageView(ctx);
		iv1.setBackgroundResource(R.drawable.wel_1);
		ImageView iv2 = new ImageView(ctx);
		iv2.setBackgroundResource(R.drawable.wel_2);
		ImageView iv3 = new ImageView(ctx);
		iv3.setBackgroundResource(R.drawable.wel_3);
		list = new ArrayList<>();
		list.add(iv1);
		list.add(iv2);
		list.add(iv3);
		vpAdapter = new Welcome_ViewPagerAdapter(list, ctx);
		vp.setAdapter(vpAdapter);
		// Relies on llPoint already holding one child per page; the first dot is selected to match
		// prePosition 0.
		llPoint.getChildAt(0).setSelected(true);
	}
	@Override
	protected void initListener() {
		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				video.pause();
				toIndex();
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				toIndex();
			}
		});
		vp.addOnPageChangeListener(new Base_OnPageChangeListener(){

			@Override
			public void onPageSelected(int position) {
				llPoint.getChildAt(prePosition).setSelected(false);
				llPoint.getChildAt(position).setSelected(true);
				prePosition = position;
				// The page view is found by an id equal to its position, and it gets its click
				// listener only once selected, so the tap on the third page works after the user
				// swipes to it.
				final View view =  vp.findViewById(position);
				view.setTag(position);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Only position 2, the last of the three pages, sends message 1.
						if ((int)view.getTag() == 2) {
							handler.sendEmptyMessage(1);
						}
					}
				});
				
			}
			
		});
	}
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {//计时完毕时触发
			// The last onTick shows 1, so the final 0 is written here.
			skip.setText("跳过 " + 0);
		}
		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			skip.setText("跳过 " + millisUntilFinished / 1000);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(video != null){
			video.pause();
		}
		// Cancelling here and calling start in onResume restarts the countdown from six seconds
		// rather than resuming it.
		if (time != null) {
			time.cancel();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (video != null) {
			video.start();
		}
		if (time != null) {
			time.start();
		}
	}
	@Override
	protected void initData() {
		
	}
	public void playVideo() {
		rl_video.setVisibility(View.VISIBLE);
		video.requestFocus();
		// Stored before playback so the PlayVideoGap hours are measured from this moment on the
		// next launch.
		sharedPreferencesUtil.putLong("PlayVideoLastTime", System.currentTimeMillis());//写入上次启动的时间
		WindowManager.LayoutParams lp_activity = getWindow().getAttributes();
		// The fullscreen flag plus the no-limits layout let the video cover the status bar area.
		lp_activity.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Builds an android.resource URI that points at the raw resource by its numeric id.
		String path = "android.resource://" + this.getPackageName() +  "/"  + R.raw.welcome_video_small;
		  video.setVideoURI(Uri.parse(path));
		video.start();
		startTimer();
	}

	
	/**
	 * Reached from the page tap, skip and video completion; it starts Index_Activity with a fade
	 * transition and does not finish this activity.
	 */
	public void toIndex() {
		startActivity(new Intent(this, Index_Activity.class));
		overridePendingTransition(R.anim.alpha_0_100, R.anim.alpha_100_0);
	}
	
}
