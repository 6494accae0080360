/*
 * Lets the user pick up to nine photos from the device's photo folders in a three-column grid, or
 * take a new one with the camera. initBase creates the shared directory, photo and checked lists
 * and registers check_photo on EventBus. initView builds the grid adapter and folder popup over
 * those same lists, so initData and initListener need it to have run first. PhotoAdapter select
 * toggles arrive as MyEvent in check_photo, which keeps checkedPhoto and photoList in step. Every
 * close goes through finish, which returns checkedPhoto to the caller.
 */
package com.peldevio.user.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.PhotoDirAdapter;
import com.peldevio.user.icallBack.ICallBackRecyclerViewItemClick;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseNetActivity {
	private RecyclerView rvPhoto;
	TextView tvPhoto;
	ImageCaptureManager captureManager;
	List<PhotoDirectory> directories;
	ListPopupWindow listPopupWindow;
	PhotoAdapter photoAdapter;
	PhotoDirAdapter photoDirAdapter;
	ArrayList<Photo> checkedPhoto;
	ArrayList<Photo> photoList;
	/**
	 * Number of photos already selected before this screen opened, read from the "num" extra in
	 * initView.
	 */
	int num;
	public static final String EXTRA_MAX_COUNT="MAX_COUNT";
	public static final String EXTRA_SHOW_GIF="SHOW_GIF";
	public static final String KEY_SELECTED_PHOTOS="SELECTED_PHOTOS";
	public static final String EXTRA_SHOW_CAMERA="SHOW_CAMERA";
	public final static int requestCode=499;
	public static void actionStart(Activity activity,int num)
	{
		Intent intent=new Intent(activity,PhotoPickerActivity.class);
		intent.putExtra("num", num);
		// Uses request code 499, the same value as the requestCode constant, so the caller can
		// recognise the result.
		activity.startActivityForResult(intent, 499);
	}
	private void setAdapterCallBack() {
		photoAdapter.setCameraClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// If building the capture intent throws IOException, the trace is printed and
					// no camera opens.
					Intent intent = captureManager.dispatchTakePictureIntent();
					startActivityForResult(intent, 1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		
		photoAdapter.setItemclick(new ICallBackRecyclerViewItemClick() {
			@Override
			public void itemClick(int position, View view) {
				// The preview is told how many slots remain (9 minus num) and how many photos are
				// checked now.
				PhotoPreviewActivity.actionStart(context, photoList, position, 9-num, checkedPhoto.size(), 2);
			}
		});
	}
	/**
	 * Called by EventBus through the name registered in initBase; event.position is an index into
	 * photoList, so adapter cell 4 with the camera shown arrives as index 3.
	 */
	public void check_photo(MyEvent event)
	{
		// 458: a photo's checked state was toggled in the adapter
		if(event.eventType==MyEvent.CHOOSE_PIC)
		{
			if(event.checked){
				checkedPhoto.add(photoList.get(event.position));
			}else
			{
				checkedPhoto.remove(photoList.get(event.position));
			}
			// Sets the flag on the list entry too, so redraws after notifyDataSetChanged show the
			// same state the event reported.
			photoList.get(event.position).setChecked(event.checked);
			photoAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void finish() {
		// The back button, the confirm button and result 200 all end here, so each of them returns
		// the current selection under "DATA" with result code -1 (RESULT_OK).
		Intent intent = getIntent();
		intent.putExtra("DATA", checkedPhoto);
		setResult(-1, intent);
		super.finish();
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_choose_photo);
		hideBadNet();
		captureManager = new ImageCaptureManager(this);
		directories=new ArrayList<>();
		checkedPhoto=new ArrayList<>();
		photoList=new ArrayList<>();
		EventBus.getDefault().register(this, "check_photo",MyEvent.class);
	}

	@Override
	protected void initData() {
		Bundle bundle=new Bundle();
		bundle.putBoolean("SHOW_GIF", false);
		MediaStoreHelper.getPhotoDirs(this, bundle, new MediaStoreHelper.PhotosResultCallback(){
			@Override
			public void onResultCallback(List<PhotoDirectory> dirs) {
				directories.clear();
				directories.addAll(dirs);
				photoList.clear();
				// The grid starts on the first folder, which matches the adapter being built with
				// its camera cell shown.
				photoList.addAll(directories.get(0).getPhotos());
				photoAdapter.notifyDataSetChanged();
				photoDirAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initEvent() {
		SetTitle("选择图片");
		showOther("确定");
		showLeft(1);
	}

	@Override
	protected void initListener() {
		setCallBack_Return(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				PhotoPickerActivity.this.finish();
			}
		});
		setCallBack_Other(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setAdapterCallBack();
		tvPhoto.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listPopupWindow.isShowing()) {
				listPopupWindow.dismiss();
			} else {
				listPopupWindow.show();
			}
		}});
		
		listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listPopupWindow.dismiss();
				tvPhoto.setText(directories.get(position).getName());
				List<Photo> photos=directories.get(position).getPhotos();
				photoList.clear();
				photoList.addAll(photos);
				// The camera cell appears only for the first folder, the one that onActivityResult
				// adds new captures to.
				photoAdapter.setShowCamera(position==0);
				photoAdapter.notifyDataSetChanged();
			}
		});
		setCallBack_PicturePicker(new ICallBack_PicturePicker(){
			@Override
			public void postExec(File file, Bitmap bitmap) {
			}});
	}

	@Override
	protected void initView() {
		rvPhoto = (RecyclerView) findViewById(R.id.rv_photo);
		tvPhoto = (TextView) findViewById(R.id.tv_photo_pick);
		GridLayoutManager layoutManager=new GridLayoutManager(this, 3);
		// 1 = vertical orientation
		layoutManager.setOrientation(1);
		rvPhoto.setLayoutManager(layoutManager);
		
		// Read before the adapter is built, because the adapter copies this count into its own
		// running total.
		num=getIntent().getIntExtra("num", 0);
		photoAdapter = new PhotoAdapter(this, photoList,num,true);
		rvPhoto.setAdapter(photoAdapter);
		
		photoDirAdapter = new PhotoDirAdapter(PhotoPickerActivity.this, directories);
		
		listPopupWindow = new ListPopupWindow(this);
		listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		listPopupWindow.setAnchorView(tvPhoto);
		listPopupWindow.setAdapter(photoDirAdapter);
		listPopupWindow.setModal(true);
		listPopupWindow.setAnimationStyle(R.anim.option_entry_from_bottom);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Passes the bundle to the capture manager so its state survives if the activity is
		// recreated while the camera is open.
		captureManager.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		captureManager.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request 1 is the camera capture started from the camera cell
		if (requestCode == 1 && resultCode == RESULT_OK) {
			captureManager.galleryAddPic();
			if (directories.size() > 0) {
				String path = captureManager.getCurrentPhotoPath();
				PhotoDirectory directory = directories.get(0);
				// The new photo's id is the hash of its path. It is inserted at the head of the
				// first folder and of the grid list, so it appears right after the camera cell and
				// also becomes the folder's cover.
				Photo photo = new Photo(path.hashCode(), path);
				directory.getPhotos().add(0, photo);
				photoList.add(0, photo);
				directory.setCoverPath(path);
				photoAdapter.notifyDataSetChanged();
			}
		}else if(resultCode==200)
		{
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before teardown so check_photo is no longer called on a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	
}
