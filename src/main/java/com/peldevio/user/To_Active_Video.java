/*
 * Shows one activity's video page: a header image, the video cover, title, description and
 * counters, a paged list of related videos, and the first few comments, with praise, play and
 * share actions. initEvent reads the active_id extra and initData checks the network before
 * sending requests through HttpRequestUtils with this screen's handler. Replies are handled in
 * handleMsg as Messages keyed by msg.what, and msg.obj is parsed with DataManager into model
 * objects. The parsed Active is the shared state that the share and play paths read, so those
 * paths return early until the info reply has arrived. Praise changes posted on EventBus update
 * the same views as the praise reply does.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qqconnect.sample.common.BaseUiListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldevio.user.adapter.ActiveVideo_Question_Adapter;
import com.peldevio.user.adapter.Active_MoreVideo_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.Active_Video_Info;
import com.peldevio.user.model.ImageInfo;
import com.peldevio.user.model.PraiseChange_Info;
import com.peldevio.user.view.MyListView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class To_Active_Video extends BaseNetActivity {

	@Override
	protected void initBase() {
		// The layout is added before anything else because initView looks up its views by id.
		addLayout(R.layout.activity_active_video);
		ctx = this;
		// Registering makes onEventMainThread receive PraiseChange_Info events posted elsewhere in
		// the app.
		EventBus.getDefault().register(this);
		// All request replies are sent to this handler, which is why each request call below
		// passes it.
		handler = new CommonBaseActivity.MyHandler(this);
	}

	/**
	 * Stays null until a what-0 message carries the activity info; handleMsg and the play click
	 * check for null before using it.
	 */
	Active active;
	private ImageView img_head;// 头部图片
	private TextView txt_title;// 标题
	private TextView txt_description;// 描述
	private TextView txt_more;// 更多简介
	private TextView txt_play_num;// 播放次数
	private TextView txt_like_num;// 喜欢人数
	private TextView txt_transmit_num;// 转发次数
	private TextView txt_more_video;// 更多视频
	private ImageView img_video_first; // 视频的第一帧
	private MyListView lv_video;// 视频列表

	private ImageView img_praise;// 点赞
	private MyListView lv_comment;// 问题列表
	private View txt_look_more_comment;// 查看更多评论
	private View txt_comment; // 写评论
	private Active_MoreVideo_Adapter videoAdapter;
	private ActiveVideo_Question_Adapter active_Question_Adapter;
	private PullToRefreshScrollView sc;
	ArrayList<ActiveQuestion> questionList;
	List<Active_Video_Info> videoList;
	/**
	 * Filled asynchronously by Glide in setData; until that load finishes, the share cases pass
	 * null for the image.
	 */
	Bitmap shareBitmap;

	/**
	 * Shared by the pull-down and pull-up listeners and by the what-1 branch, which clears the
	 * list only when this is 1. For example, after two pull-ups page is 3 and the reply is
	 * appended behind the first 20 videos.
	 */
	int page = 1;// 第一页
	int pageCount = 10;// 每页显示的数目

	Context ctx;
	HttpRequestUtils httpRequestUtils;

	/**
	 * These codes are chosen to differ from the small what values 0 to 7, so a single switch can
	 * tell each reply apart.
	 */
	public static final int CODE_TOP_IMAGE = 45632;
	public static final int CODE_PRAISE = 98;
	public static final int CODE_PLAY_VIDEO = 45633;

	@Override
	protected void initView() {
		sc = (PullToRefreshScrollView) findViewById(R.id.sc);
		txt_look_more_comment = findViewById(R.id.txt_look_more_comment);
		txt_comment = findViewById(R.id.txt_comment);
		lv_comment = (MyListView) findViewById(R.id.lv_comment);
		lv_video = (MyListView) findViewById(R.id.lv_video);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_description = (TextView) findViewById(R.id.txt_description);
		txt_more = (TextView) findViewById(R.id.txt_more);
		txt_play_num = (TextView) findViewById(R.id.txt_play_num);
		txt_like_num = (TextView) findViewById(R.id.txt_like_num);
		txt_transmit_num = (TextView) findViewById(R.id.txt_transmit_num);
		txt_more_video = (TextView) findViewById(R.id.txt_more_video);
		img_video_first = (ImageView) findViewById(R.id.img_video_first);

		img_praise = (ImageView) findViewById(R.id.img_praise);
		img_head = (ImageView) findViewById(R.id.img_head);
	}

	@Override
	protected void initEvent() {
		showLeft(1).setImageResource(R.drawable.ico_return_black);
		showOther(R.drawable.icon_share);
		// A missing extra leaves active_id at -1, and that value is still sent with every request.
		active_id = getIntent().getLongExtra("active_id", -1);
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The comment list is fetched again only when the returned result has status 200 and a
		// non-empty "result" extra. It uses the same arguments as getData, so the list is replaced
		// rather than extended.
		if (resultCode == 200 && data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
			httpRequestUtils.requestActiveCommentList(handler, 1, 3, active_id);
		}
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setCallBack_Other(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showShareDialog(ctx, handler);
			}
		});

		setCallBack_TryAgain(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retrying repeats the network check, so the bad-net view stays visible while the
				// connection is still down.
				initData();
			}
		});
		sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Resetting to page 1 makes the what-1 reply clear the video list instead of
				// appending to it.
				page = 1;
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The dialog is dismissed at the end of the what-1 branch, once the next page has
				// been merged.
				RoundProcessDialog.showRoundProcessDialog(ctx);
				page++;
				httpRequestUtils.requestMoreVideo(handler, active_id, page, pageCount, 1);
			}
		});

		txt_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, To_LightDetail_Activity.class);
				intent.putExtra("fromActive", true);
				intent.putExtra("active_id", active_id);
				startActivity(intent);
			}
		});
		img_praise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Praise requires a logged-in user; otherwise the fast-login screen opens and no
				// request is sent.
				if (KApplication.loginInfo == null)
					User_FastLogin_Activity.actionStart(ctx, 1);

				else {
					httpRequestUtils.requestActiveVideoPraise(handler, active_id, CODE_PRAISE);
				}

			}
		});
		img_video_first.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (active == null)
					return;
				// The play is recorded before the player opens; the CODE_PLAY_VIDEO reply replaces
				// the play count text with msg.obj.
				httpRequestUtils.requestRecordVideoPlay(handler, active.getVideo_id(), CODE_PLAY_VIDEO);
				To_Play_Video_Activity.actionstart(ctx, active);
			}
		});

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing null for both the question id and the user name opens the comment screen
				// without a selected question.
				To_ActiveVideoComment_Activity.actionstart(To_Active_Video.this, null, null, active_id);
			}
		};
		txt_comment.setOnClickListener(onClickListener);
		txt_look_more_comment.setOnClickListener(onClickListener);

		lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes questionList directly, because that list is the one the
				// comment adapter holds.
				To_ActiveVideoComment_Activity.actionstart(To_Active_Video.this, questionList.get(position).getId(),
						questionList.get(position).getUser_name(), active_id);
			}
		});
		lv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opening a related video starts a new instance of this screen with that video's
				// active id.
				actionStart(ctx, videoList.get(position).getActive_id());
			}
		});
	}

	@Override
	protected void initData() {
		if (!NetUtil.isNetworkConnected(ctx)) {
			showBadNet();
		} else {
			// The header image is requested only here and not in getData, so pull-to-refresh
			// reloads it as well.
			httpRequestUtils.requestHomeTopImage(handler, CODE_TOP_IMAGE);
			getData();
		}

	}

	/**
	 * Sends three independent requests whose replies can arrive in any order. The video request
	 * uses the current page, and the comment request always asks for the first three comments.
	 */
	private void getData() {
		httpRequestUtils.requestActiveInfo(handler, active_id);
		httpRequestUtils.requestMoreVideo(handler, active_id, page, pageCount, 1);
		httpRequestUtils.requestActiveCommentList(handler, 1, 3, active_id);
	}

	/**
	 * Must only run after active has been set; every field read here comes from it.
	 */
	protected void setData() {

		// 预加载分享用的缩略图
		Glide.with(this).load(active.getShare_small_image()).asBitmap().into(new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				shareBitmap = resource;
			}
		});
		Glide.with(this).load(active.getImage_url()).into(img_video_first);
		txt_title.setText(active.getTitle());
		txt_description.setText(active.getContent());
		// The "more" link is shown only when has_detail equals 1; any other value hides it.
		if (active.getHas_detail() == 1)
			txt_more.setVisibility(View.VISIBLE);
		else
			txt_more.setVisibility(View.GONE);
		txt_play_num.setText("播放 " + active.getPlay_count() + "次");
		txt_like_num.setText(active.getPraise() + "人" + " " + "喜欢");
		txt_transmit_num.setText(active.getForward_count() + "次" + " " + "转发");
		// The title bar text is the description of the type that matches video_type.
		SetTitle(Active.Type.getType(active.getVideo_type()).getDes());
		// The cover is loaded into the view returned by ImageTools, which is given the video's
		// width and height. The same shape_background drawable is shown while loading, on error
		// and when the URL is null.
		Glide.with(To_Active_Video.this).load(active.getVideo_image_url()).fallback(R.drawable.shape_background)
				.error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
				.into(ImageTools.getAdjustBoundsImageView(ctx, img_video_first, 0, 1, active.getVideo_width(),
						active.getVideo_height()));
		img_praise.setSelected(active.getIs_praised() == 1 ? true : false);
	}

	@Override
	protected void handleMsg(Message msg) {
		// Any reply hides the bad-net view and ends the pull-to-refresh animation, whichever
		// request it answers.
		hideBadNet();
		sc.onRefreshComplete();
		// Share actions (what 3 to 7) need the title, content and share URL from active, so they
		// are ignored until it has loaded.
		if (active == null && msg.what >= 3 && msg.what <= 7)
			return;
		switch (msg.what) {
		case 3:// 微信朋友圈

			ShareLoginUtils.shareWeb(ctx, active.getShare_url(), shareBitmap, active.getTitle(), active.getContent(),
					false);
			break;

		case 4:// 微信好友

			ShareLoginUtils.shareWeb(ctx, active.getShare_url(), shareBitmap, active.getTitle(), null, true);
			break;

		case 5:// 新浪
			// Both the image and the last argument receive the preloaded shareBitmap.
			ShareLoginUtils.weiboMessage(this, active.getContent(), shareBitmap, active.getShare_url(), 1, "MY DREAM",
					active.getTitle(), shareBitmap);
			break;
		case 6:// 空间
			ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), active.getShare_url(),
					active.getShare_small_image(), new BaseUiListener() {

						@Override
						public void success(Object response) {

						}
					}, true);
			break;

		case 7:// 好友
			ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), active.getShare_url(),
					active.getShare_small_image(), new IUiListener() {

						@Override
						public void onError(UiError uiError) {
							LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorDetail + "--" + uiError.errorMessage);

						}

						@Override
						public void onCancel() {
							LogTM.I("取消了");
						}

						@Override
						public void onComplete(Object response) {
							LogTM.I("分享错成功");
						}
					}, false);
			break;

		case 0:

			// A null payload is treated as no activity, and the whole video block is hidden.
			if (msg.obj != null) {
				DataManager<Active> dataManager = new DataManager<Active>(Active.class);
				active = dataManager.load_Obj(msg.obj.toString());
				setData();
			} else {
				findViewById(R.id.ll_video_active).setVisibility(View.GONE);
			}

			break;

		case 1:
			DataManager<Active_Video_Info> dataManager_2 = new DataManager<Active_Video_Info>(Active_Video_Info.class);
			List<Active_Video_Info> list = dataManager_2.load_Arr(msg.obj.toString());
			// The list is created once and kept, so the adapter built from it continues to see
			// later changes.
			if (videoList == null) {
				videoList = new ArrayList<Active_Video_Info>();
			}
			if (page == 1) {
				videoList.clear();
			}
			videoList.addAll(list);
			if (videoAdapter == null) {
				videoAdapter = new Active_MoreVideo_Adapter(ctx, videoList);
				lv_video.setAdapter(videoAdapter);
			} else {
				videoAdapter.notifyDataSetChanged();
			}
			if (videoList.size() == 0) {
				txt_more_video.setVisibility(View.GONE);
			} else {
				txt_more_video.setVisibility(View.VISIBLE);
			}
			RoundProcessDialog.dismissRoundProcessDialog();
			break;
		case 2:
			try {
				DataManager<ActiveQuestion> dataManager_3 = new DataManager<ActiveQuestion>(ActiveQuestion.class);
				List<ActiveQuestion> list_question = dataManager_3.load_Arr(((JSONObject) msg.obj).getString("list"));
				if (questionList == null)
					questionList = new ArrayList<ActiveQuestion>();
				// Comments are always replaced rather than appended, because every request asks
				// for the first page only.
				questionList.clear();
				questionList.addAll(list_question);

				if (active_Question_Adapter == null) {
					active_Question_Adapter = new ActiveVideo_Question_Adapter(ctx, questionList);
					lv_comment.setAdapter(active_Question_Adapter);
				} else {
					active_Question_Adapter.notifyDataSetChanged();
				}
				// With fewer than three comments there is nothing more to view, so the
				// write-comment entry is shown instead. Three or more switch to the look-more
				// link.
				if (questionList.size() < 3) {
					txt_look_more_comment.setVisibility(View.GONE);
					txt_comment.setVisibility(View.VISIBLE);
				} else {
					txt_comment.setVisibility(View.GONE);
					txt_look_more_comment.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case CODE_TOP_IMAGE:
			if (msg.obj != null) {
				DataManager<ImageInfo> dataManager_4 = new DataManager<ImageInfo>(ImageInfo.class);
				ImageInfo imageInfo = dataManager_4.load_Obj(msg.obj.toString());
				if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getImg_url())) {
					Glide.with(this).load(imageInfo.getImg_url()).into(img_head);
				}
			}
			break;

		case CODE_PRAISE:
			if (msg.obj != null) {
				DataManager<PraiseChange_Info> dataManager_5 = new DataManager<PraiseChange_Info>(PraiseChange_Info.class);
				PraiseChange_Info praiseChange_Info = dataManager_5.load_Obj(msg.obj.toString());
				// The icon, the cached flag in active and the like count are all updated from the
				// reply, keeping active in step for later reads.
				img_praise.setSelected(praiseChange_Info.getIs_praised() == 1 ? true : false);
				if (active != null)
					active.setIs_praised(praiseChange_Info.getIs_praised());
				txt_like_num.setText(praiseChange_Info.getPraise() + "人" + " " + "喜欢");
			}
			break;
		case CODE_PLAY_VIDEO:
			if (msg.obj != null) {
				txt_play_num.setText("播放 " + msg.obj.toString() + "次");
			}
			break;

		default:
			break;
		}
	}

	long active_id;

	/**
	 * Use this to open the screen, because initEvent reads the id from the "active_id" extra set
	 * here.
	 */
	public static void actionStart(Context ctx, long active_id) {
		Intent i = new Intent(ctx, To_Active_Video.class);
		i.putExtra("active_id", active_id);
		ctx.startActivity(i);
	}

	/**
	 * Because of the MainThread suffix, EventBus calls this on the UI thread, so the views can be
	 * touched directly. It applies the same three updates as the CODE_PRAISE reply.
	 */
	public void onEventMainThread(PraiseChange_Info praiseChange_info) {
		img_praise.setSelected(praiseChange_info.getIs_praised() == 1 ? true : false);
		if (active != null)
			active.setIs_praised(praiseChange_info.getIs_praised());
		txt_like_num.setText(praiseChange_info.getPraise() + "人" + " " + "喜欢");
	}

}
