/*
 * Shows a list of Photo objects in a swipeable pager opened for a result through actionStart, and
 * lets the user either delete photos (SCAN style) or tick them within a quota (SELCET style).
 * initBase reads the style, and initView pulls photos, position, num and count from the intent and
 * builds the pager. initListener then wires the buttons to that shared state. Each accepted tick
 * change updates the photo's checked flag and is posted on EventBus. On finish, any style other
 * than SELCET hands the current list back as the DATA extra.
 */
package com.peldevio.user.photopick;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.VP_Photo_Adapter;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseNetActivity {
	private View ivBack;

	private View tvDelete;
	public static final int REQUESTCODE = 200;
	ImageView ivSelect;

	/**
	 * With this overload num and count are absent, so initView reads both as 0 and the tick button
	 * refuses any unticked photo because 0 >= 0.
	 */
	public static void actionStart(Activity activity,
			ArrayList<Photo> photoJsons, int currentPostion, int style) {
		Intent intent = new Intent(activity, PhotoPreviewActivity.class);
		intent.putExtra("photos", photoJsons);
		intent.putExtra("position", currentPostion);
		intent.putExtra("style", style);
		activity.startActivityForResult(intent, REQUESTCODE);
	}

	public static void actionStart(Activity activity,
			ArrayList<Photo> photoJsons, int currentPostion, int num,
			int count, int style) {
		Intent intent = new Intent(activity, PhotoPreviewActivity.class);
		intent.putExtra("photos", photoJsons);
		intent.putExtra("position", currentPostion);
		intent.putExtra("num", num);
		intent.putExtra("count", count);
		intent.putExtra("style", style);
		activity.startActivityForResult(intent, REQUESTCODE);
	}

	ArrayList<Photo> photos;
	ViewPager vpPhoto;
	VP_Photo_Adapter vp_Photo_Adapter;
	int currentPosition;
	TextView tvIndicator;
	TextView tvDone;
	private int style;
	public static final int SCAN = 1;
	public static final int SELCET = 2;

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The indicator is computed before the adapter is notified, so it pairs the old
				// page index with the new size: deleting page index 1 of 3 photos shows "2/2".
				photos.remove(vpPhoto.getCurrentItem());
				tvIndicator.setText((vpPhoto.getCurrentItem() + 1) + "/"
						+ photos.size());
				vp_Photo_Adapter.notifyDataSetChanged();
				// Emptying the list closes the screen, and in non-SELCET styles finish returns the
				// empty list as DATA.
				if (photos.size() == 0) {
					finish();
				}

			}
		});

		vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int currentPosition) {
				PhotoPreviewActivity.this.currentPosition = currentPosition;
				tvIndicator.setText((currentPosition + 1) + "/"
						+ photos.size());
				ivSelect.setSelected(photos.get(currentPosition).isChecked());

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		ivSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// count is the number already ticked and num the limit; with num 9 and count 9,
				// only unticking is allowed.
				if (count >= num && !ivSelect.isSelected())
					MessageShow("不能添加了");
				else {
					ivSelect.setSelected(!ivSelect.isSelected());
					if (ivSelect.isSelected())
						count++;
					else
						count--;
					Photo photo = photos.get(currentPosition);
					photo.setChecked(ivSelect.isSelected());
					tvDone.setText(count + "/" + num + "   done");
					// The event carries the page position, the new checked state and the file path
					// of the photo just toggled.
					MyEvent event = new MyEvent();
					event.eventType = MyEvent.CHOOSE_PIC;

					event.position = currentPosition;
					event.checked = photo.isChecked();
					event.pic_path = photo.getPath();
					EventBus.getDefault().post(event);

				}
			}
		});
		tvDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The result code is 200 with no data; finish adds no DATA extra in SELCET style,
				// so this result stays as set.
				setResult(REQUESTCODE);
				finish();
			}
		});
	}

	@Override
	protected void initView() {
		vpPhoto = (ViewPager) findViewById(R.id.vp_photo_preview);
		Intent intent = getIntent();
		photos = intent.getParcelableArrayListExtra("photos");
		currentPosition = intent.getIntExtra("position", 0);
		num = intent.getIntExtra("num", 0);
		count = intent.getIntExtra("count", 0);
		vp_Photo_Adapter = new VP_Photo_Adapter(this, photos);
		vpPhoto.setAdapter(vp_Photo_Adapter);
		vpPhoto.setCurrentItem(currentPosition);
		tvIndicator = (TextView) findViewById(R.id.tv_preview_indicater);
		tvIndicator.setText((currentPosition + 1) + "/" + photos.size());
		tvDelete = findViewById(R.id.tv_preview_delect);
		tvDone = (TextView) findViewById(R.id.tv_preview_done);
		tvDone.setText(count + "/" + num + "   done");
		ivSelect = (ImageView) findViewById(R.id.iv_photo_select);
		ivSelect.setSelected(photos.get(currentPosition).isChecked());
		// This depends on style having been read in initBase first; a style other than SELCET or
		// SCAN leaves the layout's default visibility.
		if (style == SELCET) {
			tvDone.setVisibility(View.VISIBLE);
		} else if (style == SCAN) {
			tvDelete.setVisibility(View.VISIBLE);
			ivSelect.setVisibility(View.GONE);
		}
		ivSelect = (ImageView) findViewById(R.id.iv_photo_select);
		ivSelect.setSelected(photos.get(currentPosition).isChecked());
		ivBack = findViewById(R.id.iv_photo_back);
	}

	int num;

	int count;

	@Override
	protected void initBase() {
		addLayout(R.layout.activity_photo_preview);
		hideTitle();
		hideBadNet();
		// style defaults to 0 when the extra is absent, which matches neither SCAN nor SELCET.
		style = getIntent().getIntExtra("style", 0);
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
		// Back and the emptied-list path end here; outside SELCET this replaces any earlier result
		// with RESULT_OK and the current, possibly shortened photos list under DATA.
		if (style != SELCET) {
			Intent intent = getIntent();
			intent.putExtra("DATA", photos);
			setResult(Activity.RESULT_OK, intent);
		}
		super.finish();
	}

}
