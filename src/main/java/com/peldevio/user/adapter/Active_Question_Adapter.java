/*
 * Binds each ActiveQuestion row of the item_question_new layout: name, relative time, praise
 * count, comment text, circular avatar and an optional attached image. The praise-count view
 * carries its question as a tag and uses this adapter as its click listener, so onClick can
 * recover the row and pass it to the callback set through setCallBack_ItemPraiseClick. Avatar taps
 * open User_Personal_Activity through toOtherPersonActivity, and image taps open To_Pic_Activity.
 * A comment that answers another user gets a prefix naming that user, with the name tinted.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peldevio.user.R;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.icallBack.ICallBack_ItemPraiseClick;
import com.peldevio.user.model.ActiveQuestion;

import java.util.List;

public class Active_Question_Adapter extends CommonAdapter<ActiveQuestion> implements View.OnClickListener {

    private Context context;
    /**
     * Optional listener for praise taps; when it is null, taps on the count do nothing.
     */
    private ICallBack_ItemPraiseClick temPraiseClick;

    public Active_Question_Adapter(Context context, List<ActiveQuestion> mDatas) {
        super(context, mDatas, R.layout.item_question_new);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final ActiveQuestion question) {
        holder.setText(R.id.txt_name_q, question.getUser_name());
        holder.setText(R.id.txt_time, MyUtil.getTimeSubTextStr(question.getCreate_at()));
        TextView tv_praise = holder.getView(R.id.tv_comment_count);
        // Any nonzero is_praised value counts as praised, so the selected state drives the praised
        // look.
        tv_praise.setSelected(question.getIs_praised() == 0 ? false : true);
        tv_praise.setText(String.valueOf(question.getPraise()));
        // The tag is how onClick finds which question was tapped, because one listener instance
        // serves every row.
        tv_praise.setTag(question);
        tv_praise.setOnClickListener(this);


        TextView tv_comment_content = holder.getView(R.id.tv_question_content);
        // A reply_user_id of zero or below means a plain comment, so only the emotion conversion
        // is applied.
        if (question.getReply_user_id() <= 0) {
            holder.setText(R.id.tv_question_content, StringUtils.getEmotionContent(mContext, tv_comment_content, question.getComment()));

        } else {
            // The prefix before the name is three characters long, which is why the colour span
            // starts at offset 3.
            SpannableString spanInfo = new SpannableString("回复 " + question.getReply_user_name() + ": " + question.getComment());
            ForegroundColorSpan spanColor = new ForegroundColorSpan(0x991a1a1b);
            // The span covers the reply name only: for a name of length 2 it runs from offset 3 to
            // 5, stopping before the colon.
            spanInfo.setSpan(spanColor, 3, question.getReply_user_name().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getEmotionContent receives the plain string, so the tint is applied again to the
            // converted result at the same offsets.
            SpannableString spanContent = new SpannableString(StringUtils.getEmotionContent(mContext, tv_comment_content, spanInfo.toString()));
            spanContent.setSpan(spanColor, 3, question.getReply_user_name().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment_content.setText(spanContent);
        }

        ImageView imageView = (ImageView) holder.getView(R.id.img_head_q);
        // The default head drawable is shown while loading, on failure and for a null URL, and the
        // picture is cropped to a circle.
        Glide.with(mContext).load(question.getPortrait())
                .fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head)
                .placeholder(R.drawable.ico_head)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
        // The click listener is attached on every bind, so a recycled row always opens the profile
        // of the question it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOtherPersonActivity(question.getUser_id());
            }
        });

        final ImageView img_comment = (ImageView) holder.getView(R.id.iv_question);

        final String commment_img = question.getComment_image();
        // Only a null image hides the view; any non-null string, even an empty one, makes it
        // visible and clickable.
        if (commment_img != null) {
            Glide.with(context)
                    .load(commment_img)
                    .fallback(R.drawable.shape_background)
                    .error(R.drawable.shape_background)
                    .placeholder(R.drawable.shape_background)
                    .into(img_comment);

            img_comment.setVisibility(View.VISIBLE);
            img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    To_Pic_Activity.actionstart(mContext, commment_img);
                }
            });

        } else {
            img_comment.setVisibility(View.GONE);
        }
        View txt_comment = holder.getView(R.id.tv_question_content);
        String txt_question_content = question.getComment();
        // The comment view is hidden for a null or empty comment, after its text has already been
        // set above.
        if (TextUtils.isEmpty(txt_question_content)) {
            txt_comment.setVisibility(View.GONE);
        } else {
            txt_comment.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Starts the profile screen, passing the user id as a Long under the key user_id.
     */
    public void toOtherPersonActivity(Long user_id) {
        Intent intent = new Intent(context, User_Personal_Activity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    public ICallBack_ItemPraiseClick getCallBack_ItemPraiseClick() {
        return temPraiseClick;
    }

    public void setCallBack_ItemPraiseClick(ICallBack_ItemPraiseClick itemPraiseClick) {
        this.temPraiseClick = itemPraiseClick;
    }

    /**
     * Both handled ids read the tagged question and hand it, with the clicked view, to the praise
     * callback when one is set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_feedback:
                if (temPraiseClick != null) {
                    ActiveQuestion question = (ActiveQuestion) view.getTag();
                    temPraiseClick.itemPraiseClick(question, view);
                }
                break;
            case R.id.tv_comment_count:
                ActiveQuestion question = (ActiveQuestion) view.getTag();
                if (temPraiseClick != null) {

                    temPraiseClick.itemPraiseClick(question, view);
                }
                break;
        }
    }
}
