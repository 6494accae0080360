/*
 * Fills each queue-ranking row with the user's rank number, queued amount, a fixed status label
 * (正常排队) and the item's note, using the generic CommonAdapter with the item_myrank layout.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.SpecialQueueUserViewModel;

import java.util.List;

public class MyRank_Adapter extends CommonAdapter<SpecialQueueUserViewModel> {

	public MyRank_Adapter(Context context,
			List<SpecialQueueUserViewModel> mDatas) {
		super(context, mDatas, R.layout.item_myrank);
	}

	@Override
	public void convert(com.peldevio.user.adapter.ViewHolder holder, SpecialQueueUserViewModel item) {
		holder.setText(R.id.tv_rank_number, String.valueOf(item.getSort()));
		// The amount is appended straight after the label, with no separator.
		holder.setText(R.id.tv_back_cash_amount, "排队金额"
				+ item.getQueue_amount());
		holder.setText(R.id.tv_queue_status, String.valueOf("正常排队"));
		holder.setText(R.id.tv_is_back, String.valueOf(item.getNote()));

	}

}
