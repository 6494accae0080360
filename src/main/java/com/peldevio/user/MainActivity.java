/*
 * Splash screen that shows a decoded image, requests app config, then after two seconds either
 * opens the welcome screen on first launch or chooses between a bundled intro video and the index
 * screen. Decisions arrive as handler messages: 1 and 2 route navigation, and 1000 copies a
 * location result into static fields of KApplication. Playing the video records its start time,
 * switches to fullscreen and starts a six-second countdown that labels the skip button. Skip or
 * video completion leads to the index screen. initView must run before initListener and initData,
 * which use the views it looks up.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.mobstat.StatService;
import com.networkbench.agent.impl.NBSAppAgent;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.LocationTude;

public class MainActivity extends CommonBaseActivity {

    private ImageView img;
    private View rl_video;
    VideoView video;
    private TextView skip;
    private Context ctx;
    private SPUtil sharedPreferencesUtil;

    /**
     * Created only when the video plays, so the lifecycle methods leave it alone on the plain
     * splash path.
     */
    private TimeCount time;
    /**
     * Held so finish can detach it from the view and recycle it.
     */
    private Bitmap bitmap = null;

    private void startTimer() {
        time = new TimeCount(6000, 1000);// 构造CountDownTimer对象
        time.start();// 开始计时
    }

    @Override
    public void finish() {
        // The image is cleared from the view before recycling, so the view never draws a recycled
        // bitmap.
        if (img != null) {
            img.setImageBitmap(null);
        }
        ImageTools.recycleBitmap(bitmap);
        super.finish();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                Intent intent = new Intent(this, User_Welcome_Activity.class);
                startActivity(intent);
                break;
            case 2:
                // PlayVideo must equal 1 to enable the video, and the gap is counted in hours.
                // With the default of 3, the threshold is 3*60*60*1000 = 10,800,000 ms, so a last
                // play four hours ago passes.
                int isShow = sharedPreferencesUtil.getInt("PlayVideo", 0);
                long lastTime = sharedPreferencesUtil.getLong("PlayVideoLastTime", 0);//上次播放视频的时间
                int gap = sharedPreferencesUtil.getInt("PlayVideoGap", 3);//播放频率（默认为3小时）
                // 开启视频且距上次播放超过间隔时播放视频
                if (isShow == 1 && (System.currentTimeMillis() - lastTime) > gap * 60 * 60 * 1000) {
                    playVideo();
                } else {
                    toIndex();
                }
                break;
            case 1000:
                // The sender is expected to attach a LocationTude to this message. Any other
                // object would throw on the cast.
                LocationTude data = (LocationTude) msg.obj;
                KApplication.geoLat = data.getGeoLat();
                KApplication.geoLng = data.getGeoLng();
                break;
        }

    }

    public void initData() {
        // On OutOfMemoryError the bitmap stays null, and the view is then given null and shows no
        // image.
        try {
            bitmap = ImageTools.readFile2Bitmap(ctx, R.drawable.load_new);
        } catch (OutOfMemoryError e) {
            System.gc();
            bitmap = null;
        }
        img.setImageBitmap(bitmap);

        new HttpRequestUtils(ctx).requestAppConfig();

        // Assigned before either delayed message is sent, so handleMsg case 2 always finds it set.
        sharedPreferencesUtil = SPUtil.getInstance(ctx);
        int isFirstOpen = sharedPreferencesUtil.getInt("firstOpen", 0);
        // A stored 0, or no stored value, marks first launch. The flag is written at once, so
        // every later launch takes message 2.
        if (isFirstOpen == 0) {
            sharedPreferencesUtil.putInt("firstOpen", 1);// 写入数据
            handler.sendEmptyMessageDelayed(1,2000);
        } else {
            handler.sendEmptyMessageDelayed(2,2000);
        }
    }

    public void initListener() {
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before navigating keeps the video from playing behind the index screen.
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
    }

    public void initView() {
        img = (ImageView) findViewById(R.id.img);
        rl_video = findViewById(R.id.rl_video);
        video = (VideoView) findViewById(R.id.video);
        skip = (TextView) findViewById(R.id.txt_skip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatService.setDebugOn(true);
        com.umeng.analytics.MobclickAgent.setDebugMode(true);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        ctx = this;
        // The handler must exist before setLocation, which is given it to post the location
        // message 1000.
        handler = new MyHandler(this);
        UserInfo_DataManager.getInstanct().setLocation(this, handler);
        RoundProcessDialog.dismissRoundProcessDialog();
        //打开NBS的定位服务
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true)
                .start(this);

        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending delayed navigation messages are dropped, so a destroyed splash does not
            // start another activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video != null) {
            video.pause();
        }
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

    public void playVideo() {
        rl_video.setVisibility(View.VISIBLE);
        video.requestFocus();
        // The time is stored when playback starts rather than when it ends, so skipping still
        // counts as a play for the gap check.
        sharedPreferencesUtil.putLong("PlayVideoLastTime", System.currentTimeMillis());
        //set the player to full screen mode
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fullscreen is set on the window attributes, and layout limits are lifted so the video
        // can cover the status bar area.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Builds an android.resource URI from the package name and raw resource id to play the
        // bundled file.
        String url = "android.resource://" + getPackageName() + "/" + R.raw.welcome_video;
        Uri uri = Uri.parse(url);
        video.setVideoURI(uri);
        video.start();
        startTimer();
    }

    public void toIndex() {
        Intent intent = new Intent(this, Index_Activity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_0_100, R.anim.alpha_100_0);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            skip.setText("跳过 0");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 4999 ms remaining shows 4.
            skip.setText("跳过 " + millisUntilFinished / 1000);
        }
    }
}
