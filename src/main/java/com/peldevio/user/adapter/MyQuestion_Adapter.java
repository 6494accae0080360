/*
 * Shows a list of questions, each with the asker's circular avatar, name, time and text, plus the
 * answer below it when one exists. Rows are recycled through a tag-stored holder that keeps the
 * looked-up child views, and tapping the asker's avatar opens that user's personal page. setData
 * swaps the backing list and redraws.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Answer;
import com.peldevio.user.model.AppointProductAnswer;
import com.peldevio.user.model.Question;
import com.peldevio.user.view.MyListView;

import java.util.ArrayList;

public class MyQuestion_Adapter extends BaseAdapter {
	private Context context;
	private ArrayList<AppointProductAnswer> appointProductAnswers;

	public MyQuestion_Adapter(Context context,
			ArrayList<AppointProductAnswer> appointProductAnswers) {
		this.context = context;
		this.appointProductAnswers = appointProductAnswers;
	}

	public int getCount() {
		return appointProductAnswers.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, final ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			// Inflated with no parent, so the row uses its own layout size rather than one fitted
			// to the list.
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_question, null);
			viewHolder = new ViewHolder();
			viewHolder.img_head_q = (ImageView) view
					.findViewById(R.id.img_head_q);
			viewHolder.txt_name_q = (TextView) view
					.findViewById(R.id.txt_name_q);
			viewHolder.txt_date_q = (TextView) view
					.findViewById(R.id.txt_date_q);
			viewHolder.txt_content = (TextView) view
					.findViewById(R.id.txt_content);
			viewHolder.img_head_r = (ImageView) view
					.findViewById(R.id.img_head_r);
			viewHolder.txt_name_r = (TextView) view
					.findViewById(R.id.txt_name_r);
			viewHolder.txt_date_r = (TextView) view
					.findViewById(R.id.txt_date_r);
			viewHolder.txt_content_r = (TextView) view
					.findViewById(R.id.txt_content_answer);
			viewHolder.rl_ans = (RelativeLayout) view.findViewById(R.id.rl_ans);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Both parts come from the same AppointProductAnswer; the question is read without a null
		// check while the answer may be null.
		final Answer answer = appointProductAnswers.get(i).getAnswer();
		final Question question = appointProductAnswers.get(i).getQuestion();

		Glide.with(context)
				.load(question.getQuestion_user_portrait())
				.fallback(R.drawable.ico_head)
				.error(R.drawable.ico_head)
				.placeholder(R.drawable.ico_head)
				.transform(
						new BitmapTransformation[] { new GlideCircleTransform(
								context) }).into(viewHolder.img_head_q);

		viewHolder.img_head_q.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				toOtherPersonActivity(question.getQuestion_user_id());
			}
		});

		viewHolder.txt_name_q.setText(question.getQuestion_user_name());
		viewHolder.txt_date_q.setText(MyUtil.getTimeSubTextStr(question
				.getQuestion_create_at()));
		viewHolder.txt_content.setText(question.getQuestion_content());

		// With no answer the whole reply area is hidden; because views are recycled, both branches
		// must set its visibility.
		if (answer != null) {
			viewHolder.rl_ans.setVisibility(View.VISIBLE);

			Glide.with(context)
					.load(answer.getAnswer_user_portrait())
					.fallback(R.drawable.ico_head)
					.error(R.drawable.ico_head)
					.placeholder(R.drawable.ico_head)
					.transform(
							new BitmapTransformation[] { new GlideCircleTransform(
									context) }).into(viewHolder.img_head_r);
			viewHolder.txt_name_r.setText(answer.getAnswer_user_name());
			viewHolder.txt_date_r.setText(MyUtil.getTimeSubTextStr(answer
					.getAnswer_create_at()));
			viewHolder.txt_content_r.setText(answer.getAnswer_content());
		} else {
			viewHolder.rl_ans.setVisibility(View.GONE);
		}
		return view;
	}

	public void setData(ArrayList<AppointProductAnswer> appointProductAnswers) {
		this.appointProductAnswers = appointProductAnswers;
		notifyDataSetChanged();
	}

	/**
	 * Opens User_Personal_Activity for the given user, passing the id as the "user_id" extra.
	 */
	public void toOtherPersonActivity(Long userId) {
		Intent intent = new Intent(context, User_Personal_Activity.class);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	// 内部类，避免了ListView中getView()方法重复加载的问题
	class ViewHolder {

		public ImageView img_head_q;
		public TextView txt_name_q;
		public TextView txt_date_q;
		public TextView txt_content;
		public ImageView img_head_r;
		public TextView txt_name_r;
		public TextView txt_date_r;
		public TextView txt_content_r;
		public MyListView lv_response;
		public RelativeLayout rl_ans;

	}
}
