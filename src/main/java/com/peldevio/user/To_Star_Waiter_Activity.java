/*
 * Form where a waiter submits a service star with a picture, a name and a description. Tapping the
 * picture opens a camera-or-album dialog, and handleMsg turns message 0 or 1 into a camera or
 * album pick. The picker callback shows the chosen bitmap and saves it to a fixed cache file held
 * in file. Submit checks the text fields and sends them with file. On message 100 the screen opens
 * To_Star_Activity with the picture, name and description, posts Event_Refresh_OrderStaus on
 * EventBus, and closes.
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
import com.peldevio.user.event.Event_Refresh_OrderStaus;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 服务员...我要当明星
 * 
 * 
 */
public class To_Star_Waiter_Activity extends BaseActivity {
	ImageView ivStar;
	EditText etName, etDes;
	View vPicDes;
	TextView tvNum;
	private TextView tvSubmit;
	View ivDelete;
	HttpRequestUtils httpRequestUtils;

	/**
	 * Null until a picture is picked; after the delete button it still holds the path even though
	 * the file is gone.
	 */
	File file;
	/**
	 * Both default to -1 when the intent lacks them, and are sent unchanged with the submission.
	 */
	long shop_id, order_id;

	public static void actionstart(Context context, long shop_id, long order_id) {
		Intent it = new Intent(context, To_Star_Waiter_Activity.class);
		it.putExtra("shop_id", shop_id);
		it.putExtra("order_id", order_id);
		context.startActivity(it);
	}

	@Override
	protected void initBase() {
		setContentView(R.layout.activity_to_star_waiter);

		handler = new MyHandler(this);
	}

	@Override
	protected void initEvent() {
		SetTitle("服务明星");
		showLeft(1).setImageResource(R.drawable.ico_x_black);
	}

	@Override
	protected void initView() {
		ivStar = (ImageView) findViewById(R.id.iv_star);
		vPicDes = findViewById(R.id.tv_star_pic_des);
		tvSubmit = (TextView) findViewById(R.id.tv_star_submit);

		etDes = (EditText) findViewById(R.id.et_star_des);
		etName = (EditText) findViewById(R.id.et_star_name);

		ivDelete = findViewById(R.id.iv_start_del);

		tvNum = (TextView) findViewById(R.id.txt_num);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setCallBack_PicturePicker(new ICallBack_PicturePicker() {

			@Override
			public void postExec(File picFile, final Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				ivStar.setImageBitmap(bitmap);

				vPicDes.setVisibility(View.GONE);
				ivDelete.setVisibility(View.VISIBLE);

				// A fixed name in the cache directory, so each new pick overwrites the previous
				// picture instead of adding files.
				file = new File(context.getCacheDir(), "starPic.png");

				if (file.exists()) {
					file.delete();
				}

				// The file is written only when a bitmap came back; a null bitmap leaves both the
				// view and file unchanged.
				ImageTools.BitmapToFile(bitmap, file.getAbsolutePath());
			}
		});
		
		ivStar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDialog.getInstance().showLeadDialog(context, handler, "相机",
						"相册", 2);
			}
		});

		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = MyUtil.getTextStr(etName);
				if (TextUtils.isEmpty(name)) {
					MessageShow("请添加明星信息");
					return;
				}

				String des = MyUtil.getTextStr(etDes);
				if (TextUtils.isEmpty(des)) {
					MessageShow("请添加明星描述");
					return;
				}
				// The description must have at least five characters, so "abcd" is rejected.
				if (des.length() < 5) {
					MessageShow("明星描述太短!");
					return;
				}

				// Depends on initData having created httpRequestUtils; file may be null or already
				// deleted when no picture is chosen.
				httpRequestUtils.requestStarWaiter(handler, file, name, des,
						shop_id, order_id);
			}
		});
		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除选中的图片
				if (file != null && file.exists()) {
					file.delete();
				}

				vPicDes.setVisibility(View.VISIBLE);
				ivDelete.setVisibility(View.GONE);

				// Restores the empty placeholder and the picture hint, the same state as before
				// any pick.
				ivStar.setImageResource(R.drawable.shape_background_1_1);
			}
		});
		
		etDes.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String des = MyUtil.getTextStr(etDes);
				if (des != null) {
					// Shows the current length against 150, for example "12/150"; the limit is
					// only displayed here, not enforced.
					tvNum.setText(des.length() + "/150");
				}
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
	protected void initData() {
		Intent it = getIntent();

		shop_id = it.getLongExtra("shop_id", -1);
		order_id = it.getLongExtra("order_id", -1);

		httpRequestUtils = new HttpRequestUtils(context);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 0:
			// The picture dialog sends its choice back through handler, with 0 opening the camera
			// and 1 the album.
			TAKE_PICTURE(false);
			break;
		case 1:
			CHOOSE_PICTURE(false);
			break;
		case 100:
			MessageShow("发布成功");

			// No waiter_id is added, so the detail screen takes its audit path and shows these
			// extras.
			Intent it = new Intent(context, To_Star_Activity.class);
			

			// The picture is attached only if it still exists, since the delete button may have
			// removed it.
			if (file != null && file.exists())
				it.putExtra("pic", file);
			it.putExtra("name", MyUtil.getTextStr(etName));
			it.putExtra("des", MyUtil.getTextStr(etDes));
			context.startActivity(it);

			EventBus.getDefault().post(new Event_Refresh_OrderStaus());

			finish();
			break;
		}
	}
}
