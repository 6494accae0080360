/*
 * Binds a list of ConstellationInfo items into square item_age text cells, four per screen width,
 * and marks the cell whose id equals ageId as selected. ageId starts from the logged-in user's
 * year id. A tap on any other cell goes to the listener set through setOnAgeChangeListener, so
 * that listener must be set before such a tap.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.ConstellationInfo;

import java.util.List;

public class Setting_Age_Adapter extends CommonAdapter<ConstellationInfo> {

	long ageId = KApplication.loginInfo.getYear_id();
	View.OnClickListener ageListener;
	public Setting_Age_Adapter(Context mContext, List<ConstellationInfo> mDatas) {
		super(mContext, mDatas, R.layout.item_age);
	}

	@Override
	public void convert(ViewHolder holder, final ConstellationInfo info) {
		final TextView tx = holder.getView(R.id.txt_name);
		// 设置背景大小
		ViewGroup.LayoutParams params = tx.getLayoutParams();

		// Width is a quarter of the screen width minus 65 dp, using integer division. On a 1080 px
		// screen where 65 dp is 195 px, each cell is (1080 - 195) / 4 = 221 px.
		params.width = (DisplayUtil.getScreenMetrics(mContext).x - MyUtil.dip2px(mContext, 65)) / 4;
		params.height = params.width;
		tx.setLayoutParams(params);
		tx.setTag(holder.getPosition());
		
		tx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on the selected cell are ignored, and ageId is read when the tap happens,
				// not when the cell was bound.
				if (info.getId() != ageId) {
					ageListener.onClick(v);
				}
			}
		});

		tx.setSelected(info.getId() == ageId);
		tx.setText(info.getName().trim());
	}

	public void setAgeId(long ageId) {
		this.ageId = ageId;
	}
	
	public void setOnAgeChangeListener(View.OnClickListener listener) {
		this.ageListener = listener;
	}
}
