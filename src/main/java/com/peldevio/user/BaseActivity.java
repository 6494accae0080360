/*
 * Base activity for the app's screens. onCreate runs subclass setup in a fixed order: initBase,
 * initView, initEvent, initListener, initData. It also offers title-bar helpers, one reused Toast,
 * and hides the keyboard when a touch lands outside the focused EditText. Picture flow:
 * showPicturePicker starts the camera or gallery with a request code, and onActivityResult routes
 * the result. Header images go through CROP and then CROP_PICTURE, and the final bitmap goes to
 * the callback set by setCallBack_PicturePicker. It also builds video URLs with device and login
 * parameters, pins the resource configuration to defaults, and reports pause and resume to a
 * statistics service.
 */
package com.peldevio.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public abstract class BaseActivity extends CommonBaseActivity {
	/**
	 * Request codes that onActivityResult switches on; each must stay distinct.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CROP = 2;
	private static final int CROP_PICTURE = 3;

	private static final int SCALE = 5;

	public Activity context = null;
	/**
	 * Static, so it is shared by every activity. When set, it replaces the crop aspect and output
	 * size in cropImage, and it is cleared once a crop result arrives.
	 */
	public static Point cropImageRatio = null;
	static int fragmentIndex = -1;

	public static void setFragmentIndex(int fragmentIndex) {
		BaseActivity.fragmentIndex = fragmentIndex;
	}

	private ICallBack_PicturePicker iCallBack_PicturePicker;
	private Toast toast;
	/**
	 * Subclasses assign it; onDestroy drops its pending messages.
	 */
	public Handler handler;
	private ImageButton showHome() {
		ImageButton imgbtn_home = (ImageButton) findViewById(R.id.imgbtn_home);
		imgbtn_home.setVisibility(View.VISIBLE);
		return imgbtn_home;
	}

	private ImageButton showReturn() {
		ImageButton imgbtn_return = (ImageButton) findViewById(R.id.imgbtn_return);
		imgbtn_return.setVisibility(View.VISIBLE);
		return imgbtn_return;
	}
	/**
	 * Writes to one fixed path, replacing the previous image each call. The File is returned even
	 * if compressing or writing failed.
	 */
	public File Bitmap2File(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/myImage/");	//保存照片的位置
		dir.mkdirs();
		
		String path = Environment.getExternalStorageDirectory() + "/myImage/ctu.jpg";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The saved-path toast is shown only when writing succeeded.
			Toast.makeText(getApplicationContext(), "照片已保存到：" + path, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return new File(path);
	}

	/**
	 * 从相册中选择照片
	 */
	public void CHOOSE_PICTURE(boolean isForHeader) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 直接返回图片
		int requestCode = CHOOSE_PICTURE;
		// Header pictures use CROP so the result goes to the cropper instead of straight to the
		// callback.
		if (isForHeader) {
			requestCode = CROP;
		}
		startActivityForResult(intent, requestCode);
	}
	/**
	 * One Toast is reused so quick messages replace the text instead of queuing. Its duration is
	 * fixed when it is first created, so a later call to the other message method keeps the first
	 * length.
	 */
	public void MessageShow(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}
    public void MessageShowLog(String message) {
		
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		} else {
			toast.setText(message);

		}
		toast.show();
	}
    public TextView SetTitle(String title) {
    	TextView txt_title = (TextView) findViewById(R.id.txt_include_Title);
    	txt_title.setText(title);
    	return txt_title;
	}


	/**
	 * 用户相机拍摄获取图片的
	 */
	public void TAKE_PICTURE(boolean isForHeader) {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定照片保存路径（SD卡）
		String imagePath = "image.JPEG";
		// A non-header capture goes to image.JPEG in external storage root, the same file
		// TAKE_PICTURE reads in onActivityResult.
		int requestCode = TAKE_PICTURE;
		if (isForHeader) {
			requestCode = CROP;
			SharedPreferences sp = getSharedPreferences("temp", Activity.MODE_PRIVATE);
			// A header capture gets a timestamped name saved under tempName. The previous one is
			// deleted first, and CROP reads the name back when the camera returns no intent data.
			String tempName_str = sp.getString("tempName", "");
			// 删除原有的临时照片
			ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), tempName_str);
			Long currentTimeMillis = System.currentTimeMillis();
			imagePath = String.valueOf(currentTimeMillis) + ".jpg";
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("tempName", imagePath);
			edit.commit();
		}
		File file = new File(Environment.getExternalStorageDirectory(), imagePath);
		// Any leftover file at the path is removed so an old image cannot be read back if the
		// camera writes nothing.
		if (file.exists()) {
			file.delete();
		}
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(openCameraIntent, requestCode);
	}

	/**
	 * 图片剪裁
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		// Asks the cropper to return the bitmap in the data extra, which CROP_PICTURE falls back
		// to when no URI comes back.
		intent.putExtra("return-data", true);
		// Final extras: when cropImageRatio is set, both aspect and output take its x and y;
		// otherwise the aspect is 1:1 and the output is 350 by 350.
		if (cropImageRatio != null) {
			intent.putExtra("aspectX", cropImageRatio.x);
			intent.putExtra("aspectY", cropImageRatio.y);
			intent.putExtra("outputX", cropImageRatio.x);
			intent.putExtra("outputY", cropImageRatio.y);
		} else {
			intent.putExtra("outputX", 350);
			intent.putExtra("outputY", 350);
		}
		startActivityForResult(intent, requestCode);
	}

	// 在继承类的文件中覆写dispatchTouchEvent方法：
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// On DOWN, the keyboard is hidden first if the touch is outside the focused EditText, then
		// the event is dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v);
			}
			ret = super.dispatchTouchEvent(ev);
			return ret;
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 获取播放地址
	 */
	public String getEncVideoUrl(String videoUrl) {
		// ------获得先验码
		String curAnycode = null;
		long user_id = -1;
		if (KApplication.loginInfo == null) {
			curAnycode = UserInfo.getWAPEncAnycode(KApplication.anycode);
		} else {
			curAnycode = UserInfo.getWAPEncAnycode(KApplication.loginInfo.getAnycode());
			user_id = KApplication.loginInfo.getUser_id();
		}
		// -------------附加参数
		StringBuilder appendPara = new StringBuilder();
		appendPara.append("&from_type=1&device_number=" + MyUtil.getDeviceId(getApplicationContext()));
		appendPara.append("&device_model=" + URLEncoder.encode(Build.MODEL));
		appendPara.append("&anycode=" + URLEncoder.encode(curAnycode));
		appendPara.append("&user_id=" + user_id);
		appendPara.insert(0, videoUrl);
		return appendPara.toString();
	}

	@Override
	public Resources getResources() {
		// 屏蔽字体大小由系统设置决定
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 隐藏其他元素
	 */
	public void hideCallBack_Other() {
		LinearLayout layout_other = (LinearLayout) findViewById(R.id.layout_other);
		layout_other.setOnClickListener(null);
		((TextView) findViewById(R.id.txt_other)).setVisibility(View.GONE);
		((ImageButton) findViewById(R.id.imgbtn_other)).setVisibility(View.GONE);
	}

	// 定义一个隐藏键盘的方法
	public void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	/**
	 * 初始化背景view
	 */
	protected abstract void initBase();

	/**
	 * 数据初始化
	 */
	protected abstract void initData();

	/**
	 * 接口初始化
	 */
	protected abstract void initEvent();

	/**
	 * 监听器初始化
	 */
	protected abstract void initListener();

	/**
	 * 页面初始化
	 */
	protected abstract void initView();

	/**
	 * 判断是否当前输入法需要清除<br>
	 * 根据EditText所占有的屏幕区域位置进行判定当前点是否落在x,y区域内
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText counts. Example: an EditText at window position (20, 100), 200
		// wide and 50 tall. A touch at (120, 130) is inside and keeps the keyboard; (120, 200) is
		// outside and hides it. Points exactly on the edge count as outside.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0,0};
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogTM.I("TAG", "父ACTIVITY——————————onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled; a cancelled pick or crop does nothing and the callback is not
		// called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// 拍照
				File temp = new File(Environment.getExternalStorageDirectory(), "/image.JPEG");
				if (data != null && data.hasExtra("data")) {
					Bundle extras_take = data.getExtras();
					Bitmap bitmap_take = (Bitmap) extras_take.get("data");
				}
				// The bitmap is loaded from the fixed file the camera wrote to, not from the
				// intent.
				Bitmap bitmap = ImageTools.loadBitmap(temp.getAbsolutePath(), context, true);
				iCallBack_PicturePicker.postExec(temp, bitmap);
				break;
			case CHOOSE_PICTURE:// 图库选择图片
				ContentResolver resolver = getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data != null ? data.getData() : null;
				if (originalUri == null) {
					break;
				}
				try {
					// 使用ContentProvider通过URI获取原始图片
					Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					if (originalBitmap != null) {
						// The gallery image is scaled via ImageTools before delivery, and the file
						// argument is null because no file backs it.
						Bitmap smallBitmap = ImageTools.zoomBitmap(originalBitmap, context);
						if (iCallBack_PicturePicker != null) {
							iCallBack_PicturePicker.postExec(null, smallBitmap);
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case CROP:
				// 根据文件获取URI
				LogTM.I("裁剪图片dd");
				Uri uri = null;
				// A gallery pick returns a URI in the intent. A camera capture sent with
				// EXTRA_OUTPUT may return no intent, so the timestamped file saved in TAKE_PICTURE
				// is used instead.
				if (data != null) {
					uri = data.getData();
					System.out.println("Data");
				} else {
					System.out.println("File");
					String fileName = getSharedPreferences("temp", Activity.MODE_PRIVATE).getString("tempName", "");
					uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
				}
				LogTM.I("裁剪图片");
				// The cropped result comes back under CROP_PICTURE.
				cropImage(uri, 500, 500, CROP_PICTURE);
				break;
			case CROP_PICTURE:
				Uri resultUri = data != null ? data.getData() : null;
				Bitmap photo = null;
				// The file behind the returned URI is decoded first; the bitmap in the data extra
				// is used only if that yields nothing.
				if (resultUri != null) {
					String path = resultUri.getPath();
					photo = BitmapFactory.decodeFile(path);
				}
				if (photo == null) {
					Bundle extras = data != null ? data.getExtras() : null;
					if (extras != null) {
						photo = (Bitmap) extras.get("data");
						if (photo != null) {
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						}
					}
				}
				// Reset so the next crop uses the default size unless a caller sets the ratio
				// again.
				cropImageRatio = null;
				iCallBack_PicturePicker.postExec(null, photo);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 初始化操作
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the init methods run so subclasses can use context inside them.
		context = this;
		initBase();
		initView();
		initEvent();
		initListener();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	

	@Override
	protected void onDestroy() {
		if(handler != null){
			// A null token removes every pending message and callback, so none run after the
			// activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度用户使用情况统计
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度用户使用情况统计
		StatService.onResume(this);
	}

	/**
	 * 定义其他按钮的点击事件
	 */
	public void setCallBack_Other(View.OnClickListener listener) {
		LinearLayout layout_other = (LinearLayout) findViewById(R.id.layout_other);
		layout_other.setOnClickListener(listener);
	}

	/**
	 * 设置图片选择后的下一步动作监听器
	 */
	public void setCallBack_PicturePicker(ICallBack_PicturePicker postExecAndSaveImg) {
		this.iCallBack_PicturePicker = postExecAndSaveImg;
	}

	/**
	 * 设置导航返回事件
	 */
	public void setCallBack_Return(View.OnClickListener onClickListener) {
		LinearLayout layout_return = (LinearLayout) findViewById(R.id.layout_return);
		layout_return.setOnClickListener(onClickListener);
	}

	/**
	 * 设置全屏
	 */
	public void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 1为返回，2为主页
	 */
	public ImageButton showLeft(int imgbtnType) {
		ImageButton callBack_Imgbtn = null;
		// Any other value returns null and shows neither button.
		if (imgbtnType == 1) {
			callBack_Imgbtn = showReturn();
		} else if (imgbtnType == 2) {
			callBack_Imgbtn = showHome();
		}
		return callBack_Imgbtn;
	}

	/**
	 * 显示其他
	 */
	public TextView showOther(String txt_other) {
		TextView callBack_Txt = (TextView) findViewById(R.id.txt_other);
		// A null or empty text leaves the view unchanged but still returns it.
		if (txt_other != null && !"".equals(txt_other)) {
			callBack_Txt.setText(txt_other);
			callBack_Txt.setVisibility(View.VISIBLE);
		}
		return callBack_Txt;
	}

	/**
	 * 显示其他
	 */
	public void showOther(Integer imgResource) {
		if (imgResource != null) {
			ImageButton imgbtn_other = (ImageButton) findViewById(R.id.imgbtn_other);
			imgbtn_other.setImageResource(imgResource);
			imgbtn_other.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示选择照片控件
	 */
	public void showPicturePicker(Context context, final boolean isForHeader) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("图片来源");
		builder.setNegativeButton("取消", null);
		builder.setItems(new String[] { "拍照", "相册" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Item 0 is the camera, item 1 the gallery; the header flag passes through so
				// either one can lead to cropping.
				switch (which) {
				case 0:
					TAKE_PICTURE(isForHeader);
					break;
				case 1:
					CHOOSE_PICTURE(isForHeader);
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * 显示返回
	 */
	public void showText(String txt_return) {
		TextView callBack_Txt = (TextView) findViewById(R.id.txt_return);
		// A null or empty text leaves the return label untouched.
		if (txt_return != null && !"".equals(txt_return)) {
			callBack_Txt.setText(txt_return);
			callBack_Txt.setVisibility(View.VISIBLE);
		}
	}
	
	
}
