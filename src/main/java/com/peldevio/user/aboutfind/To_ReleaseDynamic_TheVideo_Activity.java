/*
 * Records a short video while the user holds a button, then passes the file on or back to the
 * caller. initBase reads the allowed length window from SPUtil and the caller's extras. On press,
 * the touch listener starts the MovieRecorderView and watches for an upward slide. On release, it
 * checks the recorded time against that window. Outcomes travel as SUCCESS, FAILURE or
 * SHOW_DIALOG1 messages to handleMsg on the shared handler, which forwards the file, returns its
 * path, asks for confirmation or restores the camera; the isMoveUp and isTimeShort flags are
 * shared among the touch listener, the finish listener and handleMsg.
 */
package com.peldevio.user.aboutfind;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevio.user.BaseNormalActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_ProCommentVideo_Activity;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.view.MovieRecorderView;

import java.io.File;
import java.io.IOException;

public class To_ReleaseDynamic_TheVideo_Activity extends BaseNormalActivity {
	Context ctx;
	// 相机录制界面
	MovieRecorderView mrv_record;
	TextView tv_pressToRecord;
	private TextView tv_cancle;
	ImageView iv_upToCancle;
	/**
	 * Lower and upper recording bounds; getTimeCount is compared against each of them multiplied
	 * by 1000.
	 */
	int min_video_size;
	int max_video_size;
	boolean isTimeShort;

	private int from;
	private long reply_id;
	private ActiveQuestion question;
	private String content;
	private long shop_id;

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_release_dynamic_thevideo);
		ctx = this;
		handler = new CommonBaseActivity.MyHandler(this);

		// Integer.parseInt throws NumberFormatException if the stored preference is not a whole
		// number; when nothing is stored, the defaults 1 and 10 apply.
		min_video_size = Integer.parseInt(SPUtil.getInstance(this).getString(
				"\u53d1\u73b0\u9875\u6700\u5c0f\u89c6\u9891\u957f\u5ea6", 1 + ""));

		max_video_size = Integer.parseInt(SPUtil.getInstance(this).getString(
				"\u53d1\u73b0\u9875\u6700\u5927\u89c6\u9891\u957f\u5ea6", 10 + ""));

		// A from value of 1 sends the video on to To_ProCommentVideo_Activity, and any other value
		// returns it as an activity result; a reply_id of 0 makes handleMsg leave out reply_id and
		// the question.
		from = getIntent().getIntExtra("from", 0);

		content = getIntent().getStringExtra("content");
		shop_id = getIntent().getLongExtra("shop_id", -1);
		reply_id = getIntent().getLongExtra("reply_id", 0);
		question = (ActiveQuestion) getIntent().getSerializableExtra("object");
	}

	@Override
	protected void initView() {
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		mrv_record = (MovieRecorderView) findViewById(R.id.mrv_record);
		iv_upToCancle = (ImageView) findViewById(R.id.iv_upToCancle);
		tv_pressToRecord = (TextView) findViewById(R.id.tv_pressToRecord);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {

		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no file or an empty file there is nothing to lose, so the screen closes at
				// once; otherwise the user must confirm, and the recorder is stopped before
				// finishing.
				if (mrv_record.getVecordFile() == null) {
					finish();
				} else {
					if (mrv_record.getmVecordFile().length() == 0) {
						finish();
					} else {
						new AlertDialog.Builder(ctx)
								.setTitle("提示")
								.setMessage("是否要放弃视频")
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										})
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												mrv_record.stop();
												dialog.dismiss();
												finish();
											}
										}).create().show();
					}
				}
			}
		});

		tv_pressToRecord.setClickable(false);

		tv_pressToRecord.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// The flags from any earlier attempt are reset before recording starts, because
				// the finish listener and handleMsg read them later.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					yDown = arg1.getRawY();
					isMoveUp = false;
					isTimeShort = false;
					tv_pressToRecord.setVisibility(View.INVISIBLE);
					iv_upToCancle.setVisibility(View.VISIBLE);
					iv_upToCancle.setImageResource(R.drawable.uptocancleother);

					mrv_record
							.record(new MovieRecorderView.OnRecordFinishListener() {
								@Override
								public void onRecordFinish() {
									// When the recorder finishes on its own, a recording that was
									// slid up is not dropped outright: SHOW_DIALOG1 asks whether
									// to send it.
									if (isMoveUp) {
										handler.sendEmptyMessage(SHOW_DIALOG1);
									} else {
										handler.sendEmptyMessage(SUCCESS);
									}
								}
							});
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
					// Example with the defaults 1 and 10: a release at 5000 is inside the window,
					// and a release at 800 counts as too short. At 10000 or more neither branch
					// runs, so the only route to SUCCESS or SHOW_DIALOG1 is then the finish
					// listener passed to record.
					if (mrv_record.getTimeCount() > min_video_size * 1000
							&& mrv_record.getTimeCount() < max_video_size * 1000) {

						// A release of valid length after sliding up discards the file and resets
						// the UI; FAILURE then stops the recorder and reopens the camera.
						if (isMoveUp) {
							iv_upToCancle.setVisibility(View.GONE);
							tv_pressToRecord.setVisibility(View.VISIBLE);
							mrv_record.setProgress(0);

							if (mrv_record.getVecordFile() != null) {
								mrv_record.getVecordFile().delete();
							}

							handler.sendEmptyMessage(FAILURE);

						} else {
							handler.sendEmptyMessage(SUCCESS);
						}

					} else if (mrv_record.getTimeCount() <= min_video_size * 1000) {

						isTimeShort = true;
						iv_upToCancle.setVisibility(View.GONE);
						tv_pressToRecord.setVisibility(View.VISIBLE);
						mrv_record.setProgress(0);

						if (mrv_record.getVecordFile() != null) {
							mrv_record.getVecordFile().delete();
						}

						handler.sendEmptyMessage(FAILURE);

						Toast.makeText(
								To_ReleaseDynamic_TheVideo_Activity.this,
								"视频录制时间太短", Toast.LENGTH_SHORT).show();
					}
				} else if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
					yMove = arg1.getRawY();
					// sliding more than 100px upwards marks the recording as cancelled
					if (yMove - yDown < -100) {
						iv_upToCancle.setImageResource(R.drawable.uptocancle);
						isMoveUp = true;
					}
				}
				// Returning true keeps the MOVE and UP events of the same gesture coming to this
				// listener.
				return true;
			}
		});

	}

	/**
	 * Raw screen Y at the press and at the latest move; raw Y grows downwards, so a negative
	 * difference means an upward slide.
	 */
	float yDown;
	float yMove;
	public boolean isMoveUp;

	/**
	 * Message codes for handleMsg; SUCCESS equals 1, which the SHOW_DIALOG1 confirm button sends
	 * as a literal.
	 */
	public final static int SUCCESS = 1;
	public final static int FAILURE = -1;
	public final static int SHOW_DIALOG1 = 2;

	@Override
	protected void initEvent() {
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case SUCCESS:
			// If the file is missing after the recorder stops, nothing else happens and the screen
			// stays open.
			File startVideo = mrv_record.getmVecordFile();
			mrv_record.stop();

			if (startVideo.exists()) {

				// Both branches start the same screen, and only a non-zero reply_id adds reply_id
				// and the question; File is Serializable, so the File object itself goes into the
				// extras.
				if (from == 1) {
					if (reply_id != 0) {
						Intent i = new Intent(To_ReleaseDynamic_TheVideo_Activity.this,
								To_ProCommentVideo_Activity.class);
						i.putExtra("content", content);
						i.putExtra("shop_id", shop_id);
						i.putExtra("reply_id", reply_id);
						i.putExtra("object", question);
						i.putExtra("video", startVideo);
						startActivity(i);
					} else {
						Intent i = new Intent(To_ReleaseDynamic_TheVideo_Activity.this,
								To_ProCommentVideo_Activity.class);
						i.putExtra("content", content);
						i.putExtra("shop_id", shop_id);
						i.putExtra("video", startVideo);
						startActivity(i);

					}
					finish();
				} else {
					// In this case the caller receives the absolute path with result code 0x6301,
					// which is 25345.
					Intent intent = new Intent();
					intent.putExtra("video", startVideo.getAbsolutePath());
					setResult(0x6301, intent);
					finish();
				}
			}

			break;

		case FAILURE:
			mrv_record.stop();
			// re-open the camera preview after a cancelled or too short recording
			if (isMoveUp || isTimeShort) {
				try {
					mrv_record.initSurfaceHolder();
					mrv_record.initCamera();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			break;

		// Confirming sends message 1, which is SUCCESS; cancelling sends FAILURE after 500 ms, and
		// since isMoveUp is still true, that reopens the camera.
		case SHOW_DIALOG1:
			new AlertDialog.Builder(ctx)
					.setTitle("提示")
					.setMessage("是否要发送视频?")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									handler.sendEmptyMessageDelayed(FAILURE, 500);
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									handler.sendEmptyMessage(1);
									dialog.dismiss();
								}
							}).create().show();
			break;

		case 4:
			mrv_record.stop();
			Toast.makeText(
					To_ReleaseDynamic_TheVideo_Activity.this, "lalalalalalla", Toast.LENGTH_SHORT).show();
			LogTM.I("time=" + mrv_record.getTimeCount());
			break;

		}

	}

	@Override
	public void onBackPressed() {
		// Same rule as the cancel button: close at once unless a non-empty recording exists, and
		// ask first if one does.
		if (mrv_record.getVecordFile() == null) {
			finish();
		} else {
			if (mrv_record.getmVecordFile().length() == 0) {
				finish();
			} else {
				new AlertDialog.Builder(ctx)
						.setTitle("提示")
						.setMessage("是否要放弃视频")
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										mrv_record.stop();
										dialog.dismiss();
										finish();
									}
								}).create().show();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The recorder is stopped whenever the activity saves its state, such as when it leaves
		// the foreground.
		mrv_record.stop();
	}
}
