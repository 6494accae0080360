/*
 * Lists comments under an activity video, each with a round avatar, a shortened time, the author's
 * name and the text with emotions rendered. Replies get a "reply to name:" prefix whose name part
 * is grayed, and tapping the avatar opens that user's profile. setData swaps in a new list and
 * redraws.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;

import java.util.ArrayList;
import java.util.List;

public class ActiveVideo_Question_Adapter extends BaseAdapter {
	private List<ActiveQuestion> list;
	Context mContext;

	public ActiveVideo_Question_Adapter(Context mContext,
			List<ActiveQuestion> list) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {

		// A null list shows as empty instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// ViewHolder.get reuses convertView when it is given, so every field below is set on every
		// call.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent,
				R.layout.item_active_video_comment, position);
		final ActiveQuestion question = list.get(position);

		// The circle transform makes the avatar round; the default head icon covers loading,
		// failure and a null URL.
		Glide.with(mContext)
				.load(question.getPortrait())
				.transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).placeholder(R.drawable.ico_head)
				.error(R.drawable.ico_head).fallback(R.drawable.ico_head)
				.into(holder.getImageView(R.id.img_head));

		// Drops the last three characters, so "10:20:30" shows as "10:20". A value shorter than
		// three characters makes substring throw.
		String createat = question.getCreate_at();
		holder.setText(R.id.txt_time,
				createat.substring(0, createat.length() - 3));
		holder.setText(R.id.txt_name, question.getUser_name());
		TextView textView = (TextView) holder.getView(R.id.txt_content);
		// A reply user id of zero or less marks a plain comment; otherwise the text is shown as a
		// reply.
		if (question.getReply_user_id() <= 0) {
			holder.setText(R.id.txt_content,
					StringUtils.getEmotionContent(mContext, textView,
							question.getComment()));
		} else {

			SpannableString spannableString = new SpannableString(StringUtils
					.getEmotionContent(mContext, textView,
							"回复 " + question.getReply_user_name() + ": "
									+ question.getComment()));
			// Opaque medium gray (alpha ff).
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff999999);
			// Start index 3 skips the two-character reply word and its space, so for the name
			// "Ann" the gray span covers characters 3 to 6.
			spannableString.setSpan(colorSpan, 3,
					3 + question.getReply_user_name().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.setText(R.id.txt_content, spannableString);
		}

		holder.setOnClickListener(R.id.img_head, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				User_Personal_Activity.actionStart(mContext, question.getUser_id());
			}
		});
		return holder.getConvertView();
	}

	/**
	 * Replaces the list reference rather than copying it, then redraws.
	 */
	public void setData(ArrayList<ActiveQuestion> list) {
		this.list=list;
		notifyDataSetChanged();
	}
}
