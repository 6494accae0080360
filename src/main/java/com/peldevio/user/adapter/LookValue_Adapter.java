/*
 * Binds LookValue_Info posts into rows with the poster's circular avatar, name, coin count, info
 * line, comment count and emotion-processed content. It also shows a photo sized to the screen
 * width while keeping the image's aspect ratio, and a strip of portrait heads. The follow and
 * send-coin buttons are hidden for the logged-in user's own posts, based on
 * KApplication.loginInfo. Each button carries its row position as a tag for the shared listeners
 * the caller installs. Those listeners are read when a row is bound, so they must be set before
 * binding, or rows bound earlier keep the old value.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_PortraitList_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.LookValue_Info;
import com.peldevio.user.model.UserPortraits_Info;

import java.util.List;

public class LookValue_Adapter extends CommonAdapter<LookValue_Info> {

    /**
     * Screen size is read once, in the constructor, and used to size each photo.
     */
    private int screenW, screenH;

    Context context;

    /**
     * Supplied by the caller through the setters. Each clicked view's tag holds its row position,
     * so one listener can serve every row.
     */
    private View.OnClickListener attentionListener, sendCoinListener;

    public LookValue_Adapter(Context context, HttpRequestUtils http,
                             List<LookValue_Info> datas) {
        super(context, datas, R.layout.item_look_value);
        this.context = context;

        screenW = DisplayUtil.getScreenMetrics(context).x;
        screenH = DisplayUtil.getScreenMetrics(context).y;
    }

    @Override
    public void convert(ViewHolder holder, final LookValue_Info info) {
        TextView txt_Attention = (TextView) holder.getView(R.id.txt_attention);// 关注
        // Hidden for the user's own posts and when is_focus is 1. Every other row sets VISIBLE so
        // a reused view is shown again.
        if (isMySelf(info) || info.getIs_focus() == 1) {
            txt_Attention.setVisibility(View.GONE);// 自己时不显示
        } else {
            txt_Attention.setVisibility(View.VISIBLE);
        }
        // The row position is stored as the tag so attentionListener can find which item was
        // tapped.
        txt_Attention.setTag(holder.getPosition());
        txt_Attention.setOnClickListener(attentionListener);

        TextView tvContent = (TextView) holder.getView(R.id.txt_content);
        // Content is passed through StringUtils.getEmotionContent with the target view before
        // being set.
        tvContent.setText(StringUtils.getEmotionContent(mContext, tvContent, info.getContent()));
        holder.setText(R.id.txt_name, info.getUser_name())
                .setText(R.id.txt_coin_count, info.getCoin() + " Dream币")
                .setText(R.id.txt_info, info.getYear_name() + " " + info.getCons_name())
                .setText(R.id.txt_comment_num, "(" + info.getComment_num() + ")");

        ImageView img_head = (ImageView) holder.getView(R.id.img_head);
        // The listener captures this row's info, so tapping the avatar opens
        // User_Personal_Activity for that poster's user_id.
        img_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, User_Personal_Activity.class);
                intent.putExtra("user_id", info.getUser_id());
                context.startActivity(intent);
            }
        });
        Glide.with(context)
                .load(info.getPortrait())
                .fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head)
                .placeholder(R.drawable.ico_head)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(img_head);
        ImageView img_people = (ImageView) holder.getView(R.id.img_people);
        ViewGroup.LayoutParams para = img_people.getLayoutParams();
        // Width is the screen width minus 26 dp, and height keeps the image's ratio. For example,
        // on a 1080 px screen where 26 dp is 78 px, width is 1002. A 600 x 900 image then gives
        // 1002 * 900 / 600 = 1503 px, with the multiply done before the integer division.
        para.width = screenW - MyUtil.dip2px(context, 26);
        para.height = para.width * info.getImage_height() / info.getImage_width();
        img_people.setLayoutParams(para);
        // The photo is capped at the screen width and at twice the screen height.
        img_people.setMaxWidth(screenW);
        img_people.setMaxHeight(screenH * 2);

        Glide.with(context)
                .load(info.getImage_url())
                .placeholder(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .error(R.drawable.shape_background)
                .into(img_people);


        View send_coin = holder.getView(R.id.img_send_coin);// 自己时不显示
        // For the user's own post, the coin button and block are hidden. Otherwise both show, and
        // the button is disabled when is_send_coin is 1.
        if (isMySelf(info)) {
            send_coin.setVisibility(View.GONE);
            holder.setVisibility(R.id.block, false);
        } else {
            send_coin.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.block, true);
            if (info.getIs_send_coin() == 1) {
                send_coin.setEnabled(false);
            } else {
                send_coin.setEnabled(true);
            }
        }

        // The position tag is set even when the button is hidden, so sendCoinListener can always
        // resolve its row.
        send_coin.setTag(holder.getPosition());
        holder.setOnClickListener(R.id.img_send_coin, sendCoinListener);


        // 给自拍添加头像列表
        LinearLayout headContainer = (LinearLayout) holder.getView(R.id.ll_head_container);
        // Rows are reused, so heads added for an earlier item are removed first; otherwise they
        // would pile up on each bind.
        headContainer.removeAllViews();
        final List<UserPortraits_Info> list= info.getUser_portraits();
        // txt_num always gets the full list size, even when fewer heads are drawn.
        holder.setText(R.id.txt_num, String.valueOf(list.size()));
        if (list.size() == 0) {
            holder.setVisibility(R.id.rl_head_container, false);
        } else {
            holder.setVisibility(R.id.rl_head_container, true);
            // More than six portraits draw five heads and show the total, which opens
            // To_PortraitList_Activity with this post's id. For example, 9 portraits show 5 heads
            // and "9". Exactly six draw all six, and fewer draw them all, with the count hidden.
            if (list.size() > 6) {
                setHeadImage(headContainer, list, 5);
                holder.setVisibility(R.id.txt_num, true);
                holder.setOnClickListener(R.id.txt_num, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, To_PortraitList_Activity.class);
                        intent.putExtra("face_id", info.getId());
                        context.startActivity(intent);
                    }
                });
            } else if (list.size() == 6) {
                setHeadImage(headContainer, list, 6);
                holder.setVisibility(R.id.txt_num, false);
            } else {
                setHeadImage(headContainer, list, list.size());
                holder.setVisibility(R.id.txt_num, false);
            }
        }
    }

    /**
     * 判断该看值信息的是否是自己的
     */
    public boolean isMySelf(LookValue_Info info) {
        // Returns true only when someone is logged in and the post's user id equals the logged-in
        // user id.
        if (KApplication.loginInfo != null && info.getUser_id() == KApplication.loginInfo.getUser_id()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置头像信息
     */
    public void setHeadImage(LinearLayout headContainer, List<UserPortraits_Info> list, int count) {
        ImageView headImage;
        // Adds count heads in list order, so count must not exceed list.size(). Each head is 40 dp
        // wide, fills the container's height, has a 13 dp right margin and opens that user's
        // User_Personal_Activity.
        for (int i = 0; i < count; i++) {
            final UserPortraits_Info info = list.get(i);
            headImage = new ImageView(context);
            headImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, User_Personal_Activity.class);
                    intent.putExtra("user_id", info.getUser_id());
                    context.startActivity(intent);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    MyUtil.dip2px(context, 40), LinearLayout.LayoutParams.MATCH_PARENT);
            lp.rightMargin = MyUtil.dip2px(context, 13);
            headImage.setLayoutParams(lp);
            // The head is attached to the container before Glide loads its circular portrait, with
            // ico_head shown as placeholder, error and fallback.
            headContainer.addView(headImage);
            headImage.setAdjustViewBounds(true);

            Glide.with(context)
                    .load(info.getPortrait())
                    .fallback(R.drawable.ico_head)
                    .placeholder(R.drawable.ico_head)
                    .error(R.drawable.ico_head)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(headImage);
        }

    }

    /**
     * Must be called before rows are bound, since convert copies the current field into each
     * button.
     */
    public void setOnAttentionListener(View.OnClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    public void setOnSendCoinListener(View.OnClickListener sendCoinListener) {
        this.sendCoinListener = sendCoinListener;
    }

}
