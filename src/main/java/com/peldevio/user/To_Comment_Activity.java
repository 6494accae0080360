/*
 * Screen for writing a new comment on an item, optionally with one picture, or a text-only reply
 * to an existing comment. The "commentID" extra decides the mode: -1 means a new comment, any
 * other value means a reply. It also sets the title, which request the publish button sends and
 * whether the photo bar can appear. A picked or captured picture is kept in the shared file field,
 * and the publish button reads it from there. The request reports back through handler, and
 * handleMsg keeps the server text in result, which finish hands back to the caller.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;

import java.io.File;

public class To_Comment_Activity extends BaseNormalActivity{
	ImageView ivComment;
	View ivDelete,ivTakePic,ivPhoto;
	EditText etComment;
	HttpRequestUtils httpRequestUtils;
	File file;
	long active_id=-1,comment_id=-1;
	private String result;
	TextView txt_num;
	/**
	 * Starts the screen with request code 1000. A boxed Long binds to the Serializable overload of
	 * putExtra, so a null id is stored as null and getLongExtra later reads it as -1, which means
	 * a new comment.
	 */
	public static void actionstart(Activity activity,Long active_slides_comment_id,long active_id){
		Intent intent = new Intent(activity, To_Comment_Activity.class);
		intent.putExtra("commentID", active_slides_comment_id);
		intent.putExtra("activeID", active_id);
		activity.startActivityForResult(intent, 1000);
	}
	@Override
	public void finish() {
		// Returns the launching intent itself, with the caller's ids still on it, plus "result".
		// The result code is 200 even when the user backs out and result is still null.
		Intent intent = getIntent();
		intent.putExtra("result", result);
		setResult(200, intent);
		closeInput();
		super.finish();
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1000:
			MessageShow("回复成功");
			// Both success codes copy the response text into result before finishing, so the
			// caller gets it through finish.
			if(msg.obj!=null){
				result = msg.obj.toString();
			}
			finish();
			break;
		case 100:
			if(msg.obj!=null){
				result=msg.obj.toString();
			}
			MessageShow("评论成功");
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_to_comment);
		httpRequestUtils=new HttpRequestUtils(context);
		handler=new MyHandler(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
		Intent intent=getIntent();
		active_id=intent.getLongExtra("activeID", -1);
		comment_id=intent.getLongExtra("commentID",-1);
		if(comment_id==-1){
			SetTitle("评论");
		}else{
		    SetTitle("回复");
		}
		showLeft(1);
		showOther("发表");
	}

	@Override
	protected void initListener() {
		setCallBack_PicturePicker(new ICallBack_PicturePicker() {
			@Override
			public void postExec(File file, Bitmap bitmap) {
				// Only the bitmap is used; the picture is re-encoded into a fixed cache file, not
				// taken from the file argument.
				if(bitmap!=null){
					ivComment.setImageBitmap(bitmap);
					ivComment.setVisibility(View.VISIBLE);
					ivDelete.setVisibility(View.VISIBLE);
					To_Comment_Activity.this.file=new File(context.getCacheDir(),"commentPic.png");
					// Removing the old file first means only the latest picture stays in cache.
					if(To_Comment_Activity.this.file.exists()){
						To_Comment_Activity.this.file.delete();
					}
					ImageTools.BitmapToFile(bitmap, To_Comment_Activity.this.file.getAbsolutePath());
				}
			}
		});
		setCallBack_Return(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setCallBack_Other(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = MyUtil.getTextStr(etComment);
				// Publishing needs text or a picture file that still exists. After the delete
				// button removes the file, text is required again.
				if(TextUtils.isEmpty(content)&&(file==null||!file.exists())){
					MessageShow("请添加评论内容");
					return;
				}
				if(comment_id==-1){
					httpRequestUtils.requestActiveComment(handler, file, active_id, content);
				}else{
					// Replies pass null for the picture, so a reply carries text only.
					httpRequestUtils.requestCommentFeedback(handler, comment_id, null, content, active_id);
				}
			}
		});
		ivPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CHOOSE_PICTURE(false);
				closeInput();
			}
		});
		ivTakePic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeInput();
				TAKE_PICTURE(false);
				LogTM.I("拍照");
			}
		});
		ivDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Preview and delete button are hidden only when there was a file to remove.
				if(file!=null&&file.exists()){
					file.delete();
					ivComment.setVisibility(View.GONE);
					ivDelete.setVisibility(View.GONE);
				}
			};
		});
		final View view=findViewById(R.id.ll_comment_root);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// A gap above 100 px counts as the keyboard being shown, e.g. root 1920 minus
				// layout 1200 gives 720. The photo bar appears then, and only for new comments.
				// When the keyboard hides, the bar is made invisible rather than gone, so it keeps
				// its space.
				int heightDiff = view.getRootView().getHeight()-view.getHeight(); 
				if(heightDiff>100){
					LogTM.I("弹出键盘");
					if(comment_id==-1){
						findViewById(R.id.ll_photo).setVisibility(View.VISIBLE);
						ivPhoto.setFocusable(true);
						ivTakePic.setFocusable(true);
					}
				}else{
					LogTM.I("收起键盘");
					findViewById(R.id.ll_photo).setVisibility(View.INVISIBLE);
				}
			}
		});
		etComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				// The counter counts trimmed text, so " ab " shows "2/150".
				String content = etComment.getText().toString().trim();
				if (content != null)
				txt_num.setText(content.length()+"/150");
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			});
	}
	
	@Override
	protected void initView() {
		ivComment=(ImageView) findViewById(R.id.iv_comment);
		ivDelete=findViewById(R.id.iv_comment_delete);
		ivTakePic=findViewById(R.id.iv_comment_take_pic);
		ivPhoto=findViewById(R.id.iv_comment_photo);
		etComment =(EditText) findViewById(R.id.et_comment);
		txt_num=(TextView) findViewById(R.id.txt_num);
	}

}
