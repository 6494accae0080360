/*
 * Shows the photos passed in the intent in a full-screen pager, built with a fragment-based
 * adapter and opened at the given position; a tap on the pager closes it. It only displays:
 * nothing is selected, deleted or returned as a result.
 */
package com.peldevio.user.photopick;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.Vp_Photo_Fragment_Adapter;
import com.peldevio.user.commom.LogTM;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewSelectActivity extends BaseNetActivity {

	/**
	 * Same value as PhotoPreviewActivity.REQUESTCODE, so the request code alone does not tell the
	 * two screens apart in onActivityResult.
	 */
	public static final int REQUESTCODE = 200;

	public static void actionStart(Activity activity,
			ArrayList<Photo> photoJsons, int currentPostion) {
		Intent intent = new Intent(activity, PhotoPreviewSelectActivity.class);
		intent.putExtra("photos", photoJsons);
		intent.putExtra("position", currentPostion);
		activity.startActivityForResult(intent, REQUESTCODE);
	}

	private List<Photo> photos;
	private ViewPager vpPhoto;
	private Vp_Photo_Fragment_Adapter vp_Photo_Adapter;

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		// All three page-change callbacks are empty, so page changes do nothing beyond the pager's
		// own scrolling.
		vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int currentPosition) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	@Override
	protected void initView() {
		vpPhoto = (ViewPager) findViewById(R.id.vp_photo_preview);
		Intent intent = getIntent();
		photos = intent.getParcelableArrayListExtra("photos");
		// The photos extra must be present, because its size is read here before the adapter is
		// built.
		LogTM.I("携带的数据u" + photos.size());
		int currentPosition = intent.getIntExtra("position", 0);
		vp_Photo_Adapter = new Vp_Photo_Fragment_Adapter(
				getSupportFragmentManager(), photos);
		vpPhoto.setAdapter(vp_Photo_Adapter);
		// ViewPager clamps a position outside the list rather than rejecting it.
		vpPhoto.setCurrentItem(currentPosition);
		vpPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_photo_selcet);
		hideTitle();
		hideBadNet();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	public void finish() {

		super.finish();
	}

}
