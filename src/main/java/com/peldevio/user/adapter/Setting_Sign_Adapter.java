/*
 * Shows user labels as square item_age text cells, four per screen width, and highlights a label
 * when its status is 1. Tapping any cell, highlighted or not, records that cell's position in
 * index. It then sends a label-add request for the cell's label id through the shared
 * HttpRequestUtils, with the caller's handler and code 121. The caller reads getIndex to learn
 * which cell was tapped.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.UserLabel_Info;

import java.util.List;

/**
 * 用户标签适配器
 */
public class Setting_Sign_Adapter extends CommonAdapter<UserLabel_Info> {

	private List<UserLabel_Info> userHave;
	Handler handler;
	HttpRequestUtils http;
	int index = -1;

	public Setting_Sign_Adapter(Handler handler, HttpRequestUtils http, Context mContext, List<UserLabel_Info> mDatas) {
		super(mContext, mDatas, R.layout.item_age);
		this.handler = handler;
		this.http = http;
		userHave = KApplication.loginInfo.getTagList();
	}

	@Override
	public void convert(final ViewHolder holder, final UserLabel_Info info) {
		final TextView tx = holder.getView(R.id.txt_name);
		// 设置背景大小
		ViewGroup.LayoutParams params = tx.getLayoutParams();

		params.width = (DisplayUtil.getScreenMetrics(mContext).x - MyUtil.dip2px(mContext, 65)) / 4;
		params.height = params.width;
		tx.setLayoutParams(params);

		tx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index = holder.getPosition();
				http.requestUserLabelAdd(handler, info.getLabel_id(), 121);
			}
		});

		tx.setText(info.getName().trim());
		tx.setSelected(info.getStatus() == 1);
	}

	/**
	 * Returns -1 until a cell is tapped, then the position of the last tapped cell.
	 */
	public int getIndex() {
		return index;
	}
}
