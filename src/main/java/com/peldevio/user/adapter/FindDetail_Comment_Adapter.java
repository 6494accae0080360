/*
 * A plain BaseAdapter over ActiveQuestion comments, binding each row through the ViewHolder.get
 * recycling helper. Each row shows a round avatar, a shortened timestamp, the author and the
 * comment text. A reply gets a prefix whose name part is drawn in grey. Tapping the avatar opens
 * the author's personal page.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;

import java.util.List;

/**
 * 发现详情评论列表适配
 */
public class FindDetail_Comment_Adapter extends BaseAdapter {

	private List<ActiveQuestion> list;
	Context mContext;

	public FindDetail_Comment_Adapter(Context context,
			List<ActiveQuestion> list) {
		this.list = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		// Reports no rows when the list is null or empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null check, so position must lie inside a non-null list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent,
				R.layout.item_finddetail_comment, position);
		final ActiveQuestion info = list.get(position);
		Glide.with(mContext)
				.load(info.getPortrait()).transform(new GlideCircleTransform(mContext))
				.placeholder(R.drawable.ico_head).error(R.drawable.ico_head)
				.fallback(R.drawable.ico_head).into(holder.getImageView(R.id.img_head));
		String date = info.getCreate_at();
		// The last three characters are cut off, so create_at must be at least three long; a value
		// ending in 10:20:30, for example, shows as ending in 10:20.
		holder.setText(R.id.txt_time, date.substring(0, date.length() - 3));
		holder.setText(R.id.txt_name, info.getUser_name());
		TextView txt_content = holder.getView(R.id.txt_content);
		// A reply_user_id of zero or less means a plain comment with no prefix.
		if (info.getReply_user_id() <= 0) {
			holder.setText(R.id.txt_content, StringUtils.getEmotionContent(
					mContext, txt_content, info.getContent()));
		} else {
			SpannableString spannableString = new SpannableString(StringUtils.getEmotionContent(
					mContext, txt_content , "回复 "
							+ info.getReply_user_name() + ": "
							+ info.getContent()));
			// 被回复人的名字显示为灰色
			ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(
					0xff999999);
			// Offset 3 is the length of the reply prefix (two characters and a space), so for a
			// four-character name the span covers indices 3 to 7, exactly the name.
			spannableString.setSpan(mForegroundColorSpan, 3, info
					.getReply_user_name().length() + 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.setText(R.id.txt_content, spannableString);
		}
		// info is final so the listener captures this row's author rather than whatever the row
		// shows later.
		holder.setOnClickListener(R.id.img_head, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				User_Personal_Activity.actionStart(mContext, info.getUser_id());
			}
		});
		return holder.getConvertView();
	}
}
