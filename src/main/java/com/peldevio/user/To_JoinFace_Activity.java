/*
 * Lets the user publish an entry made of one picture and a text description, with an emoji-only
 * input panel. Tapping the picture opens a camera/album dialog; the picked bitmap is shown and
 * written to starPic.png in the cache directory, held in the file field. The publish button checks
 * the text first, then the file, and uploads both through requestAddFace. Message 100 reports
 * success, posts a FACE_LIST event and closes the screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.emoji.SoftKeyBoardListener;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.view.InputWithEmoji_View;

import de.greenrobot.event.EventBus;

import java.io.File;

public class To_JoinFace_Activity extends BaseNormalActivity
{
	ImageView ivStar;
	EditText etDes;
	View ivDelete;
	TextView tvNum;
	InputWithEmoji_View input_view;
	
	private Context ctx;
	
	HttpRequestUtils httpRequestUtils;
	
	/**
	 * The cached picture to upload. It is null until a picture is picked and becomes non-existent
	 * after the delete button, and the publish check tests both.
	 */
	File file;
	public static void actionstart(Context ctx)
	{
		Intent i = new Intent(ctx,To_JoinFace_Activity.class);
		ctx.startActivity(i);
	}
	
	@Override
	protected void handleMsg(Message msg) 
	{
		switch (msg.what) 
		{
		// Codes 0 and 1 start camera capture and album picking, matching the two choices of the
		// dialog that ivStar opens.
		case 0:
			TAKE_PICTURE(true);
			break;
		case 1:
			CHOOSE_PICTURE(true);
			
			break;
		case 100:
			MessageShow("发布成功");
			// The FACE_LIST event lets other screens listening on EventBus reload their lists
			// after a successful upload.
			EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
			finish();
			break;
		}
	}

	@Override
	protected void initBase()
	{
		setContentView(R.layout.activity_join_face_with_emoji);
		ctx = this;
		handler = new MyHandler(this);
		showOther("发布");
	}

	@Override
	protected void initData()
	{
		
	}

	@Override
	protected void initEvent()
	{
		SetTitle("发布");
		showLeft(1);
		httpRequestUtils = new HttpRequestUtils(ctx);
	}

	@Override
	protected void initListener()
	{
		setCallBack_Return(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		setCallBack_PicturePicker(new ICallBack_PicturePicker(){

			@Override
			public void postExec(File file, Bitmap bitmap) {
				// A null bitmap leaves the current preview and file as they were.
				if(bitmap != null)
				{
					ivStar.setImageBitmap(bitmap);
					ivDelete.setVisibility(View.VISIBLE);
					// A fixed file name means each new pick replaces the previous one; the old
					// file is deleted before the bitmap is written.
					To_JoinFace_Activity.this.file = new File(context.getCacheDir(), "starPic.png");
					if(To_JoinFace_Activity.this.file.exists())
					{
						To_JoinFace_Activity.this.file.delete();
					}
					ImageTools.BitmapToFile(bitmap, To_JoinFace_Activity.this.file.getAbsolutePath());
				}
			}});
		
		ivStar.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				SimpleDialog.getInstance().showLeadDialog(context , handler, "相机", "相册", 2);
			}
		});
		setCallBack_Other(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String des = MyUtil.getTextStr(etDes);
				// Text is checked before the picture, so with both missing only the text prompt
				// appears.
				if(TextUtils.isEmpty(des))
				{
					MessageShow("说点什么吧!");
				}
				else
				{
					if(file != null && file.exists())
					{
						httpRequestUtils.requestAddFace(handler, file,des);
					}
					else
					{
						MessageShow("请添加图片");
					}
				}
				
			}
		});
		ivDelete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The file field stays set, but the file no longer exists, so publishing is
				// refused until a new picture is picked.
				if(file != null && file.exists())
				{
					file.delete();
				}
				ivDelete.setVisibility(View.GONE);
				ivStar.setImageResource(R.drawable.shape_background_1_1);
			}
		});
		
		etDes.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String des = MyUtil.getTextStr(etDes);
				if(des != null)
				{
					// The counter shows the length against 150, for example "12/150"; the limit
					// itself is not enforced here.
					tvNum.setText(des.length() + "/150");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
		
		
		SoftKeyBoardListener.setListener(this,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
					public void keyBoardShow(int height) {
						input_view.setVisibility(View.VISIBLE);
					}

					public void keyBoardHide(int height) {
						// Hiding waits 100 ms and is skipped when the emoji panel is showing, so
						// the input view stays visible while emojis are in use.
						input_view.postDelayed(new Runnable() {
							public void run() {
								if (!input_view.isEmojiShown())
									input_view.setVisibility(View.GONE);
							}
						}, 100);
					}
				});
		etDes.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			input_view.showNormalKeyboard();
		}});
		
	}

	@Override
	protected void initView()
	{
		ivStar = (ImageView) findViewById(R.id.iv_star);
		ivStar.setImageResource(R.drawable.shape_background_gray_d0_1_1);
		etDes =(EditText) findViewById(R.id.et_star_des);
		ivDelete = findViewById(R.id.iv_start_del);
		tvNum = (TextView) findViewById(R.id.txt_num);
		input_view = (InputWithEmoji_View)findViewById(R.id.input_view);
		input_view.setOnlyShowEmoji();
		// Binds the emoji panel to the description field so chosen emojis go into etDes.
		input_view.setEditTextView(etDes);
	}
}
