/*
 * Shows a paged, pull-to-refresh list of comments for one shop and lets a logged-in user post a
 * comment or a reply, with optional photo or video attachments. Replies to the requests made
 * through HttpRequestUtils come back as Messages to handleMsg, which tells them apart by the
 * request flag. The shared fields shop_id, type, reply_id, currentPosition, video and thumbImage
 * describe the post being written. The send button reads them to choose between a comment and a
 * reply. A successful post clears them, deletes the temp files and reloads the first page.
 */
package com.peldevio.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.Pro_Commend_Adapter;
import com.peldevio.user.aboutfind.To_ReleaseDynamic_TheVideo_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.ProComment_Controller;
import com.peldevio.user.view.InputWithEmoji_View;
import com.peldevio.video.VideoPlayerManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class To_Pro_Comment_Activity extends BaseActivity {

	/**
	 * Number of comments asked for per page; each pull-up asks for the next page of this size.
	 */
	private static final int PAGE_COUNT = 10;

	private static final int FLAG = 699;

	private static final int FLAG_CANCOMMENT = 799;

	private static final int ADD_COMMENT = 999;

	private static final int ADD_REPLY = 9999;

	private View ll_emptyview;

	private PullToRefreshListView plv;

	InputWithEmoji_View layout_comment;

	RelativeLayout rl_img_comment;

	RelativeLayout rl_send_question;

	private LinearLayout ll_other;

	int page = 1;

	private Pro_Commend_Adapter pro_Commend_Adapter;

	/**
	 * Starts the screen for one shop; initBase reads the shop_id extra back, with -1 meaning it
	 * was not supplied.
	 */
	public static void actionstart(Context context, long shop_id) {
		Intent intent = new Intent(context, To_Pro_Comment_Activity.class);
		intent.putExtra("shop_id", shop_id);
		context.startActivity(intent);
	}

	HttpRequestUtils httpRequestUtils;

	List<ActiveQuestion> commentList;

	boolean canComment;

	boolean hasBuy;

	EditText et_input;

	@Override
	protected void handleMsg(Message msg) {

		// Called before the switch so that every reply, whatever its flag, stops the
		// pull-to-refresh indicator.
		plv.onRefreshComplete();
		switch (msg.what) {
		case FLAG:
			if (msg.obj != null) {
				DataManager<ActiveQuestion> dm = new DataManager<>(ActiveQuestion.class);
				List<ActiveQuestion> rDate = dm.load_Arr(msg.obj.toString());
				// On page 1 the list is replaced; on any later page the new rows are appended
				// after the ones already loaded.
				if (page == 1)
					commentList.clear();
				commentList.addAll(rDate);
				// The adapter is built once around the same commentList instance and also receives
				// scroll events; later pages only notify it of the changed data.
				if (pro_Commend_Adapter == null) {
					pro_Commend_Adapter = new Pro_Commend_Adapter(context, commentList);
					onScrollCallBack = pro_Commend_Adapter;
					plv.setAdapter(pro_Commend_Adapter);
				} else {
					pro_Commend_Adapter.notifyDataSetChanged();
				}
				// Toggles between the list and the empty-state view, so an empty first page shows
				// the empty view.
				if (commentList.size() == 0) {
					plv.setVisibility(View.GONE);
					ll_emptyview.setVisibility(View.VISIBLE);
				} else {
					ll_emptyview.setVisibility(View.GONE);
					plv.setVisibility(View.VISIBLE);
				}
			}
			break;
		case FLAG_CANCOMMENT:
			if (msg.obj != null) {
				upDataControl(msg);
			}
			break;
		// After a comment is posted, the comment permission is refreshed from the reply. The input
		// and attachment files are reset and page 1 is reloaded so the new comment appears. Other
		// screens are then notified through EventBus.
		case ADD_COMMENT:
			if (msg.obj != null) {
				upDataControl(msg);
			}
			layout_comment.setText("");
			layout_comment.clearFocus();
			page = 1;
			if (video != null && video.exists())
				video.delete();
			if (thumbImage != null && thumbImage.exists())
				thumbImage.delete();
			video = null;
			thumbImage = null;
			httpRequestUtils.requestShopCommentList(handler, shop_id, page, PAGE_COUNT, FLAG);
			EventBus.getDefault().post(new MyEvent(MyEvent.COMMENT_PRODUCT));
			break;
		// Handled the same way as ADD_COMMENT, but for a reply to an existing comment.
		case ADD_REPLY:
			if (msg.obj != null) {
				upDataControl(msg);
			}
			layout_comment.setText("");
			layout_comment.clearFocus();
			page = 1;
			if (video != null && video.exists())
				video.delete();
			if (thumbImage != null && thumbImage.exists())
				thumbImage.delete();
			video = null;
			thumbImage = null;
			httpRequestUtils.requestShopCommentList(handler, shop_id, page, PAGE_COUNT, FLAG);
			EventBus.getDefault().post(new MyEvent(MyEvent.COMMENT_PRODUCT));
			break;
		default:
			break;
		}
	}

	long shop_id;

	private ImageView iv_dv;

	ImageView iv_camera;

	ImageView iv_album;

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_mycomments);
		// -1 is the default when the extra is missing; initData then makes no requests.
		shop_id = getIntent().getLongExtra("shop_id", -1);
		httpRequestUtils = new HttpRequestUtils(this);
		commentList = new ArrayList<ActiveQuestion>();
		handler = new MyHandler(this);
		// -1 means no list row is chosen and a reply_id of 0 means a top-level comment; both start
		// in the new-comment state.
		currentPosition = -1;
		reply_id = 0l;
	}

	@Override
	protected void initData() {
		// Each load requests both the comment page and the permission flags, so pulling to refresh
		// also rechecks canComment and hasBuy.
		if (shop_id != -1) {
			httpRequestUtils.requestShopCommentList(handler, shop_id, page, PAGE_COUNT, FLAG);
			httpRequestUtils.requestCanCommentPro(handler, shop_id, FLAG_CANCOMMENT);
		}
	}

	/**
	 * Receives a finished video post through EventBus, which calls this on the main thread because
	 * initEvent registered the activity. It copies the post details from the event's map into the
	 * fields. A non-zero reply_id sends a reply, otherwise a new comment, and the result returns
	 * through handleMsg.
	 */
	public void onEventMainThread(MyEvent event) {
		if (event.eventType == MyEvent.COMMENT_PRODUCT_VIDEO) {
			LogTM.I("i have recieved the event");
			Map<String, Object> map = event.datas;
			reply_id = (long) map.get("reply_id");
			final String content = (String) map.get("content");
			shop_id = (long) map.get("shop_id");
			video = (File) map.get("video");
			thumbImage = (File) map.get("thumbImage");
			if (reply_id != 0)
				httpRequestUtils.requestShopReplyAdd(handler, shop_id, reply_id, content, video, thumbImage, ADD_REPLY);
			else
				httpRequestUtils.requestShopCommentAdd(handler, shop_id, content, video, thumbImage, ADD_COMMENT);
		}
	}

	@Override
	protected void initEvent() {
		// Registration is what makes onEventMainThread receive MyEvent posts.
		EventBus.getDefault().register(this);
		showLeft(1);
		SetTitle("评论");
		showOther(R.drawable.pro_comment);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		plv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 maps the clicked row to commentList, treating the list's first row
				// as not a comment.
				ActiveQuestion activeQuestion = commentList.get(position - 1);
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context, 1);
					return;
				}
				// Without permission the action stops; a message is shown only when the user has
				// bought, otherwise it stops without a message.
				if (!canComment) {
					if (hasBuy) {
						MessageShow("感谢您的厚爱，当前评论数已超限制!");
					}
					return;
				}
				rl_send_question.setVisibility(View.VISIBLE);
				showInput();
				layout_comment.setHint("回复 " + activeQuestion.getUser_name() + ":");
				// type 2 with reply_id and currentPosition sets up a reply to this row for the
				// send button and the video button.
				type = 2;
				reply_id = activeQuestion.getId();
				currentPosition = position - 1;
			}
		});

		plv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up moves to the next page, for example from page 1 to 2, and the rows
				// that come back are appended.
				page++;
				initData();
			}
		});

		plv.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change in scroll state hides the keyboard and the input bar.
				closeInput();
				rl_send_question.setVisibility(View.GONE);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Scroll positions are passed on to the adapter once handleMsg has registered it.
				if (onScrollCallBack != null)
					onScrollCallBack.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});

		layout_comment.setOnReleaseListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context, 1);
					return;
				}
				if (!canComment) {
					if (hasBuy) {
						MessageShow("感谢您的厚爱，当前评论数已超限制!");
					}
					return;
				}
				String content = MyUtil.getTextStr(et_input);
				// An attached image lets an empty text through; text alone is also enough.
				if (TextUtils.isEmpty(content) && thumbImage == null) {
					MessageShow("请输入评论");
					return;
				}
				// type 1 posts a new comment and type 2 a reply. Any other value sends nothing,
				// but the bars below are still hidden.
				switch (type) {
				case 1:
					httpRequestUtils.requestShopCommentAdd(handler, shop_id, content, video, thumbImage, ADD_COMMENT);
					break;
				case 2:
					httpRequestUtils.requestShopReplyAdd(handler, shop_id, reply_id, content, video, thumbImage, ADD_REPLY);
					break;
				default:
					break;
				}
				rl_img_comment.setVisibility(View.GONE);
				rl_send_question.setVisibility(View.GONE);
			}
		});

		setCallBack_Other(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context, 1);
					return;
				}
				if (!canComment) {
					if (hasBuy) {
						MessageShow("感谢您的厚爱，当前评论数已超限制!");
					}
					return;
				}
				rl_send_question.setVisibility(View.VISIBLE);
				showInput();
				layout_comment.setHint("我来评论");
				// Switches the input to a new top-level comment and clears any reply target.
				type = 1;
				currentPosition = -1;
				reply_id = 0;
			}
		});

		iv_dv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(To_Pro_Comment_Activity.this, To_ReleaseDynamic_TheVideo_Activity.class);
				i.putExtra("from", 1);
				i.putExtra("content", et_input.getText().toString());
				i.putExtra("shop_id", shop_id);
				// When replying, the target comment is passed as well, taken from commentList at
				// currentPosition, which the row click set.
				if (reply_id != 0) {
					i.putExtra("reply_id", reply_id);
					i.putExtra("object", (Serializable) commentList.get(currentPosition));
				}
				startActivity(i);
			}
		});
		
		iv_camera.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TAKE_PICTURE(false);
				// clicktype records which icon opened the picker so postExec can place the preview
				// under it.
				clicktype = 1;
			}
		});
		
		iv_album.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CHOOSE_PICTURE(false);
				clicktype = 2;
			}
		});

		setCallBack_PicturePicker(new ICallBack_PicturePicker() {
			
			@SuppressLint("NewApi")
			@Override
			public void postExec(File file, Bitmap bitmap) {
				// A null bitmap leaves the preview and thumbImage unchanged.
				if(bitmap != null) {
					rl_img_comment.setVisibility(View.VISIBLE);
					img_pic.setImageBitmap(bitmap);
					int[] cameraLocation = new int[2];
					iv_camera.getLocationInWindow(cameraLocation);
					int[] albumLocation = new int[2];
					iv_album.getLocationInWindow(albumLocation);
					// place the preview under the icon that was tapped
					switch (clicktype) {
					case 1:
						// Centers the preview on the camera icon, then shifts it 40dp left. For
						// example, with 2 px per dp, an icon at x=100 with width 60 gives 100 + 30
						// - 100 + 20 = 50.
						int centerX = cameraLocation[0] + iv_camera.getMeasuredWidth() / 2 - MyUtil.dip2px(context, 50) + MyUtil.dip2px(context, 10);
						rl_img_comment.setX(centerX);
						break;
					case 2:
						int centerX_album = (albumLocation[0] + iv_album.getMeasuredWidth() / 2 - MyUtil.dip2px(context, 50) + MyUtil.dip2px(context, 10));
						rl_img_comment.setX(centerX_album);
						break;
					default:
						break;
					}
					// Every picked image is written to the same comment.jpg under external
					// storage, so a new pick replaces the previous file.
					File file_temp = new File(Environment.getExternalStorageDirectory() + File.separator + "mydream_pro_comment_img" + File.separator);
					if (!file_temp.exists()) {
						file_temp.mkdirs();
					}
					thumbImage = new File(file_temp + File.separator + "comment.jpg");
					if (thumbImage.exists()) {
						thumbImage.delete();
					}
					ImageTools.BitmapToFile(bitmap, thumbImage.getAbsolutePath());
				}
			}
		});

		img_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing the attachment deletes the temp file and clears thumbImage, so the send
				// check again needs text.
				if (thumbImage != null && thumbImage.exists()) {
					thumbImage.delete();
				}
				thumbImage = null;
				rl_img_comment.setVisibility(View.GONE);
			}
		});
	}

	private ImageView img_del;
	
	ImageView img_pic;
	
	int clicktype;

	@Override
	protected void initView() {
		plv = (PullToRefreshListView) findViewById(R.id.lv);
		plv.setMode(Mode.BOTH);

		rl_send_question = (RelativeLayout) findViewById(R.id.rl_send_question);
		layout_comment = (InputWithEmoji_View) findViewById(R.id.layout_comment);
		layout_comment.setHint("我来评论");
		et_input = layout_comment.getEditTextView();
		rl_send_question.setVisibility(View.GONE);
		iv_dv = (ImageView) findViewById(R.id.iv_dv);
		iv_camera = (ImageView) findViewById(R.id.iv_camera);
		iv_album = (ImageView) findViewById(R.id.iv_album);
		ll_other = (LinearLayout) findViewById(R.id.ll_other);
		img_pic = (ImageView) findViewById(R.id.img_pic);
		img_del = (ImageView) findViewById(R.id.img_del);
		rl_img_comment = (RelativeLayout) findViewById(R.id.rl_img_comment);
		rl_img_comment.setVisibility(View.GONE);
		ll_other.setVisibility(View.VISIBLE);
		ll_emptyview = findViewById(R.id.ll_emptyview);
		ImageView ivEmpty = (ImageView) findViewById(R.id.img_empty);
		ivEmpty.setImageResource(R.drawable.ico_empty_comment);
		TextView tvEmpty = (TextView) findViewById(R.id.tv_noplan);
		tvEmpty.setText("快来抢沙发呦~");
	}

	/**
	 * Attachments for the post being written; they are deleted and set to null after each
	 * successful post.
	 */
	File video, thumbImage;

	/**
	 * Shows the input, gives the edit text focus and opens the keyboard.
	 */
	public void showInput() {
		layout_comment.setVisibility(View.VISIBLE);
		et_input.requestFocus();
		openInput();
	}

	/**
	 * Index into commentList of the comment being replied to, or -1 when writing a new comment.
	 */
	int currentPosition;

	long reply_id;

	/**
	 * Parses the permission reply; only a value of 1 counts as true for either flag, and any other
	 * value counts as false.
	 */
	public void upDataControl(Message msg) {
		DataManager<ProComment_Controller> dm = new DataManager<ProComment_Controller>(ProComment_Controller.class);
		ProComment_Controller data = dm.load_Obj(msg.obj.toString());
		canComment = data.getCan_comment() == 1;
		hasBuy = data.getHas_buy() == 1;
	}

	/**
	 * 1 for a new comment and 2 for a reply, set by the comment button and the row click; it is 0
	 * until one of them runs.
	 */
	int type;

	public static final int RESULT_VIDEO_RELEASE = 25345;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request 2324 carrying data seeks the shared video player to the returned
		// position; any other result goes to the superclass.
		if (requestCode == 2324 && data != null) {
			int position = data.getIntExtra("position", 0);
			VideoPlayerManager.getInstance().seekTo(position);
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	OnScrollCallBack onScrollCallBack;

	/**
	 * Lets the adapter receive the list's scroll positions, which the scroll listener forwards to
	 * it.
	 */
	public interface OnScrollCallBack {

		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

	}
}
