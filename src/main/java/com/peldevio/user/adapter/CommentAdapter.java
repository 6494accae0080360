/*
 * Binds one top-level comment per row: round avatar, nickname, text with emotion content, date, an
 * optional picture, and a nested list of replies. The replies are shown through a fresh
 * CommentReplyAdapter built on every bind. Their container is hidden when the comment has no
 * replies.
 */
package com.peldevio.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.SpecialWinDynamicCommentViewModel;
import com.peldevio.user.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 评论区Adapter */
public class CommentAdapter extends CommonAdapter<SpecialWinDynamicCommentViewModel> {

	/**
	 * The constructor replaces this default with the Handler passed in.
	 */
	Handler handler = new Handler();
	private Context ctx;
	List<SpecialWinDynamicCommentViewModel> list;

	public CommentAdapter(Context ctx, List<SpecialWinDynamicCommentViewModel> list,Handler handler) {
		super(ctx, list, R.layout.comment_item);
		this.ctx = ctx;
		this.list = list;
		this.handler = handler;
	}

	@Override
	@SuppressLint("NewApi")
	public void convert(ViewHolder holder, SpecialWinDynamicCommentViewModel model) {
		// 评论者头像
		ImageView iv_headIma = holder.getView(R.id.iv_headIma);
		// 评论者昵称
		TextView tv_nickName = holder.getView(R.id.tv_nickname);
		// 评论内容
		TextView tv_comment = holder.getView(R.id.tv_minComment);
		// 评论时间
		TextView tv_commentTime = holder.getView(R.id.tv_commentTime);
		// 评论图片
		ImageView iv_showIma = holder.getView(R.id.iv_showIma);
		
		LinearLayout lvbg_ll = holder.getView(R.id.ll_lvbg);
		// getReplies() must not be null: its size is read directly here and it is also handed to
		// the reply adapter.
		if(model.getReplies().size() == 0){
			lvbg_ll.setVisibility(View.GONE);
		}else{
			lvbg_ll.setVisibility(View.VISIBLE);
		}
		// 评论的评论展示
		MyListView replay_lv = holder.getView(R.id.lv_reply);
		// A new adapter is created on every bind, so a recycled row never shows replies from the
		// comment it showed before.
		CommentReplyAdapter adapter = new CommentReplyAdapter(ctx, model.getReplies());
		replay_lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		Glide.with(ctx).load(model.getPortrait())
				.transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.ico_head)
				.error(R.drawable.ico_head).fallback(R.drawable.ico_head).into(iv_headIma);
		// 时间格式
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The stored time must match "yyyy-MM-dd HH:mm:ss". Only the date part is shown, and the
		// time of day is dropped.
		String user = "";
		try {
			Date date = format.parse(model.getCreate_at());
			user = new SimpleDateFormat("yyyy-MM-dd")
					.format(date);
			tv_commentTime.setText(user);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		tv_nickName.setText(model.getUser_name());
		tv_comment.setText(StringUtils.getEmotionContent(mContext, tv_comment, model.getContent()));
		// The picture is shown only for a non-empty URL. Otherwise it is hidden so that recycled
		// rows do not show a previous comment's picture.
		if (!TextUtils.isEmpty(model.getImage_url())) {
			iv_showIma.setVisibility(View.VISIBLE);
			Glide.with(ctx).load(model.getImage_url())
					.placeholder(R.drawable.background).error(R.drawable.background)
					.fallback(R.drawable.background)
					.into(ImageTools.getAdjustBoundsImageView(ctx, iv_showIma,
							78, 1, model.getImage_width(), model.getImage_height()));
		} else {
			iv_showIma.setVisibility(View.GONE);
		}
	}
}
