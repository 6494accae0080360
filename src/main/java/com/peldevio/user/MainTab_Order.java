/*
 * Shows four order lists in a ViewPager kept in step with four radio tabs and a sliding block. The
 * start page comes from the "position" argument; a swipe checks the matching radio button and a
 * radio check switches the page. OrderInfo events reach refreshUI, which maps the order status to
 * a page, jumps there and reloads that list.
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

import com.peldevio.user.adapter.Vp_Recovery_Adapter;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.model.OrderInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainTab_Order extends BaseFragment {

	RadioGroup rgOrder;
	ViewPager vpOrder;
	View vBlock;
	/**
	 * Start page read from the arguments in onCreate; a missing key gives 0, the first page.
	 */
	private int position;
	private View txt_my_order;

	/**
	 * 切换到指定页并刷新该页订单
	 * 
	 * @param id
	 */
	private void getData(int id) {
		// Relies on the adapter returning the Fragment_My_Order at the same index; the refresh
		// indicator is shown before that list reloads.
		vpOrder.setCurrentItem(id);
		Fragment_My_Order frag = (Fragment_My_Order) ((Vp_Recovery_Adapter) vpOrder.getAdapter()).getItem(id);
		frag.getPlv().setRefreshing();
		frag.getData();
	}

	@Override
	protected void initData() {
		List<Fragment> fragments = new ArrayList<>();
		Fragment_My_Order f;
		// Each list receives its own index as "id", so page i and its fragment's id match, from 0
		// to 3.
		for (int i = 0; i < 4; i++) {
			f = new Fragment_My_Order();
			Bundle b = new Bundle();
			b.putInt("id", i);
			f.setArguments(b);
			fragments.add(f);
		}
		Vp_Recovery_Adapter adapter = new Vp_Recovery_Adapter(getChildFragmentManager(), fragments);
		vpOrder.setAdapter(adapter);
		// A limit of 4 covers every page, so no list is torn down while off screen.
		vpOrder.setOffscreenPageLimit(4);
		vpOrder.setCurrentItem(position);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initListener() {

		rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_order_payed:// 已支付
					vpOrder.setCurrentItem(0);
					break;
				case R.id.rb_order_unpay:// 未支付
					vpOrder.setCurrentItem(1);

					break;
				case R.id.rb_order_refund:// 退款
					vpOrder.setCurrentItem(2);

					break;
				case R.id.rb_order_all:// 全部
					vpOrder.setCurrentItem(3);

					break;
				}
			}
		});
		vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The block's weight follows the swipe: halfway from page 1 to page 2 gives 1.5; a
				// height of -1 is MATCH_PARENT.
				vBlock.setLayoutParams(new LinearLayout.LayoutParams(0, -1, position + positionOffset));

			}

			// Checks the radio child at the same index, so the group's children must be in page
			// order.
			@Override
			public void onPageSelected(int position) {
				((RadioButton) rgOrder.getChildAt(position)).setChecked(true);
			}

		});
		txt_my_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	protected void initView() {
		vpOrder = (ViewPager) view.findViewById(R.id.vp_order);
		vBlock = view.findViewById(R.id.iv_block);
		rgOrder = (RadioGroup) view.findViewById(R.id.rg_order);
		txt_my_order = view.findViewById(R.id.txt_my_order);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Subscribes refreshUI to OrderInfo by method name for the fragment's whole life, until
		// onDestroy.
		EventBus.getDefault().register(this, "refreshUI", OrderInfo.class);
		position = getArguments().getInt("position");
		LogTM.I("位置是" + position);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_my_order, container, false);
		initBase(view);
		return view;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void refreshUI(OrderInfo orderInfo) {
		LogTM.I("订单状态" + orderInfo.getStatus());

		int position;
		// Status 7 opens page 2 (refund), 1 opens page 1 (unpaid), 2 opens page 0 (paid) and any
		// other status opens page 3 (all).
		if (orderInfo.getStatus() == 7) {
			position = 2;
		} else if (orderInfo.getStatus() == 1) {
			position = 1;
		} else if (orderInfo.getStatus() == 2) {
			position = 0;
		} else {
			position = 3;
		}

		getData(position);
	}

}
