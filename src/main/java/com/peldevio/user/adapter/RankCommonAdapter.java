/*
 * Binds each cash-back ranking item to a row of item_rank_common: avatar, formatted time, rank
 * number, a congratulation line with the winner's name in blue, praise and comment counts, and a
 * preview of the newest comment with its first reply. Tapping the praise count records the item id
 * and the tapped view in shared fields and sends a praise request through HttpRequestUtils with
 * the given Handler. The response is expected back through praise(), which updates only the view
 * recorded by the last tap. Tapping the comment count or tv_spread opens To_MoreComments_Activity
 * with the item's id under the "winId" extra.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.crashback.To_MoreComments_Activity;
import com.peldevio.user.crashback.To_Rank_Dynamic_Activity;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.CashbackDynamicPraise;
import com.peldevio.user.model.Cashback_Dynamic_Modle;
import com.peldevio.user.model.Cashback_Dynamic_Reply;
import com.peldevio.user.model.SpecialWinDynamicCommentViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RankCommonAdapter extends CommonAdapter<Cashback_Dynamic_Modle> implements To_Rank_Dynamic_Activity.PraiseCallback {

    /**
     * Used only to send the praise request, with the Handler, when the praise count is tapped.
     */
    HttpRequestUtils httpRequestUtils;
    Handler handler;
    Context context;
    /**
     * Id of the last item whose praise, comment or spread control was tapped; every row shares
     * this one field.
     */
    int winId;
    /**
     * Praise count view of the last tapped row, which praise() later updates; one field for all
     * rows, so a reply updates whichever row was tapped last.
     */
    TextView currentView;
	/**
	 * Same list passed to the superclass, kept so convert() can turn each item's sort_num into a
	 * rank.
	 */
	private List<Cashback_Dynamic_Modle> list;

	public RankCommonAdapter(Context context, List<Cashback_Dynamic_Modle> data, final HttpRequestUtils httpRequestUtils, Handler handler) {
		super(context, data, R.layout.item_rank_common);
        this.context=context;
        this.httpRequestUtils=httpRequestUtils;
        this.handler=handler;
        this.list=data;
	}




    /**
     * Sorts the item's comments by create_at and returns the last, that is the newest. It must
     * only be called with at least one comment, as convert() ensures; with one comment index 0 is
     * also the last.
     */
    private SpecialWinDynamicCommentViewModel getNewComment(Cashback_Dynamic_Modle mydataModel) {
        List<SpecialWinDynamicCommentViewModel> list = mydataModel.getComments();
        Collections.sort(list, new SortClass());
        if(list.size()>1){//如果有回复，就选择最新的一条
            return list.get(list.size()-1);
        }else{
            return list.get(0);
        }
    }

    /**
     * Compares create_at strings as text; for the fixed-width yyyy-MM-dd HH:mm:ss form that
     * convert() parses, text order is time order, e.g. "2019-03-01 09:00:00" sorts before
     * "2019-03-01 10:00:00".
     */
    private class SortClass implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            SpecialWinDynamicCommentViewModel model_l = (SpecialWinDynamicCommentViewModel) lhs;
            SpecialWinDynamicCommentViewModel model_r = (SpecialWinDynamicCommentViewModel) rhs;
            String lString = model_l.getCreate_at();
            String rStr = model_r.getCreate_at();
             return lString.compareTo(rStr);
        }
    }

    @Override
    public void convert(final ViewHolder holder, final Cashback_Dynamic_Modle mydataModel) {
        final TextView tv_praise = holder.getView(R.id.tv_praise_number);
        ImageView portrait= holder.getView(R.id.iv_mydream_logo);
        Glide.with(context).load(mydataModel.getPortrait())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.ico_head).error(R.drawable.ico_head).fallback(R.drawable.ico_head)
                .into(portrait);
        TextView txt_content = (TextView) holder.getView(R.id.tv_mydream_content);
        // Values other than 0 and 1 leave the selected state the row had before, which may come
        // from a reused item.
        switch (mydataModel.getIs_praised()){
            case 1:
                tv_praise.setSelected(true);
                break;
            case 0:
                tv_praise.setSelected(false);
                break;
        }
        TextView txt_time=holder.getView(R.id.tv_mydream_time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat format1=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // If create_at does not parse, the stack trace is printed and the time view keeps whatever
        // text it already had.
        try {
            Date date=format.parse(mydataModel.getCreate_at());
            txt_time.setText(format1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rank counts from the end of the list: with 10 items, sort_num 10 shows rank 1 and
        // sort_num 1 shows rank 10.
        holder.setText(R.id.tv_rank, String.valueOf(list.size()-mydataModel.getSort_num()+1))
                .setText(R.id.tv_mydream_name, mydataModel.getUser_name())
                .setText(R.id.tv_mydream_content, "恭喜 " + mydataModel.getSort_user_id() + " 号排号者 " + mydataModel.getSort_user_name()+"  获得"+mydataModel.getCash_amount()+"元返现")
                .setText(R.id.tv_praise_number, String.valueOf(mydataModel.getPraise()))
                .setText(R.id.txt_conmment_number, String.valueOf(mydataModel.getComment()));
        // Must come after the setText above, since it reads back the text just put into
        // tv_mydream_content to add the colour span.
        SpannableStringBuilder ss=new SpannableStringBuilder(txt_content.getText().toString());
        // The blue span covers only the winner's name: with sort_user_id 5 the prefix "恭喜 5 号排号者 "
        // has 10 characters, so a name "Li" is coloured from 10 to 12.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0096ff")),("恭喜 " + mydataModel.getSort_user_id() + " 号排号者 ").length(),("恭喜 " + mydataModel.getSort_user_id() + " 号排号者 " + mydataModel.getSort_user_name()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_content.setText(ss);
        // With no comments the preview block and its divider line are hidden; otherwise both are
        // shown again, since a reused row may have hidden them.
        if(mydataModel.getComments().size()==0){
            holder.getView(R.id.ll_user).setVisibility(View.GONE);
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_user).setVisibility(View.VISIBLE);
            SpecialWinDynamicCommentViewModel newModel=getNewComment(mydataModel);
            ImageView portrait_user= holder.getView(R.id.iv_user_icon);
            Glide.with(context).load(newModel.getPortrait())
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.ico_head).error(R.drawable.ico_head).fallback(R.drawable.ico_head)
                    .into(portrait_user);
            TextView username = (TextView) holder.getView(R.id.tv_user_content);
            TextView usertime=holder.getView(R.id.tv_user_time);
            SimpleDateFormat format_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat format2=new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date=format_1.parse(newModel.getCreate_at());
                usertime.setText(format2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_user_name, newModel.getUser_name()).setText(R.id.tv_user_content, StringUtils.getEmotionContent(mContext, username, newModel.getContent()));
            if (TextUtils.isEmpty(newModel.getImage_url())) {
                holder.getView(R.id.iv_comment_image).setVisibility(View.GONE);
            } else {
                ImageView iv_image=(ImageView)holder.getView(R.id.iv_comment_image);
                iv_image.setVisibility(View.VISIBLE);
                Glide.with(context).load(newModel.getImage_url()).placeholder(R.color.bg_gray_6).error(R.color.bg_gray_6).fallback(R.color.bg_gray_6).
                        into(ImageTools.getAdjustBoundsImageView(context,iv_image,59,1,newModel.getImage_width(),newModel.getImage_height()));
            }
            // Only the first reply of the newest comment is previewed; without replies its block
            // is hidden.
            List<Cashback_Dynamic_Reply> list = newModel.getReplies();
            if (list != null && list.size() != 0) {
                Cashback_Dynamic_Reply reply=list.get(0);
                TextView tv_reply=(TextView)holder.getView(R.id.tv_reply);
                holder.getView(R.id.rl_reply).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reply_user,"回复 "+reply.getReply_user_name()+" :").setText(R.id.tv_reply,StringUtils.getEmotionContent(mContext,tv_reply,reply.getContent()));
                if (TextUtils.isEmpty(reply.getImage_url())) {
                    holder.getView(R.id.iv_reply_image).setVisibility(View.GONE);
                } else {
                    ImageView iv_image_reply=(ImageView)holder.getView(R.id.iv_reply_image);
                    iv_image_reply.setVisibility(View.VISIBLE);
                    Glide.with(context).load(reply.getImage_url()).transform(new GlideCircleTransform(mContext)).placeholder(R.color.bg_gray_6).error(R.color.bg_gray_6).fallback(R.color.bg_gray_6).
                            into(ImageTools.getAdjustBoundsImageView(context,iv_image_reply,69,1,reply.getImage_width(),reply.getImage_height()));
                }
            }else{
                holder.getView(R.id.rl_reply).setVisibility(View.GONE);
            }
        }

        // The request result is not handled here; the response is expected to reach praise(),
        // which needs currentView set by this click.
        holder.setOnClickListener(R.id.tv_praise_number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 winId=mydataModel.getId();
                currentView=(TextView)holder.getView(R.id.tv_praise_number);
                httpRequestUtils.requestCashbackPraise(handler,winId);
            }
        }).setOnClickListener(R.id.txt_conmment_number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winId=mydataModel.getId();
                Intent intent=new Intent(context, To_MoreComments_Activity.class);
                intent.putExtra("winId",winId);
                context.startActivity(intent);
            }
        }).setOnClickListener(R.id.tv_spread, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winId=mydataModel.getId();
                Intent intent=new Intent(context, To_MoreComments_Activity.class);
                intent.putExtra("winId",winId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows the returned praise count and marks the view selected only when is_praised is 1; it
     * acts on currentView, so it relies on a praise tap having come first.
     */
    @Override
    public void praise(CashbackDynamicPraise praise) {
        currentView.setText(String.valueOf(praise.getPraise()));
        if(praise.getIs_praised()==1)currentView.setSelected(true);
        else currentView.setSelected(false);
    }
}
