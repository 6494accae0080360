/*
 * Shows one cashback-win post with its author, time, amount line, like count and comment list, and
 * lets a logged-in user add a comment, reply to a comment, attach a photo and toggle the like.
 * Network calls go through HttpRequestUtils with the shared handler and a message code, and
 * handleMsg routes each result by that code. The FLAG result fills cashModel and rebuilds the list
 * adapter. A successful send returns reply_FLAG, which clears the input and re-fetches with FLAG.
 * Setup runs through the base-class hooks: initBase before initView, because initView's views and
 * initListener's handlers rely on the context and handler it sets.
 */
package com.peldevio.user.crashback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.adapter.CommentAdapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.CashbackDynamicPraise;
import com.peldevio.user.model.Cashback_Dynamic_Modle;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.SpecialWinDynamicCommentViewModel;
import com.peldevio.user.view.InputWithEmoji_View;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class To_MoreComments_Activity extends BaseActivity {


	/**
	 * Last post parsed from a FLAG response; initCommentList and the list click handler read its
	 * comments, so it is null until the first load succeeds.
	 */
	Cashback_Dynamic_Modle cashModel;
	List<SpecialWinDynamicCommentViewModel> list;
	/**
	 * Read in initBase from the "myPreference" store, defaulting to 0, and sent with every comment
	 * request.
	 */
	long special_activity_id;
	/**
	 * Taken from the "winId" intent extra, defaulting to 0.
	 */
	int win_dynamic_id;

	/**
	 * Message codes passed to HttpRequestUtils and matched in handleMsg: FLAG marks a loaded post,
	 * reply_FLAG a sent comment.
	 */
	private static final int FLAG = 888;
	private static final int reply_FLAG = 999;

	private ListView lv_comment;
	private CommentAdapter adapter;

	private LinearLayout ll_others;
	
	ImageView  iv_headIma02;
	TextView  tv_nickname02,tv_commentTime02,tv_maxComment,tv_likeNum,tv_commentNum;
	ImageView  iv_comment;

	ImageView  iv_myComment_camera,iv_myComment_album;

	RelativeLayout rl_send_myComment;
	InputWithEmoji_View layout_to_comment;
	

	RelativeLayout rl_ima_comments;
	ImageView ima_pics;
	ImageView img_dels;
	EditText et_input;
	/**
	 * Photo to upload with the next comment, always the same comment.jpg path; it is set to null
	 * after a successful send.
	 */
	File thumbImage;

	private String inputContent;
	/**
	 * Id of the tapped comment; it is sent only when isReply is true, otherwise 0 is sent.
	 */
	Integer reply_id;

	private Context ctx;

	boolean isReply;//false添加评论，，true 回复评论

	HttpRequestUtils httpRequestUtils;
	/**
	 * Starts the screen without extras.
	 */
	public static void actionstart(Context context) {
		context.startActivity(new Intent(context, To_MoreComments_Activity.class));
	}
	
	
	/**
	 * Stores the trimmed input in inputContent and returns true when there is text; on blank input
	 * it shows a toast and returns false.
	 */
	final boolean  isEditEmply()
	{
		// 获取评论输入框中的内容
		inputContent = et_input.getText().toString().trim();
		
		if (inputContent.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		else
		{
			return true;
		}

	}
	@Override
	protected void handleMsg(Message msg) {

		// Each case handles the message code passed to a request, and msg.obj carries the response
		// text.
		switch (msg.what) {
		// Like-toggle result: updates the count and the selected state that marks a liked post,
		// then notifies other screens through EventBus.
		case 1000:
			if (msg.obj != null) {

				DataManager<CashbackDynamicPraise>  cashPraiseData = new DataManager<CashbackDynamicPraise>(CashbackDynamicPraise.class);
				CashbackDynamicPraise pra = cashPraiseData.load_Obj(msg.obj.toString());

				tv_likeNum.setText(pra.getPraise()+"");

				if(pra.getIs_praised() == 1)
				{
					tv_likeNum.setSelected(true);
				}
				else
				{
					tv_likeNum.setSelected(false);
				}

				EventBus.getDefault().post(new MyEvent(MyEvent.COMMENT_DYNAMIC_UPDATE));

			

			}
			break;
		// Full post with its comments; also reached after each successful send, through the
		// re-fetch in reply_FLAG.
		case FLAG:

			if (msg.obj != null) {
				DataManager<Cashback_Dynamic_Modle> cashbackData = new DataManager<Cashback_Dynamic_Modle>(Cashback_Dynamic_Modle.class);

				cashModel = cashbackData.load_Obj(msg.obj.toString());

				// 加载圆形头像
				Glide.with(ctx).load(cashModel.getPortrait()).transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
						.placeholder(R.drawable.ico_head).error(R.drawable.ico_head).fallback(R.drawable.ico_head).into(iv_headIma02);

				tv_nickname02.setText(cashModel.getUser_name());

				// Converts the server time "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd HH:mm", dropping
				// the seconds; if parsing fails, the old time text stays.
				SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				
				Date d;
				try {
					d = format.parse(cashModel.getCreate_at());
					String  datetime=new SimpleDateFormat("yyyy.MM.dd HH:mm").format(d);  
					tv_commentTime02.setText(datetime);
				} catch (ParseException e) {
					e.printStackTrace();
				}  
			
				
				
				// Builds the win line, then recolours only the winner's name.
				tv_maxComment.setText("恭喜 "+cashModel.getSort_user_id() + " 号排号者 " + cashModel.getSort_user_name() + "  获得" + cashModel.getCash_amount() + "元返现");
				SpannableStringBuilder style = new SpannableStringBuilder(tv_maxComment.getText().toString());
		        // The span runs from the end of the prefix to the end of the name: with id 12 the
		        // prefix "恭喜 12 号排号者 " has 11 characters, so a 3-letter name is coloured from
		        // index 11 to 14.
		        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0096ff")),("恭喜 "+cashModel.getSort_user_id() + " 号排号者 ").length(),("恭喜 "+cashModel.getSort_user_id() + " 号排号者 " + cashModel.getSort_user_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				tv_maxComment.setText(style); 


		        tv_likeNum.setText(cashModel.getPraise()+"");

				if(cashModel.getIs_praised() == 1)
				{
					tv_likeNum.setSelected(true);
				}
				else
				{
					tv_likeNum.setSelected(false);
				}

				tv_commentNum.setText(cashModel.getComment()+"");
				// Rebuilds the adapter from the new comment list on every load, so the list list
				// and the item-click positions stay in step.
				initCommentList();
			}
			break;
		// Send succeeded: resets the input and the photo state, then reloads the post so the new
		// comment and count appear.
		case reply_FLAG:
			// 清空输入框内容
			layout_to_comment.setText("");
			rl_ima_comments.setVisibility(View.GONE);
			thumbImage = null;
			
			httpRequestUtils.commentAndReplyList(handler, special_activity_id, win_dynamic_id, FLAG);
			
			EventBus.getDefault().post(new MyEvent(MyEvent.COMMENT_DYNAMIC_UPDATE));
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.commentlist);

		// The id of the post whose comments are loaded and sent.
		win_dynamic_id = getIntent().getIntExtra("winId", 0);

		ctx = this;

		httpRequestUtils = new HttpRequestUtils(ctx);

		// Must be set before any request, since each HttpRequestUtils call and the adapter get
		// this handler.
		handler = new CommonBaseActivity.MyHandler(this);

		SharedPreferences sharedPreferences = getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		special_activity_id = sharedPreferences.getLong("special_activity_id",
				0);
	}

	public void initCommentList() {

		// The list keeps this list object, and item clicks index it by position.
		list = cashModel.getComments();

		adapter = new CommentAdapter(ctx, list, handler);
		lv_comment.setAdapter(adapter);

	}

	@Override
	protected void initData() {
		// First load; the reply arrives in handleMsg under FLAG.
		httpRequestUtils.commentAndReplyList(handler, special_activity_id, win_dynamic_id, FLAG);

	}

	/**
	 * Which button asked for the last picture: 1 camera, 2 album; postExec uses it to place the
	 * preview, and with 0 the position is left as is.
	 */
	int cliclType = 0;
	@Override
	protected void initEvent() {
		showLeft(1);
		SetTitle("中奖评论");

		showOther(R.drawable.ico_comment);

	}

	@Override
	protected void initListener() {

		// 滚动时隐藏输入框和图片预览
		lv_comment.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Any change in scroll state hides both the input panel and the photo preview.
				rl_send_myComment.setVisibility(View.GONE);
				rl_ima_comments.setVisibility(View.GONE);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		setCallBack_Return(new OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});

		setCallBack_Other(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//评论
				isReply = false;
				
				// Without a login the user is sent to fast login and no input opens.
				if(KApplication.loginInfo == null)
				{
					MessageShow("您未登录,不能评论!");
        			User_FastLogin_Activity.actionStart(context,1);
					return;
				}
				
				// Skips the keyboard while the emoji panel is open, so the two are not shown
				// together.
				if (!layout_to_comment.isEmojiShown()) {
					showInput();
				}
				rl_send_myComment.setVisibility(View.VISIBLE);
				layout_to_comment.setHint("我来评论");

			}
		});

		iv_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//评论
				isReply = false;
				
				if(KApplication.loginInfo == null)
				{
					MessageShow("您未登录,不能评论!");
        			User_FastLogin_Activity.actionStart(context,1);
					return;
				}
				
				if (!layout_to_comment.isEmojiShown()) {
					showInput();
				}
				rl_send_myComment.setVisibility(View.VISIBLE);
				layout_to_comment.setHint("我来评论");
				
			}
		});

		iv_myComment_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 相机
				iv_myComment_camera.setFocusable(true);
				TAKE_PICTURE(false);
				cliclType = 1;

			}
		});

		iv_myComment_album.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 相册
				iv_myComment_album.setFocusable(true);
				CHOOSE_PICTURE(false);
				cliclType = 2;

			}
		});

		setCallBack_PicturePicker(new ICallBack_PicturePicker() {

			@Override
			@SuppressLint("NewApi")
			public void postExec(File outfile, Bitmap bitmap) {

				// A null bitmap leaves the preview and thumbImage unchanged.
				if (bitmap != null) {
					rl_ima_comments.setVisibility(View.VISIBLE);

					ima_pics.setImageBitmap(bitmap);

					switch (cliclType) {
					case 1:
						// Centres the preview over the tapped button, shifted left by
						// dip2px(context, 40): for x 100, width 60 and a shift of 80, the preview
						// x is 100 + 30 - 80 = 50.
						rl_ima_comments.setX(iv_myComment_camera.getX()
								+ (iv_myComment_camera.getWidth() / 2)
								- MyUtil.dip2px(context, 40));
						break;
					case 2:
						rl_ima_comments.setX(iv_myComment_album.getX()
								+ (iv_myComment_album.getWidth() / 2)
								- MyUtil.dip2px(context, 40));
						break;
					}

					// 获得保存图片的目录
					
					File path = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "mydream_pro_comment_img"
									+ File.separator);
					if (!path.exists()) {
						path.mkdirs();
					}
					thumbImage = new File(path + File.separator
							+ "comment.jpg");

					// Removes the earlier photo so the new bitmap is written to the same fixed
					// file.
					if (thumbImage.exists()) {
						thumbImage.delete();

					}

					ImageTools.BitmapToFile(bitmap,
							thumbImage.getAbsolutePath());

				}
			}

		});

		img_dels.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletes the saved file and hides the preview.
				if (thumbImage != null && thumbImage.exists()) {
					thumbImage.delete();
				}
				rl_ima_comments.setVisibility(View.GONE);
			}

		});

		layout_to_comment.setOnReleaseListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both branches send text and photo and differ only in the parent id: reply_id for
				// a reply, 0 for a new comment.
				if (isEditEmply()) {
					if (isReply) {// 回复评论
						String inputContent = MyUtil.getTextStr(et_input);
						httpRequestUtils.activityComments(handler,special_activity_id, win_dynamic_id, reply_id, inputContent, thumbImage, reply_FLAG);
					} else {
						String inputContent = MyUtil.getTextStr(et_input);
						httpRequestUtils.activityComments(handler,special_activity_id, win_dynamic_id, 0, inputContent, thumbImage, reply_FLAG);
					}
				}
			}

		});

		lv_comment.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Stored before the login check, so it holds the tapped comment's id even when the
				// login path returns.
				reply_id = list.get(position).getId();
				
				if(KApplication.loginInfo == null)
				{
					MessageShow("您未登录,不能评论!");
        			User_FastLogin_Activity.actionStart(context,1);
					return;
				}
				
				isReply = true;
				rl_send_myComment.setVisibility(View.VISIBLE);
				if (!layout_to_comment.isEmojiShown()) {
					showInput();
				}
				layout_to_comment.setHint("回复:" + list.get(position).getUser_name());

			}
		});
		
		
		tv_likeNum.setOnClickListener(new  OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles the like; the result is handled by case 1000 of handleMsg.
				httpRequestUtils.requestCashbackPraise(handler,win_dynamic_id);
				
			}
		});

	}

	@Override
	protected void initView() {

		lv_comment = (ListView) findViewById(R.id.lv_comments);
		rl_send_myComment = (RelativeLayout) findViewById(R.id.rl_send_myComment);
		// The input panel starts hidden and opens only through the comment buttons or a tap on a
		// comment.
		rl_send_myComment.setVisibility(View.GONE);
		ll_others = (LinearLayout) findViewById(R.id.ll_others);

		iv_myComment_camera = (ImageView) findViewById(R.id.iv_myComment_camera);
		iv_myComment_album = (ImageView) findViewById(R.id.iv_myComment_album);

		layout_to_comment = (InputWithEmoji_View) findViewById(R.id.layout_to_comment);
		layout_to_comment.setHint("我要评论");
		// The inner EditText; isEditEmply, showInput and the send path read the text from here.
		et_input = layout_to_comment.getEditTextView();
		
		iv_headIma02 = (ImageView) findViewById(R.id.iv_headIma02);
		tv_nickname02 = (TextView) findViewById(R.id.tv_nickname02);
		tv_commentTime02 = (TextView) findViewById(R.id.tv_commentTime02);
		tv_maxComment = (TextView) findViewById(R.id.tv_maxComment);
		tv_likeNum = (TextView) findViewById(R.id.tv_likeNum);
		tv_commentNum = (TextView) findViewById(R.id.tv_commentNum);
		
		iv_comment= (ImageView) findViewById(R.id.iv_comment);

		rl_ima_comments = (RelativeLayout) findViewById(R.id.rl_img_comments);
		ima_pics = (ImageView) findViewById(R.id.img_pics);
		img_dels = (ImageView) findViewById(R.id.img_dels);

	}

	@Override
	public void onBackPressed() {
		// Back first closes an open input panel and leaves the screen only on the next press.
		if (rl_send_myComment.getVisibility() == View.VISIBLE) {
			rl_send_myComment.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	public void showInput() {
		layout_to_comment.setVisibility(View.VISIBLE);
		et_input.requestFocus();
		// Focus is requested first so that openInput has a field to send typing to.
		openInput();
	}

}
