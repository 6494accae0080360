/*
 * Hosts three pages (new, active and nearby) in a ViewPager kept in step with a RadioGroup of
 * tabs. initView builds the pager, initData opens the page index from the "page" argument, and
 * initListener links both directions. A spacer view's layout weight follows the scroll position so
 * the tab indicator moves with it.
 */
package com.peldevio.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldevio.user.aboutfind.Fragment_Category_Active;
import com.peldevio.user.aboutfind.Fragment_Category_Nearby;
import com.peldevio.user.aboutfind.Fragment_Category_New;
import com.peldevio.user.adapter.Vp_Recovery_Adapter;

import java.util.ArrayList;

/**
 * 找新鲜--分类主界面
 */
public class Tab_Fragment_Category extends BaseFragment {

	RadioGroup rgRecovery;
	ViewPager vpRecovery;
	
	/**
	 * These constants match pager indices 0 and 1. The nearby page at index 2 has no constant.
	 */
	public static final int PAGE_CATEGORY = 0;
	//活动
	public static final int PAGE_ACTIVE = 1;
	
	private View ivFinish;
	View block;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_recovery_base, null, false);
		initBase(view);
		return view;
	}
	

	@Override
	protected void initView() {
		ivFinish = view.findViewById(R.id.iv_category_finish);
		ivFinish.setVisibility(View.GONE);
		vpRecovery = (ViewPager) view.findViewById(R.id.vp_recovery);
		rgRecovery = (RadioGroup) view.findViewById(R.id.rg_recovery);

		// viewpager的填充
		final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		Fragment_Category_New fragment_Category_New = new Fragment_Category_New();
		Fragment fragment_Category_Active = new Fragment_Category_Active();	//活动
		Fragment fragment_Category_Nearby = new Fragment_Category_Nearby(); //附近美店

		// The order of these adds fixes the page indices (0 new, 1 active, 2 nearby), which the
		// radio mapping and the constants rely on.
		fragments.add(fragment_Category_New);
		fragments.add(fragment_Category_Active);
		fragments.add(fragment_Category_Nearby);
		Vp_Recovery_Adapter adapter = new Vp_Recovery_Adapter(getChildFragmentManager(), fragments);
		vpRecovery.setAdapter(adapter);
		// A limit of 3 is at least the page count minus one, so all three pages stay alive while
		// switching.
		vpRecovery.setOffscreenPageLimit(3);
		block = view.findViewById(R.id.iv_block);
	}

	@Override
	protected void initData() {
		Bundle arg = getArguments();
		// The arguments must be present; a missing "page" falls back to 0.
		int page = arg.getInt("page", 0);
		vpRecovery.setCurrentItem(page);
	}

	@Override
	protected void initListener() {

		vpRecovery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Assumes the RadioGroup's children are in the same order as the pages.
				RadioButton childAt = (RadioButton) rgRecovery.getChildAt(position);
				childAt.setChecked(true);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				// Width 0 and height -1 (MATCH_PARENT) with weight position + offset, so the
				// weight runs from 0 to 2. Halfway from page 1 to page 2 it is 1.5, and the
				// spacer's share of the row grows with it.
				block.setLayoutParams(new LinearLayout.LayoutParams(0, -1, position + positionOffset));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		rgRecovery
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// This does not loop with onPageSelected, because checking an
						// already-checked button fires no change event.
						if (checkedId == R.id.rb_recovery_classify) {
							vpRecovery.setCurrentItem(0);
						} else if (checkedId == R.id.rb_recovery_nearby) {
							vpRecovery.setCurrentItem(2);
						} else if (checkedId == R.id.rb_recovery_active) {
							vpRecovery.setCurrentItem(1);
						}
					}
				});

	}

	@Override
	protected void initEvent() {

	}


}
