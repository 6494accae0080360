/*
 * Binds one reply inside a comment's reply list. It shows the replying user's name and the text
 * with emotion content, makes both text views respond to link taps, and shows an attached picture
 * only when a URL is present.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.model.Cashback_Dynamic_Reply;

import java.util.List;

public class CommentReplyAdapter extends CommonAdapter<Cashback_Dynamic_Reply>{

	Context context;
	List<Cashback_Dynamic_Reply> list;
	public CommentReplyAdapter(Context context, List<Cashback_Dynamic_Reply> mList) {
		super(context, mList, R.layout.comment_reply_item);
		this.context = context;
		this.list = mList;
	}

	@Override
	public void convert(ViewHolder holder, Cashback_Dynamic_Reply model) {
		//评论对象名字
		TextView tv_reply_nickName = holder.getView(R.id.tv_reply_nickName);
		//评论对象正文
		TextView tv_reply_content = holder.getView(R.id.tv_reply_content);
		//评论里带的的图片1张
		ImageView iv_replyIma = holder.getView(R.id.iv_replyIma);
		tv_reply_nickName.setText(model.getReply_user_name());
		tv_reply_content.setText(StringUtils.getEmotionContent(mContext, tv_reply_content, model.getContent()));
		// LinkMovementMethod is needed for clickable spans in the text to respond to taps; without
		// it such spans render but ignore touches.
		tv_reply_content.setMovementMethod(LinkMovementMethod.getInstance());   
		tv_reply_nickName.setMovementMethod(LinkMovementMethod.getInstance());   
		// Hiding the picture for an empty or null URL keeps recycled rows from showing another
		// reply's image.
		if (!TextUtils.isEmpty(model.getImage_url())) {
			iv_replyIma.setVisibility(View.VISIBLE);
			// The picture goes into the view returned by ImageTools.getAdjustBoundsImageView,
			// which receives the reply's stored width and height.
			Glide.with(context).load(model.getImage_url())
			.placeholder(R.drawable.background).error(R.drawable.background)
			.fallback(R.drawable.background)
			.into(ImageTools.getAdjustBoundsImageView(
					context, iv_replyIma,26, 1, model.getImage_width(), model.getImage_height()));
		} else {
			iv_replyIma.setVisibility(View.GONE);
		}
	}

}
