/*
 * Lists Cities by name and marks one row as selected by its position. The host swaps the data with
 * setData and moves the selection with setIndex. getView compares each position with index to set
 * the selected state of the name text.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.model.Cities;

import java.util.List;

public class IndexCityList_Adapter extends BaseAdapter {
	private List<Cities> mList;
	private Context context;
	/**
	 * The selected position; it starts at 0, so the first city is marked until setIndex changes
	 * it.
	 */
	private int index ;

	public IndexCityList_Adapter(Context context, List<Cities> mList) {
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Cities getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_index_city_list, null);
			holder = new ViewHolder();
			holder.txt_city_name = (TextView) convertView
					.findViewById(R.id.txt_city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the state explicitly because a recycled row may still be selected from
		// its previous position.
		if (position == index) {
			holder.txt_city_name.setSelected(true);
		} else {
			holder.txt_city_name.setSelected(false);
		}
		holder.txt_city_name.setText(mList.get(position).getName());

		return convertView;
	}

	/**
	 * Replaces the list reference and redraws; a null list makes getCount report 0.
	 */
	public void setData(List<Cities> list) {
		mList = list;
		notifyDataSetChanged();
	}
	
	

	class ViewHolder {
		TextView txt_city_name;
	}
	
	public void setIndex(int index) {
		// Skips the refresh when the same position is chosen again.
		if(this.index!=index){
			this.index = index;
			notifyDataSetChanged();
		}
		
	}
	
}
