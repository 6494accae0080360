/*
 * Binds each WishDetailInfo to a wish card showing the author's round portrait, the wish picture,
 * text lines, and a praise bar that fills from praise toward min_praise. The screen supplies one
 * praise listener and one share listener through the setters, and they serve every row. Those
 * listeners learn which row was tapped from the view's tag. The setters must run before rows bind,
 * or rows bound earlier keep a null listener until they are bound again.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.WishDetailInfo;

import java.util.List;

/**
 * Users' wishes: the user, the wish with its picture, and praise progress against min_praise. The
 * praise and share buttons carry the row position as their tag for the screen's listeners.
 */
public class WishList_Adapter extends CommonAdapter<WishDetailInfo> {
    /**
     * Shared by every row and set through setDoPraiseListener. Rows bound before it is set hold
     * null until they are rebound.
     */
    private View.OnClickListener doPraiseListener;
    private View.OnClickListener shareListener;

    public WishList_Adapter(Context context, List<WishDetailInfo> list) {
        super(context, list, R.layout.item_wish_list);
    }

    @Override
    public void convert(ViewHolder holder, final WishDetailInfo info) {
        Glide.with(mContext).load(info.getPortrait())
                .placeholder(R.drawable.ico_head).error(R.drawable.ico_head).fallback(R.drawable.ico_head)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.getImageView(R.id.img_head));
        Glide.with(mContext).load(info.getImage_url())
                .error(R.drawable.sku_product).fallback(R.drawable.sku_product)
                .into(holder.getImageView(R.id.img_wish));
        ProgressBar pbPraise = holder.getView(R.id.pb_praise);
        // The max is set before the progress because setProgress clamps to the current max. For
        // example, praise 3 against a min_praise of 10 fills 30% of the bar, and the label below
        // reads "3/10".
        pbPraise.setMax(info.getMin_praise());
        pbPraise.setProgress(info.getPraise());
        // A received wish shows only the exchanged mark in place of progress and praise.
        boolean received = info.getIs_receive() == 1;
        // Visibility, selection and listeners are set on every bind, so a recycled row drops the
        // previous wish's state. The selected state marks a wish the user has already praised.
        holder.setText(R.id.txt_name, info.getUser_name())
                .setText(R.id.txt_info, info.getYear_name() + " " + info.getCons_name() + " " + info.getPresent_land())
                .setText(R.id.txt_title, info.getWish_name())
                .setText(R.id.txt_content, info.getUser_wish_description())
                .setText(R.id.txt_praise_num, info.getPraise() + "/" + info.getMin_praise())
                .setVisibility(R.id.img_exchanged, received)
                .setVisibility(R.id.rl_pb_container, !received)
                .setVisibility(R.id.img_do_praise, !received)
                .setSelected(R.id.img_do_praise, info.getIs_praised() == 1)
                .setOnClickListener(R.id.img_do_praise, doPraiseListener)
                .setOnClickListener(R.id.img_share, shareListener)
                .setOnClickListener(R.id.img_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User_Personal_Activity.actionStart(mContext, info.getUser_id());
                    }
                });
        // The tags are refreshed on each bind, so a shared listener that reads getTag() gets this
        // row's current position.
        holder.getView(R.id.img_do_praise).setTag(holder.getPosition());
        holder.getView(R.id.img_share).setTag(holder.getPosition());
    }

    public void setDoPraiseListener(View.OnClickListener doPraiseListener) {
        this.doPraiseListener = doPraiseListener;
    }

    public void setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
    }
}
