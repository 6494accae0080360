/*
 * Lists complaint reasons and marks at most one row as selected through a nullable index. Setting
 * the index redraws the whole list.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.model.ComplainLabel;

import java.util.List;

/**
 * 举报投诉列表适配器
 */
public class ComplainLabelAdapter extends CommonAdapter<ComplainLabel> {
	/**
	 * Null means no row is selected.
	 */
	private  Integer  index;
	public ComplainLabelAdapter(Context context, List<ComplainLabel> list) {
		super(context, list, R.layout.item_complain_label);
	}

	@Override
	public void convert(final ViewHolder holder, ComplainLabel model) {
		LogTM.I("执行了="+holder.getPosition());
		final TextView box = holder.getView(R.id.cb_complain_label);
		box.setText(model.getComment_name());
		
		// The row matching index is selected, and every other row is cleared.
		if (index!= null &&holder.getPosition() == index) {
			box.setSelected(true);
		} else {
			box.setSelected(false);
		}
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		// The stored and new values are compared as Integer references. When they are the same
		// object the selection is cleared to null; otherwise the new index replaces it.
		this.index = this.index==index?null:index;
		notifyDataSetChanged();
	}

			
		
	
}
