/*
 * Binds AttentionFans_Info rows for a followed or followers list: name, an info line, a circular
 * avatar that opens the user's profile, and a follow toggle. The toggle is hidden on the logged-in
 * user's own row; elsewhere its background shows the follow state and its selected state shows the
 * follower state. The toggle's tag holds the row position, and its clicks go to the listener from
 * setOnAttentionListener, so that listener must be set before rows are bound. Only the constructor
 * that takes a layout id turns on extra UI, a block view shown under the last row.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.AttentionFans_Info;

import java.util.List;

/**
 * 我的关注/我的粉丝
 */
public class AttentionFans_Adapter extends CommonAdapter<AttentionFans_Info> {
    Context context;
    private View.OnClickListener attentionListener;
    /**
     * True only when the layout-id constructor is used; it enables the last-row block view.
     */
    private boolean extraUIController;


    public AttentionFans_Adapter(Context context, List<AttentionFans_Info> mDatas) {
        super(context, mDatas, R.layout.item_attention_fans);
        this.context = context;
    }

    public AttentionFans_Adapter(Context context, List<AttentionFans_Info> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        extraUIController = true;

    }

    @Override
    public void convert(ViewHolder holder, final AttentionFans_Info info) {

        View isAttention = holder.getView(R.id.img_toggle_attention);
        // Without a login every toggle is shown; with one, the toggle hides only where the
        // logged-in id equals the row's id.
        if (KApplication.loginInfo == null || !KApplication.loginInfo.getUser_id().equals(info.getId())) {
            isAttention.setVisibility(View.VISIBLE);

            // An is_attention of 1 shows the cancel background; any other value shows the follow
            // background.
            if (info.getIs_attention() == 1) {
                isAttention.setBackgroundResource(R.drawable.selector_cancel_attention);
            } else {
                isAttention.setBackgroundResource(R.drawable.selector_attention);
            }
            // is_fans is stored in the selected state, so the selector drawable can show mutual
            // following.
            if (info.getIs_fans() == 1) {
                isAttention.setSelected(true);

            } else {
                isAttention.setSelected(false);
            }
        } else {
            isAttention.setVisibility(View.GONE);
        }
        // The listener reads this position tag to find the row.
        isAttention.setTag(holder.getPosition());
        isAttention.setOnClickListener(attentionListener);
        // The info line is year name, separator, constellation name, a space, then land: for A, B
        // and C it gives A·B C. A null year name or land shows up as the text null.
        holder.setText(R.id.txt_name, info.getNickname())
                .setText(R.id.txt_info, new StringBuilder(String.valueOf(info.getYear_name()))
                        .append(getBetweenStr(info))
                        .append(info.getCons_name()).append(" ")
                        .append(info.getPresent_land()).toString()
                );

        final ImageView img_head = (ImageView) holder.getView(R.id.img_head);


        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, User_Personal_Activity.class);
                intent.putExtra("user_id", info.getId());
                context.startActivity(intent);
            }
        });

        //圆角头像
        Glide.with(context)
                .load(info.getPortrait())
                .fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head)
                .placeholder(R.drawable.ico_head)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(img_head);
        // Replaces the listener set above with one that does the same thing, opening the profile
        // with user_id.
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, User_Personal_Activity.class);
                intent.putExtra("user_id", info.getId());
                context.startActivity(intent);
            }
        });


        // Visible only when this row's position is the last index, for example position 9 of 10
        // rows.
        if (extraUIController)
            holder.setVisibility(R.id.block, holder.getPosition() == getCount() - 1);

    }


    /**
     * Returns the middle dot only when both the year name and the constellation name are
     * non-empty, so a missing side leaves no stray separator.
     */
    public String getBetweenStr(AttentionFans_Info info) {
        return (!TextUtils.isEmpty(info.getYear_name()) && !TextUtils.isEmpty(info.getCons_name())) ? "·" : "";
    }


    public void setOnAttentionListener(View.OnClickListener attentionListener) {
        this.attentionListener = attentionListener;

    }
}
