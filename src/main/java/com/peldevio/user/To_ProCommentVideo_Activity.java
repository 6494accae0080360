/*
 * Previews a recorded video for a product comment, which may be a reply, and hands the comment
 * back through EventBus. initBase reads the text, ids, question and video file from the intent.
 * initData sizes and loops the video and saves a PNG thumbnail of one frame under an "imvideo"
 * folder on external storage. Release posts a MyEvent of type COMMENT_PRODUCT_VIDEO carrying these
 * values and closes the screen. Cancel asks first, then deletes the video file and closes.
 */
package com.peldevio.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 产品详情-去往产品评论视频界面
 *
 */
public class To_ProCommentVideo_Activity extends BaseActivity{
	VideoView v_video;
	File video;

	private MediaController controller;

	/**
	 * Set only when the video file exists. Otherwise it stays null and is sent as null in the
	 * release event.
	 */
	File thumbImage;

	long shop_id,reply_id;
	private TextView tv_cancle,tv_release,tv_reply_username;
	EditText et_content;
	private String content;

	ActiveQuestion question;

	@Override
	protected void handleMsg(Message msg) {
		// No messages are handled here
		int what = msg.what;
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_product_detail_comment_video);
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		shop_id = intent.getLongExtra("shop_id", -1);
		// 0 means "not a reply". initData tests for it together with a null question.
		reply_id = intent.getLongExtra("reply_id", 0);
		question = (ActiveQuestion) intent.getSerializableExtra("object");
		video = (File) intent.getSerializableExtra("video");
		handler = new MyHandler(this);
	}

	@Override
	protected void initData() {
		// The reply label is shown only when both a reply id and a question came in. Prefilled
		// content is used only in that case.
		if (reply_id == 0 || question == null) {
			tv_reply_username.setVisibility(View.GONE);
		} else {
			//说明是回复
			tv_reply_username.setText("回复 " + question.getUser_name());
			if (!TextUtils.isEmpty(content)) {
				et_content.setText(content);
			}
		}
		if(video.exists()){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_video.getLayoutParams();
			// The width is two fifths of the screen width less 13dp, and the height keeps a 4:3
			// ratio. For example, a 1080px screen at density 3 gives (1080-39)*2/5 = 416px wide
			// and 312px high, using integer division.
			params.width = (DisplayUtil.getScreenMetrics(this).x - MyUtil.dip2px(this, 13))*2/5;
			params.height = params.width*3/4;
			v_video.setLayoutParams(params);
			v_video.setVideoPath(video.getAbsolutePath());
			// controller is created in initEvent and must exist before this runs.
			v_video.setMediaController(controller);
			controller.setMediaPlayer(v_video);
			v_video.requestFocus();
			v_video.start();

			//get thumb image
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(video.getAbsolutePath());
			// With no time argument the retriever picks a representative frame. It is released
			// right after, whether or not that succeeds.
			Bitmap bitmap = mmr.getFrameAtTime();
			try {
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The thumbnail reuses the video's name with ".mp4" changed to ".png", for example
			// clip.mp4 becomes clip.png.
			thumbImage = new File(Environment.getExternalStorageDirectory() + File.separator +"imvideo"+File.separator+ video.getName().replace(".mp4", ".png"));
			ImageTools.BitmapToFile(bitmap, thumbImage.getAbsolutePath());
		}
	}

	@Override
	protected void initEvent() {
		controller = new MediaController(this);
	}

	@Override
	protected void initListener() {
		v_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Restarts playback when it ends, so the preview loops.
				v_video.start();
			}
		});

		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(To_ProCommentVideo_Activity.this)
				.setTitle("提示").setMessage("要放弃评论吗??")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The recorded file is deleted only when the user confirms giving up.
						// Choosing cancel keeps it.
						if (video != null && video.exists()) {
							video.delete();
						}
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
			}
		});

		tv_release.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the box at click time and shadows the field, so edits made after the
				// prefill are the ones posted.
				String content = et_content.getText().toString();
				MyEvent event = new MyEvent(MyEvent.COMMENT_PRODUCT_VIDEO);
				event.datas.put("content", content);
				event.datas.put("shop_id", shop_id);
				event.datas.put("reply_id", reply_id);
				event.datas.put("question", question);
				event.datas.put("video", video);
				event.datas.put("thumbImage", thumbImage);
				EventBus.getDefault().post(event);
				finish();
			}
		});

	}

	@Override
	protected void initView() {
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		tv_release = (TextView) findViewById(R.id.tv_release);
		tv_reply_username = (TextView) findViewById(R.id.tv_reply_username);
		et_content = (EditText) findViewById(R.id.et_content);
		v_video = (VideoView) findViewById(R.id.video);
	}

	
}
