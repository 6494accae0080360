/*
 * Binds ActiveQuestion comments into item_face_question rows through CommonAdapter. Each row shows
 * the author, the creation time, the comment text with emoji rendering and a circular avatar.
 * Tapping the avatar opens that user's personal page via toOtherPersonActivity.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;

import java.util.List;

/**
 * 面对面活动评论列表适配器
 */
public class FaceComment_Adapter extends CommonAdapter<ActiveQuestion> {

	private Context context;

	public FaceComment_Adapter(Context context, List<ActiveQuestion> list) {
		super(context, list, R.layout.item_face_question);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, final ActiveQuestion bean) {
		holder.setText(R.id.txt_name_q, bean.getUser_name());
		holder.setText(R.id.txt_date_q,
				MyUtil.getTimeSubTextStr(bean.getCreate_at()));
		TextView txt_content = holder.getView(R.id.txt_content);
		// A reply_user_id of zero or less means a top-level comment; otherwise the replied user's
		// name is prefixed to the text before emoji rendering.
		if (bean.getReply_user_id() <= 0) {
			txt_content.setText(StringUtils.getEmotionContent(mContext,
					txt_content, bean.getComment()));
		} else {
			txt_content.setText(StringUtils.getEmotionContent(mContext,
					txt_content, "回复 " + bean.getReply_user_name() + ": "
							+ bean.getComment()));
		}

		ImageView img_head = holder.getView(R.id.img_head_q);
		// The head icon stands in while loading, for a null portrait and on failure, and
		// GlideCircleTransform crops the image round.
		Glide.with(mContext).load(bean.getPortrait())
				.fallback(R.drawable.ico_head).error(R.drawable.ico_head)
				.placeholder(R.drawable.ico_head).transform(new GlideCircleTransform(mContext))
				.into(img_head);
		img_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toOtherPersonActivity(bean.getUser_id());
			}
		});
	}

	/**
	 * Starts User_Personal_Activity from the constructor's context, passing the id under the
	 * user_id extra.
	 */
	public void toOtherPersonActivity(Long id) {
		Intent intent = new Intent(context, User_Personal_Activity.class);
		intent.putExtra("user_id", id);
		context.startActivity(intent);

	}

}
