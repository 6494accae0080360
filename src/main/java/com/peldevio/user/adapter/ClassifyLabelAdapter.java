/*
 * Shows category labels in a RecyclerView and paints the label at the fixed position given to the
 * constructor white. Each label keeps its original text colors in a view tag, so recycled labels
 * can be restored. Label clicks go to an optional ICallBack_Checked callback.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.icallBack.ICallBack_Checked;
import com.peldevio.user.model.NewFindItem;

import java.util.ArrayList;

public class ClassifyLabelAdapter extends RecycleCommenAdapter<NewFindItem> {
	/**
	 * Adapter position of the highlighted label; it is set only in the constructor.
	 */
	private int position;
	ICallBack_Checked itemClick;
	/**
	 * Selects which name is shown: 1 shows the first-level category name and 2 the second-level
	 * one; any other value leaves the text as it is.
	 */
	private int flag;

	public ClassifyLabelAdapter(Context context,
			ArrayList<NewFindItem> list, int position, int flag) {
		super(context, list, R.layout.label_classify);
		this.position = position;
		this.flag = flag;
	}

	@Override
	public void convert(final RecycleViewHolder holder, NewFindItem model) {
		final TextView txt_classify_label1 = holder.getView(R.id.txt_classify_label1);
		if (flag==2) {
			txt_classify_label1.setText(model.getCategory2_name());
		} else if (flag==1) {
			txt_classify_label1.setText(model.getCategory1_name());
		}
		// The original ColorStateList is stored only on the first bind of each view, before it can
		// be turned white. Later binds of the same view can then restore it.
		if (txt_classify_label1.getTag(R.id.txt_classify_label1) == null) {
			txt_classify_label1.setTag(R.id.txt_classify_label1, txt_classify_label1.getTextColors());
		}
		if (holder.getAdapterPosition()==position) {
			LogTM.I("白色"+position);
			txt_classify_label1.setTextColor(context.getResources()
					.getColor(R.color.text_white));
		} else {
			// Restores the saved colors, so a view that was white at the highlighted position does
			// not stay white after being recycled elsewhere.
			txt_classify_label1.setTextColor((ColorStateList) txt_classify_label1.getTag(R.id.txt_classify_label1));
		}
		holder.setOnClickListener(R.id.txt_classify_label1, 
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// If no callback has been set, clicks do nothing.
						if (itemClick!=null) {
							itemClick.postExec(holder.getAdapterPosition(), txt_classify_label1);
						}
						
					}
				});
	}

	public void setItemClick(ICallBack_Checked itemClick) {
		this.itemClick = itemClick;
	}
	

}
