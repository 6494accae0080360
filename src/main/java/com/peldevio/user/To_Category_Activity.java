/*
 * Hosts three category fragments in a pager with a matching radio group and a sliding indicator
 * view. initView builds the fragments in the order new, active, nearby and attaches the adapter;
 * initData then opens the page passed to actionstart. Page turns check the radio button at the
 * same index and resize the indicator, and checking a button moves the pager, while the two icons
 * close the screen or open search.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.peldevio.user.aboutfind.Fragment_Category_Active;
import com.peldevio.user.aboutfind.Fragment_Category_Nearby;
import com.peldevio.user.aboutfind.Fragment_Category_New;
import com.peldevio.user.adapter.Vp_Recovery_Adapter;

import java.util.ArrayList;

public class To_Category_Activity extends BaseActivity {

	public static final int PAGE_CATEGORY = 0;
	/**
	 * PAGE_USER and PAGE_ACTIVE share index 1, which is the active fragment in the adapter order.
	 */
	public static final int PAGE_USER = 1;
	public static final int PAGE_ACTIVE = 1;
	ViewPager vpRecovery;
	RadioGroup rgRecovery;
	View block;
	private View ivFinish, ivSearch;

	public static void actionstart(Context context, int page) {
		Intent intent = new Intent(context, To_Category_Activity.class);
		intent.putExtra("page", page);
		context.startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void initBase() {
		setContentView(R.layout.fragment_recovery_base);

	}

	@Override
	protected void initData() {
		int page = getIntent().getIntExtra("page", To_Category_Activity.PAGE_CATEGORY);
		// Needs the adapter set in initView first; the default is page 0.
		vpRecovery.setCurrentItem(page);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initListener() {
		ivFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(To_Category_Activity.this, To_Search_Activity.class);
				startActivity(intent);
			}
		});
		vpRecovery.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Sets the indicator's layout weight to the page position plus the scroll offset,
				// so halfway from page 1 to page 2 gives weight 1.5, and page 0 at rest gives
				// weight 0 and so zero width.
				block.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT,
						arg0 + arg1));
			}

			@Override
			public void onPageSelected(int arg0) {
				// Relies on the radio buttons being children in page order.
				RadioButton rb = (RadioButton) rgRecovery.getChildAt(arg0);
				rb.setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		rgRecovery.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Maps buttons to pages by the adapter order: the nearby button goes to index 2
				// and the active one to index 1.
				if (arg1 == R.id.rb_recovery_classify) {
					vpRecovery.setCurrentItem(0);
				} else if (arg1 == R.id.rb_recovery_nearby) {
					vpRecovery.setCurrentItem(2);
				} else if (arg1 == R.id.rb_recovery_active) {
					vpRecovery.setCurrentItem(1);
				}
			}
		});
	}

	@Override
	protected void initView() {
		ivFinish = findViewById(R.id.iv_category_finish);
		ivSearch = findViewById(R.id.iv_category_search);
		vpRecovery = (ViewPager) findViewById(R.id.vp_recovery);
		rgRecovery = (RadioGroup) findViewById(R.id.rg_recovery);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		Fragment_Category_New category = new Fragment_Category_New();
		Fragment_Category_Active active = new Fragment_Category_Active();
		Fragment_Category_Nearby nearby = new Fragment_Category_Nearby();
		list.add(category);
		list.add(active);
		list.add(nearby);
		Vp_Recovery_Adapter adapter = new Vp_Recovery_Adapter(getSupportFragmentManager(), list);
		vpRecovery.setAdapter(adapter);
		// With a limit equal to the page count, all three pages are kept alive off screen.
		vpRecovery.setOffscreenPageLimit(list.size());
		block = findViewById(R.id.iv_block);
		
	}

}
