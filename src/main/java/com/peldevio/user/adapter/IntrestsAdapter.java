/*
 * Shows Intrest items with an image sized to a third of the screen, a name and a check box. The
 * box starts checked when the item has a user_id. Any change to it, whether from the box itself or
 * from a row tap, sends updateIntrestStatus through the shared HttpRequestUtils with the caller's
 * Handler.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Intrests_Activity;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.Intrest;

import java.util.List;

public class IntrestsAdapter extends CommonAdapter<Intrest> {
	private Context context;

	HttpRequestUtils httpRequestUtils;

	Handler handler;

	public IntrestsAdapter(Context context, List<Intrest> list, HttpRequestUtils httpRequestUtils, Handler handler) {
		super(context, list, R.layout.item_intrest);
		this.context = context;
		this.httpRequestUtils = httpRequestUtils;
		this.handler = handler;
	}

	@Override
	public void convert(ViewHolder holder, final Intrest bean) {

		final ImageView iv_intrest = holder.getView(R.id.iv_intrest);
		final CheckBox cb_check = holder.getView(R.id.cb_check);
		TextView intrest = holder.getView(R.id.tv_intrest);

		ViewGroup.LayoutParams lp = iv_intrest.getLayoutParams();
		// The width is the screen width minus 38dp, split in three, and the height keeps the
		// image's aspect ratio. For example, a 1080px screen where 38dp is 114px gives 322px, and
		// a 300x400 image then gets 322*400/300 = 429px. image_width must be non-zero, or the
		// integer division throws.
		lp.width = (DisplayUtil.getScreenMetrics(context).x - MyUtil.dip2px(
				context, 38)) / 3;
		lp.height = lp.width * bean.getImage_height() / bean.getImage_width();
		iv_intrest.setLayoutParams(lp);
		Glide.with(context).load(bean.getImage_url())
				.placeholder(R.drawable.shape_background)
				.error(R.drawable.shape_background)
				.fallback(R.drawable.shape_background).into(iv_intrest);

		intrest.setText(bean.getInterest_name());
		// The listener is detached before setChecked, so restoring a recycled row's state doesn't
		// fire the previous item's listener and send a request.
		cb_check.setOnCheckedChangeListener(null);
		if (bean.getUser_id() == null) {
			cb_check.setChecked(false);
		} else {
			cb_check.setChecked(true);
		}

		// Tapping anywhere on the row toggles the box, which in turn fires the change listener set
		// below.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_check.isChecked()) {
					cb_check.setChecked(false);
				} else {
					cb_check.setChecked(true);
				}
			}
		});
		cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A checked box sends operation 1 and an unchecked one sends -1, together with the
				// item's interest id and the INTRESTS_ADD code.
				int operation = -1;
				if (cb_check.isChecked()) {
					operation = 1;
				} else {
					operation = -1;
				}
				httpRequestUtils.updateIntrestStatus(handler, operation,
						bean.getInterest_id(), To_Intrests_Activity.INTRESTS_ADD);
			}
		});

	}

}
