/*
 * Shows the paged comment list for one activity item identified by active_id, and lets a logged-in
 * user post a comment or a reply, with an optional picture, or praise a comment. initBase must run
 * before initData and the listeners, because it reads the id and creates the request helper, the
 * list and the handler that every request reports back to. Server responses arrive in handleMsg,
 * keyed by msg.what: code 2 fills the list, code 0 rebroadcasts a praised item, and codes 100 and
 * 1000 reset the input and reload page one. The shared fields reply_id and thumbImage decide what
 * the send button posts. The picture picker, the delete button and a successful send all rewrite
 * thumbImage.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.Active_Question_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.icallBack.ICallBack_ItemPraiseClick;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.view.InputWithEmoji_View;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class To_Active_Comment_Activity extends BaseActivity {

	public static final int RESULT_VIDEO_RELEASE = 25345;
	List<com.peldevio.user.model.ActiveQuestion> commentList;
	private Active_Question_Adapter active_Commend_Adapter;
	ActiveQuestion activeComment;
	private PullToRefreshListView plv;
	private static final int PAGE_COUNT = 10;
	/**
	 * One-based page index. It is reset to 1 on pull-down and after a post, and increased on
	 * pull-up.
	 */
	int page = 1;
	private ImageView iv_camera, img_del, iv_album;

	/**
	 * A reply_id of -1 means the next send is a top-level comment. Any other value is the id of
	 * the comment being replied to.
	 */
	long active_id, reply_id;
	private Active active;
	HttpRequestUtils httpRequestUtils;
	// 输入框布局
	RelativeLayout rl_send_question, rl_img_comment;
	InputWithEmoji_View layout_comment;
	EditText et_input;
	private LinearLayout ll_other;

	ImageView img_pic;
	private View ll_emptyview;
	/**
	 * Cached picture file attached to the next send; null means no picture.
	 */
	File thumbImage;


	/**
	 * 跳入
	 * 
	 * @param context
	 */
	public static void actionstart(Context context, long active_id) {
		Intent intent = new Intent(context, To_Active_Comment_Activity.class);
		// The key "active_id" must match the getLongExtra key read in initBase.
		intent.putExtra("active_id", active_id);
		context.startActivity(intent);
	}

	private void setAdapterListener() {
		active_Commend_Adapter
				.setCallBack_ItemPraiseClick(new ICallBack_ItemPraiseClick() {

					@Override
					public void itemPraiseClick(Object obj, View view) {
						// Only a logged-in user with a non-negative id may praise; anyone else is
						// sent to the fast-login screen.
						if (KApplication.loginInfo != null
								&& KApplication.loginInfo.getId() >= 0) {
							activeComment = (ActiveQuestion) obj;
							// Only a click on the tv_comment_count view sends a praise request,
							// for the clicked comment's id.
							switch (view.getId()) {
							case R.id.tv_comment_count:
								httpRequestUtils.requestActivePraise(handler,
										activeComment.getId());
								break;

							default:
								break;
							}
						} else {
							User_FastLogin_Activity.actionStart(
									To_Active_Comment_Activity.this,
									Integer.valueOf(1));
						}
					}
				});
	}

	@Override
	protected void handleMsg(Message msg) {
		// Called for every message, so the pull indicator stops whichever response arrives.
		plv.onRefreshComplete();
		switch (msg.what) {
		
		case 0:
			DataManager<Active> dataManager = new DataManager<Active>(
					Active.class);
			// Parses the response string into an Active and broadcasts it as an ACTIVE_PRAISE
			// event.
			active = dataManager.load_Obj(msg.obj.toString());
			MyEvent event = new MyEvent(MyEvent.ACTIVE_PRAISE);
			event.data = active;
			EventBus.getDefault().post(event);
			break;

		case 2:
			try {
				if (msg.obj != null) {
					JSONObject response = (JSONObject) msg.obj;
					List<ActiveQuestion> list = new DataManager<ActiveQuestion>(
							ActiveQuestion.class).load_Arr(response
							.getString("list"));
					// Page 1 replaces the list and later pages append to it. For example, a
					// pull-up after a first page of 10 sets page to 2 and appends up to 10 more,
					// giving up to 20 rows.
					if (page == 1) {
						commentList.clear();
					}
					commentList.addAll(list);

					// The adapter is created on the first list response. The praise listener is
					// attached only then, because setAdapterListener needs a non-null adapter.
					if (active_Commend_Adapter == null) {
						active_Commend_Adapter = new Active_Question_Adapter(
								context, commentList);
						plv.setAdapter(active_Commend_Adapter);
						setAdapterListener();
					} else {
						active_Commend_Adapter.notifyDataSetChanged();
					}
					
					// Swaps the list for the empty-state view when no comments are held.
					if(commentList.size() == 0){
						plv.setVisibility(View.GONE);
						ll_emptyview.setVisibility(View.VISIBLE);
					}else{
						ll_emptyview.setVisibility(View.GONE);
						plv.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Codes 1000 and 100 run the same steps: clear the input, delete the attached picture,
		// reload page 1 and broadcast ACTIVE_PRODUCT.
		case 1000:
			layout_comment.setText("");
			layout_comment.clearFocus();
			page = 1;
			if (thumbImage != null && thumbImage.exists()) {
				thumbImage.delete();
			}
			thumbImage = null;
			httpRequestUtils.requestActiveCommentList(handler, page,
					PAGE_COUNT, active_id);
			EventBus.getDefault().post(new MyEvent(MyEvent.ACTIVE_PRODUCT));
			break;

		case 100:
			layout_comment.setText("");
			layout_comment.clearFocus();
			page = 1;	
			if (thumbImage != null && thumbImage.exists()) {
				thumbImage.delete();
			}
			thumbImage = null;
			httpRequestUtils.requestActiveCommentList(handler, page,
					PAGE_COUNT, active_id);
			EventBus.getDefault().post(new MyEvent(MyEvent.ACTIVE_PRODUCT));

			break;
		default:
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_mycomments);
		// Defaults to -1 if the starting intent carries no id.
		active_id = getIntent().getLongExtra("active_id", -1);

		httpRequestUtils = new HttpRequestUtils(this);
		commentList = new ArrayList<ActiveQuestion>();
		handler = new MyHandler(this);
		// Starts in new-comment mode.
		reply_id = -1;
	}

	@Override
	protected void initData() {
		httpRequestUtils.requestActiveCommentList(handler, page, PAGE_COUNT,
				active_id);
	}

	@Override
	protected void initEvent() {
		showLeft(1);
		SetTitle("评论");
		showOther(R.drawable.pro_comment);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Subtracts one from the position, treating position 0 as the list's header row
				// rather than a comment.
				com.peldevio.user.model.ActiveQuestion item = commentList
						.get(position - 1);
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context,
							Integer.valueOf(1));
				} else {
					showInput();
					rl_send_question.setVisibility(View.VISIBLE);
					layout_comment.setHint("回复 " + item.getUser_name() + ":");
					// Switches the next send into reply mode for the tapped comment.
					reply_id = item.getId();
				}
			}
		});
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				initData();
			}
		});
		plv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change closes the keyboard and hides the input bar.
				closeInput();
				rl_send_question.setVisibility(View.GONE);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		layout_comment.setOnReleaseListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context,
							Integer.valueOf(1));
				} else {
					String comment_content = MyUtil.getTextStr(et_input);
					// A send needs either text or an attached picture.
					if (TextUtils.isEmpty(comment_content) && thumbImage == null) {
						MessageShow("请输入评论");
					} else {
						// reply_id picks between a top-level comment and a reply to a comment.
						if (reply_id == -1) {
							httpRequestUtils.requestActiveComment(handler, thumbImage,
									active_id, comment_content);
						} else {
							httpRequestUtils.requestCommentFeedback(handler,
									reply_id, thumbImage,
									comment_content, active_id);
						}
						// The bar is hidden as soon as the request is dispatched. Its text is
						// cleared only when code 100 or 1000 arrives.
						rl_img_comment.setVisibility(View.GONE);
						rl_send_question.setVisibility(View.GONE);
					}
				}
			}
		});

		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (KApplication.loginInfo == null) {
					MessageShow("您未登录,不能评论!");
					User_FastLogin_Activity.actionStart(context,
							Integer.valueOf(1));
				} else {
					showInput();
					rl_send_question.setVisibility(View.VISIBLE);
					layout_comment.setHint("我来评论");
					// Resets to new-comment mode, so an earlier reply target is not reused.
					reply_id = -1;
				}
			}
		});

		iv_camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TAKE_PICTURE(false);
			}
		});

		iv_album.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CHOOSE_PICTURE(false);
			}
		});

		img_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletes the cached file and clears the field so the next send carries no
				// picture.
				if (thumbImage != null && thumbImage.exists()) {
					thumbImage.delete();
				}
				thumbImage = null;
				rl_img_comment.setVisibility(View.GONE);
			}
		});

		setCallBack_PicturePicker(new ICallBack_PicturePicker() {

			@SuppressLint("NewApi")
			@Override
			public void postExec(File tempFile, Bitmap bitmap) {
				// A null bitmap is ignored, which keeps any earlier picture.
				if (bitmap != null) {
					rl_img_comment.setVisibility(View.VISIBLE);
					img_pic.setImageBitmap(bitmap);
					// 缓存到文件
					File myCacheDir = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "mydream_pro_comment_img" + File.separator);
					if (!myCacheDir.exists()) {
						myCacheDir.mkdirs();
					}
					// Uses one fixed file name, so each new pick overwrites the previous picture;
					// at most one picture is attached.
					thumbImage = new File(myCacheDir + File.separator
							+ "comment.jpg");
					if (thumbImage.exists()) {
						thumbImage.delete();
					}
					ImageTools.BitmapToFile(bitmap, thumbImage.getAbsolutePath());
				}
			}
		});
	}

	@Override
	protected void initView() {
		plv = (PullToRefreshListView) findViewById(R.id.lv);
		// BOTH enables pull-down (reload page 1) and pull-up (next page), which the
		// OnRefreshListener2 in initListener handles.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		rl_send_question = (RelativeLayout) findViewById(R.id.rl_send_question);
		layout_comment = (InputWithEmoji_View) findViewById(R.id.layout_comment);
		layout_comment.setHint("我来评论");
		et_input = layout_comment.getEditTextView();
		rl_send_question.setVisibility(View.GONE);
		iv_camera = (ImageView) findViewById(R.id.iv_camera);
		iv_album = (ImageView) findViewById(R.id.iv_album);
		ll_other = (LinearLayout) findViewById(R.id.ll_other);

		img_pic = (ImageView) findViewById(R.id.img_pic);
		img_del = (ImageView) findViewById(R.id.img_del);
		rl_img_comment = (RelativeLayout) findViewById(R.id.rl_img_comment);
		rl_img_comment.setVisibility(View.GONE);

		ll_other.setVisibility(LinearLayout.VISIBLE);
		
		ll_emptyview = findViewById(R.id.ll_emptyview);
		ImageView img_empty = (ImageView) findViewById(R.id.img_empty);
		img_empty.setImageResource(R.drawable.ico_empty_comment);
		TextView tv_noplan = (TextView) findViewById(R.id.tv_noplan);
		tv_noplan.setText("快来抢沙发哟~");
		findViewById(R.id.iv_dv).setVisibility(View.GONE);
	}

	/**
	 * Shows the input view, focuses its text field and opens the keyboard. Callers also make
	 * rl_send_question visible themselves.
	 */
	public void showInput() {
		layout_comment.setVisibility(View.VISIBLE);
		et_input.requestFocus();
		openInput();
	}
}
