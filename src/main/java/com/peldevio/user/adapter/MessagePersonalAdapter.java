/*
 * Backs a list of a user's personal messages of five kinds (wish, appearance game, product,
 * promotion, topic), choosing a layout per row from the message type and filling it through the
 * shared ViewHolder helper. Each row shows its timestamp, and the first row of each calendar day
 * also gets a month/day label, found by comparing neighbouring rows' dates. Praise, exchange and
 * send-coin buttons all share the one listener given through setSendCoinListener and carry their
 * PersonalMessage as the view tag. Whether those buttons appear depends on whether the logged-in
 * user in KApplication.loginInfo owns the list, compared against the user_id passed in.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.PersonalMessage;
import com.peldevio.user.model.UserPortraits_Info;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessagePersonalAdapter extends BaseAdapter {
	/**
	 * Parses each message's create_at string, which must be in "yyyy-MM-dd HH:mm:ss" form for the
	 * day label to be built.
	 */
	private SimpleDateFormat format;
	private List<PersonalMessage> list;
	/**
	 * Indexed by Calendar.MONTH (0 to 11), so it must keep exactly twelve entries in calendar
	 * order.
	 */
	private String[] months;
	Context context;
	/**
	 * Id of the user whose messages are listed; rows compare it with the logged-in user to tell
	 * owner from visitor.
	 */
	private long user_id;
	private View.OnClickListener itemChildClickListener;
	public MessagePersonalAdapter(Context context, List<PersonalMessage> list,
			long user_id) {
		this.context = context;
		this.list = list;
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.US);
		months = new String[] { "JAN", "FEB", "MAR", "APR", "MAY", "JUNE",
				"JULY", "AUG", "SEPT", "OCT", "NOV", "DEC" };

		this.user_id = user_id;
	}
	/**
	 * The listener receives clicks from the praise, exchange and send-coin buttons and must read
	 * the PersonalMessage from the clicked view's tag; set it before rows are built, since rows
	 * attach whatever value is held at that moment.
	 */
	public void setSendCoinListener(View.OnClickListener listener){
		this.itemChildClickListener = listener;
	}
	@Override
	public int getCount() {
		// An empty list still reports one row so the empty-message layout is shown instead of a
		// blank list.
		if (list.size() == 0)
			return 1;
		return list.size();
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
	public int getViewTypeCount() {
		// Must match the count of distinct values getItemViewType returns: types 1 to 5 map to
		// view types 0 to 4.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Message type is 1-based, so type 1 becomes view type 0 and type 5 becomes 4; the empty
		// list uses 0 for its placeholder row.
		return list.size() == 0 ? 0 : list.get(position).getType() - 1;// 0 1 2 3 4
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {

		if (list.size() == 0) {
			// The placeholder is inflated fresh on every call and convertView is not reused for
			// it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.empty_view_message, parent, false);

		} else {

			int itemType = getItemViewType(postion);
			final PersonalMessage item = list.get(postion);
			// A zero size is replaced with 1 so the sizes passed to getAdjustBoundsImageView are
			// never zero; wish, game and product rows use the image size, promotion and topic rows
			// the recommend size.
			int img_width = item.getImage_width() == 0 ? 1 : item
					.getImage_width();
			int img_height = item.getImage_height() == 0 ? 1 : item
					.getImage_height();
	
			int small_width = item.getRecommend_width() == 0 ? 1 : item.getRecommend_width();
					int small_height = item.getRecommend_height() == 0 ? 1 :item.getRecommend_height();
			ViewHolder holder = null;
			switch (itemType) {
			case 0:// 心愿
				holder = ViewHolder.get(context, convertView, parent,
						R.layout.item_message_wish, postion);
				ProgressBar pb = (ProgressBar) holder.getView(R.id.pb_person_wish);
				int praise = item.getPraise();
				int min_praise = item.getMin_praise();
				holder.setText(R.id.tv_person_progress,
						praise + "/" + min_praise);
				pb.setMax(min_praise);
				pb.setProgress(praise);
				View img_do_praise = holder.getView(R.id.img_do_praise);

				// A received wish hides the progress bar, the praise and exchange buttons and the
				// enough-praise badge, and shows only the exchanged badge.
				if (item.getIs_receive() == 1) {
					holder.getView(R.id.iv_wish_exchanged).setVisibility(
							View.VISIBLE);
					pb.setVisibility(View.GONE);
					holder.getView(R.id.img_do_praise).setVisibility(View.GONE);
					holder.getView(R.id.iv_wish_enough).setVisibility(
							View.GONE);
					holder.getView(R.id.tv_person_progress).setVisibility(
							View.GONE);
					holder.getView(R.id.tv_person_exchange).setVisibility(
							View.GONE);
				} else {
					// The enough-praise badge appears only when praise exactly equals the goal and
					// is not zero, so a 0/0 wish shows no badge.
					if (praise == min_praise && praise != 0) {
						holder.getView(R.id.iv_wish_enough).setVisibility(
								View.VISIBLE);
					} else {
						holder.getView(R.id.iv_wish_enough).setVisibility(
								View.GONE);
					}

					pb.setVisibility(View.VISIBLE);
					holder.getView(R.id.tv_person_progress).setVisibility(
							View.VISIBLE);
					holder.getView(R.id.iv_wish_exchanged).setVisibility(
							View.GONE);

					// A visitor (not logged in, or logged in as someone else) may praise; the
					// owner may only exchange.
					if (KApplication.loginInfo == null
							|| (user_id != KApplication.loginInfo.getUser_id())) {
						// Praising stops once the goal is reached, for example 10/10 or 12/10
						// hides the button.
						if (item.getPraise() >= item.getMin_praise()) {
							img_do_praise.setVisibility(View.GONE);
						} else {
							img_do_praise.setVisibility(View.VISIBLE);
						}
						img_do_praise.setTag(item);
						img_do_praise
								.setOnClickListener(itemChildClickListener);

						// The selected state marks a wish the viewer has already praised.
						if (item.getIs_praised() == 1) {

							img_do_praise.setSelected(true);
						} else {
							img_do_praise.setSelected(false);
						}

					} else {
						img_do_praise.setVisibility(View.GONE);
						// The owner sees the exchange button only when praise equals the goal and
						// the wish is not yet received.
						if (praise == min_praise && praise != 0
								&& item.getIs_receive() != 1) {
							holder.getView(R.id.tv_person_exchange)
									.setVisibility(View.VISIBLE);
							holder.getView(R.id.tv_person_exchange).setTag(item);

							holder.getView(R.id.tv_person_exchange)
									.setOnClickListener(itemChildClickListener);
						} else {
							holder.getView(R.id.tv_person_exchange)
									.setVisibility(View.GONE);

						}
					}

				}
				  Glide.with(context).load(item.getImage_url())
                  .placeholder(R.drawable.shape_background)
                  .error(R.drawable.shape_background)
                  .fallback(R.drawable.shape_background)
                  .into(
                    ImageTools.getAdjustBoundsImageView(context,
                              holder.getImageView(R.id.img_product), 80,
                              1, img_width, img_height));
				

						holder.setTextWithHideEmpty(R.id.tv_message_name,
								item.getWish_name())
								.setTextWithHideEmpty(R.id.tv_message_des,
										item.getUser_wish_description())
								.setText(R.id.tv_message_time,
										item.getCreate_at());
						addHeader((LinearLayout) holder
								.getView(R.id.ll_portrait_container), holder,
								item.getItems());
				break;
			case 1:// 美游戏
				holder = ViewHolder.get(context, convertView, parent,
						R.layout.item_message_appearance, postion);
				holder.setText(R.id.tv_message_count, item.getCoin()
						+ "Dream币");
				// The owner cannot send coins on their own messages, so the button is hidden.
				if (KApplication.loginInfo != null
						&& (user_id == KApplication.loginInfo.getUser_id())) {
					holder.getView(R.id.img_send_coin).setVisibility(
							View.GONE);
				} else {
					holder.getView(R.id.img_send_coin)
							.setVisibility(View.VISIBLE);
					holder.getView(R.id.img_send_coin).setTag(item);	
					// Coins can be sent once per message; after that the button stays visible but
					// cannot be clicked.
					if (item.getIs_send_coin() == 0) {//赠送dream币		                              		                     
						holder.getView(R.id.img_send_coin).setClickable(true);
						holder.getView(R.id.img_send_coin).setEnabled(true);
					} else { //以赠送过dream币                          		                      
						holder.getView(R.id.img_send_coin).setEnabled(false);
						holder.getView(R.id.img_send_coin).setClickable(false);
					}
					holder.getView(R.id.img_send_coin).setOnClickListener(itemChildClickListener);
				}
				
				holder.setText(R.id.tv_message_comment,
						"(" + item.getFace_count() + ")");

				
				  Glide.with(context).load(item.getImage_url())
                  .placeholder(R.drawable.shape_background)
                  .error(R.drawable.shape_background)
                  .fallback(R.drawable.shape_background)
                  .into(
                    ImageTools.getAdjustBoundsImageView(context,
                              holder.getImageView(R.id.img_product), 80,
                              1, img_width, img_height));
				TextView tv_message_des = (TextView) holder
						.getView(R.id.tv_message_des);
				// The face content passes through StringUtils.getEmotionContent before being
				// shown.
				tv_message_des
						.setText(StringUtils.getEmotionContent(context,
								tv_message_des, item.getFace_content()));
				List<UserPortraits_Info> list_pro = item.getItems();
				addHeader((LinearLayout) holder
						.getView(R.id.ll_portrait_container), holder, list_pro);
				break;
			case 2:// 商品
				holder = ViewHolder.get(context, convertView, parent,
						R.layout.item_message, postion);
				holder.setText(R.id.tv_item_title, item.getShop_name());
				holder.setText(R.id.tv_message_des, item.getSuggesttion());
				
					 Glide.with(context).load(item.getImage_url())
                     .placeholder(R.drawable.shape_background)
                     .error(R.drawable.shape_background)
                     .fallback(R.drawable.shape_background)
                     .into(
                       ImageTools.getAdjustBoundsImageView(context,
                                 holder.getImageView(R.id.img_product), 80,
                                 1, img_width, img_height));
				break;
			case 3:// 促销
				holder = ViewHolder.get(context, convertView, parent,
						R.layout.item_message_promotion, postion);
				holder.setText(R.id.tv_message_comment,
						"(" + item.getRecommend_comment() + ")");
			
				
				  Glide.with(context).load(item.getRecommend_image())
                  .placeholder(R.drawable.shape_background)
                  .error(R.drawable.shape_background)
                  .fallback(R.drawable.shape_background)
                  .into(
                    ImageTools.getAdjustBoundsImageView(context,
                              holder.getImageView(R.id.img_product), 80,
                              1, small_width, small_height));
			
				TextView tv_message_des3 = (TextView) holder
						.getView(R.id.tv_message_des);
				tv_message_des3.setText(StringUtils.getEmotionContent(context,
						tv_message_des3, item.getRecommend_content()));
				List<UserPortraits_Info> list_pro3 = item.getItems();
				addHeader((LinearLayout) holder
						.getView(R.id.ll_portrait_container), holder, list_pro3);
				break;
			default:// 话题
				holder = ViewHolder.get(context, convertView, parent,
						R.layout.item_message_topic, postion);
				holder.setText(R.id.tv_message_comment,
						"(" + item.getRecommend_comment() + ")");
				
				  Glide.with(context).load(item.getRecommend_image())
                  .placeholder(R.drawable.shape_background)
                  .error(R.drawable.shape_background)
                  .fallback(R.drawable.shape_background)
                  .into(
                    ImageTools.getAdjustBoundsImageView(context,
                              holder.getImageView(R.id.img_product), 80,
                              1, small_width, small_height));
				TextView tv_message_des2 = (TextView) holder
						.getView(R.id.tv_message_des);
				// The topic name is wrapped in # marks and placed before the recommend text, so
				// topic "X" with content "Y" shows "#X#Y".
				tv_message_des2.setText(StringUtils.getEmotionContent(context,
						tv_message_des2, "#" + item.getTopic_name() + "#"
								+ item.getRecommend_content()));
				List<UserPortraits_Info> list_pro2 = item.getItems();
				addHeader((LinearLayout) holder
						.getView(R.id.ll_portrait_container), holder, list_pro2);

				break;
			}
		
			// Drops the last three characters, turning "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd
			// HH:mm"; this replaces the time any case set above.
			holder.setText(
					R.id.tv_message_time,
					item.getCreate_at().substring(0,
							item.getCreate_at().length() - 3));

			// The first row of each day swaps the small circle for a month/day label.
			if (isAnotherDay(postion)) {
				holder.getView(R.id.day_circle).setVisibility(View.GONE);
				holder.getView(R.id.txt_day).setVisibility(View.VISIBLE);
				try {
					Date date = format.parse(item.getCreate_at());
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					int month = cal.get(Calendar.MONTH);

					int day = cal.get(Calendar.DAY_OF_MONTH);

					// Builds text such as month name, a line break, then the day followed by 日;
					// only the month part is enlarged to 17dp by the span below.
					SpannableString modelText = new SpannableString(new StringBuilder().append(months[month]).append("\n\r").append(day).append("日").toString());
					modelText.setSpan(new AbsoluteSizeSpan(17, true), 0,
							months[month].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.setText(R.id.txt_day, modelText);

				} catch (ParseException e) {
					// On a parse failure the label text is left unchanged while txt_day stays
					// visible.
					e.printStackTrace();
				}
			} else {
				holder.getView(R.id.day_circle).setVisibility(View.VISIBLE);
				holder.getView(R.id.txt_day).setVisibility(View.GONE);
			}

			convertView = holder.getConvertView();

		}
		return convertView;
	}

	/**
	 * Replaces the list and redraws; an empty list falls back to the single placeholder row.
	 */
	public void setData(List<PersonalMessage> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	private void addHeader(LinearLayout container, ViewHolder holder,
			final List<UserPortraits_Info> list) {

		// The avatar row is hidden first so it stays hidden when there are no portraits.
		holder.getView(R.id.rl_head_container).setVisibility(View.GONE);

		// Rows are recycled, so avatars from a previous message must be removed before adding new
		// ones.
		container.removeAllViews();
		if (list == null || list.size() == 0) {
			return;
		} else if (list.size() > 6) {
			setHeadImage(container, list, 5);
			holder.setVisibility(R.id.txt_num, true).setText(R.id.txt_num,
					String.valueOf(list.size()));

		} else if (list.size() == 6) {
			setHeadImage(container, list, 6);
			holder.setVisibility(R.id.txt_num, false);
		} else {
			setHeadImage(container, list, list.size());
			holder.setVisibility(R.id.txt_num, false);
		}

		holder.getView(R.id.rl_head_container).setVisibility(View.VISIBLE);

	}

	/**
	 * Adds the first count portraits as 40dp-wide circular avatars with an 8dp right gap; count
	 * must not exceed the list size. Tapping an avatar opens User_Personal_Activity with that
	 * user's id as "user_id".
	 */
	public void setHeadImage(LinearLayout container,
			final List<UserPortraits_Info> list, int count) {
		for (int i = 0; i < count; i++) {
			final UserPortraits_Info temp = list.get(i);
			ImageView icon = new ImageView(context);
			icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							User_Personal_Activity.class);
					intent.putExtra("user_id", temp.getUser_id());
					context.startActivity(intent);
				}
			});
			icon.setLayoutParams(new LinearLayout.LayoutParams(MyUtil.dip2px(
					context, 40), LinearLayout.LayoutParams.MATCH_PARENT));
			((LinearLayout.LayoutParams) icon.getLayoutParams()).rightMargin = MyUtil
					.dip2px(context, 8);
			container.addView(icon);
			icon.setAdjustViewBounds(true);

			Glide.with(context)
                   .load(temp.getPortrait())
                   .fallback(R.drawable.ico_head)
                   .placeholder(R.drawable.ico_head)
                   .error(R.drawable.ico_head)
                   .transform(
                             new BitmapTransformation[] { new GlideCircleTransform(
                                       context) }).into(icon);
		}
	}

	/**
	 * Compares the yyyy-MM-dd part (first 10 characters) with the row above; row 0 always starts a
	 * new day, so the list must be ordered by day for each label to appear once.
	 */
	private boolean isAnotherDay(int position) {
		if (position != 0) {
			String before = list.get(position - 1).getCreate_at()
					.substring(0, 10);
			String object = list.get(position).getCreate_at().substring(0, 10);
			if (!before.equals(object))
				return true;
			else
				return false;
		} else {
			return true;
		}
	}

}
