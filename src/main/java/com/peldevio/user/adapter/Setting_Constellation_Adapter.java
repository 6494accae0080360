/*
 * Works like the age grid but for constellations. Each item_constellation cell is a square, a
 * quarter of the screen width minus 65 dp, and is selected when its id equals consId. Each cell
 * shows a name and an icon loaded with Glide. The selected cell gets its icon_on image and the
 * rest get icon_off, so the highlight and the icon follow consId as it stood when the cell was
 * bound. consId starts from the logged-in user's constellation id.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.ConstellationInfo;

import java.util.List;

public class Setting_Constellation_Adapter extends CommonAdapter<ConstellationInfo> {

	long consId = KApplication.loginInfo.getCons_id();
	View.OnClickListener consListener;

	public Setting_Constellation_Adapter(Context mContext, List<ConstellationInfo> mDatas) {
		super(mContext, mDatas, R.layout.item_constellation);
	}

	@Override
	public void convert(ViewHolder holder, final ConstellationInfo info) {
		final View view = holder.getView(R.id.rl_container);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (DisplayUtil.getScreenMetrics(mContext).x - MyUtil.dip2px(mContext, 65)) / 4;
		params.height = params.width;

		holder.getView(R.id.rl_container).setLayoutParams(params);
		// The tag carries the item position to the listener, which receives this view as its
		// argument.
		view.setTag(holder.getPosition());
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a tap on an unselected cell reaches consListener, so it must be set before
				// any such tap.
				if (info.getId() != consId) {
					consListener.onClick(v);
				}
			}
		});

		view.setSelected(info.getId() == consId);
		holder.setText(R.id.txt_name, info.getName().trim());

		// The icon is chosen by the same test as the selected state, so a cell's highlight and
		// icon always agree.
		if (info.getId() == consId) {
			loadLogo(holder, info.getIcon_on());
		} else {
			loadLogo(holder, info.getIcon_off());
		}
	}

	public void loadLogo(ViewHolder holder, String url) {
		Glide.with(mContext).load(url).into(holder.getImageView(R.id.img_logo));
	}

	public void setConsId(long id) {
		this.consId = id;
	}
	
	public void setOnConsChangeListener(View.OnClickListener listener) {
		this.consListener = listener;
	}
}
