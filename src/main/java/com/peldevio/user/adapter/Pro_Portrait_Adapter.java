/*
 * Shows a grid of circular user portraits, capped at two rows of numColumns cells. When the list
 * is longer than the cap, the last visible cell becomes a number box showing the total count
 * instead of a portrait. getCount applies the cap. getView fills each cell from dataList and sends
 * portrait taps to the personal page with that user's id. setData swaps the list and refreshes the
 * grid. The number box only gets the handler stored by setNumListener, so set it before cells are
 * bound.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.UserPortraits_Info;

import java.util.List;

/**
 * 头像显示，点击跳转到个人主页
 */
public class Pro_Portrait_Adapter extends BaseAdapter {
	/**
	 * Used to inflate cells, to load portraits with Glide and to start the personal page.
	 */
	Context context;
	/** 数据源 */
	private List<UserPortraits_Info> dataList;

	/** 数字框监听 */
	private OnClickListener numListener;
	/** 列数 */
	private int numColumns;

	/**
	 * @param columns
	 *            显示列数，用于限制显示的头像数量
	 */
	public Pro_Portrait_Adapter(final Context ctx,
			List<UserPortraits_Info> data, int columns) {
		this.context = ctx;
		this.dataList = data;
		// Twice this value is the visible cap; for example, 4 columns allow at most 8 cells.
		this.numColumns = columns;

	}

	@Override
	public int getCount() {
		// A null list gives 0, otherwise min(size, 2 * numColumns). With 4 columns, 10 portraits
		// give 8 cells and 5 portraits give 5.
		return dataList == null ? 0 : dataList.size() > numColumns * 2 ? numColumns * 2
				: dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds or null check, so callers must keep position below getCount.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.item_portrait_with_number, position);
		// Read before the branch; the number-box cell does not use it, but its position is still
		// inside the list because the count never exceeds the size.
		final UserPortraits_Info data = dataList.get(position);
		TextView txtNum = (TextView) viewHolder.getView(R.id.txt_num);
		ImageView imgHead = viewHolder.getImageView(R.id.img_head);
		// Only the final visible cell of an overflowing list takes this branch. With 4 columns and
		// 10 items, position 7 shows "10", which is the full list size, not the hidden remainder.
		if (dataList.size() > numColumns * 2
				&& position == (numColumns * 2 - 1)) {
			txtNum.setText(String.valueOf(dataList.size()));
			txtNum.setVisibility(View.VISIBLE);
			// Each branch sets both views' visibility because a recycled cell may arrive showing
			// the other mode.
			imgHead.setVisibility(View.GONE);
			// With no listener stored, txtNum keeps whatever click handler it already had.
			if (numListener != null) {
				txtNum.setOnClickListener(numListener);
			}
		} else {
			imgHead.setVisibility(View.VISIBLE);
			txtNum.setVisibility(View.GONE);
			// ico_head covers null URLs, the loading state and failed loads, and the bitmap passes
			// through GlideCircleTransform.
			Glide.with(context).load(data.getPortrait())
					.fallback(R.drawable.ico_head)
					.placeholder(R.drawable.ico_head)
					.error(R.drawable.ico_head)
					.transform(new GlideCircleTransform(context))
					.into(imgHead);
			// A new listener on each bind captures this row's data, so a recycled cell opens the
			// user it currently shows.
			imgHead.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,
							User_Personal_Activity.class);
					i.putExtra("user_id", data.getUser_id());
					context.startActivity(i);

				}
			});
		}

		return viewHolder.getConvertView();
	}

	public void setData(List<UserPortraits_Info> list) {
		this.dataList = list;
		// notifyDataSetChanged makes the grid re-query getCount, so passing null empties it.
		notifyDataSetChanged();
	}

	/**
	 * 数字框点击监听
	 */
	public void setNumListener(OnClickListener listener) {
		// Only stores the listener; it is attached on the next bind of the overflow cell.
		numListener = listener;
	}

}
