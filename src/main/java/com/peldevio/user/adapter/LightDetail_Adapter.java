/*
 * Binds LightDetail_Info items into detail rows. The sub-title and content views are styled from
 * the item's alignment, color and size, but only the content text is set. The item's image is
 * loaded by Glide into the view returned by ImageTools.getAdjustBoundsImageView. Tapping the image
 * opens To_Video_Activity when the adapter was built with an explicit layout id, and
 * To_Pic_Activity otherwise. Two spacer views are sized from the item's spacing values.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.LightDetail_Info;

import java.util.List;

public class LightDetail_Adapter extends CommonAdapter<LightDetail_Info> {

    Context context;
    /**
     * Set only by the constructor that takes a layout id. onClick reads it to choose the
     * product/video screen over the picture screen.
     */
    boolean isLifeHouseDetail;

    public LightDetail_Adapter(Context context, List<LightDetail_Info> datas) {
        super(context, datas, R.layout.item_light_detail);
        this.context = context;
    }

    /**
     * The image argument is passed to the parent as the row layout id.
     */
    public LightDetail_Adapter(Context context, List<LightDetail_Info> datas, int image) {
        super(context, datas, image);
        this.context = context;
        isLifeHouseDetail = true;
    }

    @Override
    public void convert(ViewHolder holder, final LightDetail_Info info) {
        TextView txt_info = (TextView) holder.getView(R.id.txt_sub_title);
        TextView tv_descrip = (TextView) holder.getView(R.id.txt_content);
        setGravityAndSize(txt_info, info);
        setGravityAndSize(tv_descrip, info);
        // Only the content text is filled here. The sub-title view is styled, but its text comes
        // from the layout or from earlier binding.
        holder.setTextWithHideEmpty(R.id.txt_content, info.getContent());
        ImageView img_ad = (ImageView) holder.getView(R.id.img_detail);

        // The ImageTools call gets 0 where LifeUser_Detail_Adapter passes 26, along with the
        // item's image width and height.
        Glide.with(context)
                .load(info.getImage_url())
                .error(R.drawable.shape_background)
                .placeholder(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(context, img_ad, 0, 1, info.getImageWidth(), info.getImageHeight()));

        // 产品详情或者视频详情
        img_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLifeHouseDetail) {
                    // Without both shop and product ids the tap is ignored. Unlike
                    // LifeUser_Detail_Adapter, no event is recorded before navigating.
                    if (info.getProduct_id() == null || info.getShop_id() == null) {
                        return;
                    }
                    To_Video_Activity.actionStart(context, info.getShop_id(), info.getProduct_id(), info.getHas_video());
                } else {
                    To_Pic_Activity.actionstart(context, info.getImage_url());
                }
            }
        });


        // Each spacing value is applied through setSpace, where null counts as 0 and hides the
        // spacer.
        setSpace(holder.getView(R.id.item_height), info.getItem_spac());
        setSpace(holder.getView(R.id.img_txt_height), info.getPicture_text_spac());
    }

    /**
     * 设置字体居中或其它位，颜色和字体大小
     */
    public void setGravityAndSize(TextView v, LightDetail_Info info) {
        // A center value of 1 gives CENTER, and every other value gives LEFT, so recycled rows
        // always get an alignment reset.
        if (info.getCenter() == 1) {
            v.setGravity(Gravity.CENTER);
        } else {
            v.setGravity(Gravity.LEFT);
        }

        String color = info.getColor();
        // An empty color, or a string Color.parseColor cannot read, keeps the default text color.
        MyUtil.setTextColor(v, color);

        // Sizes 1, 2 and 3 give 12, 16 and 20 sp. Null or any other number keeps the size the view
        // already has.
        if (info.getSize() != null) {
            if (info.getSize() == 1) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else if (info.getSize() == 2) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (info.getSize() == 3) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }

    /**
     * 设置图片的边距
     */
    public void setSpace(View v, Integer b) {
        // Width is forced to MATCH_PARENT, and height is b dp in pixels. For example, b = 10
        // becomes DisplayUtil.dip2px(mContext, 10).
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (b == null) {
            b = 0;
        }
        lp.height = DisplayUtil.dip2px(mContext, b);
        v.setLayoutParams(lp);
        // A zero height alone would still leave the view in layout, so it is also set GONE.
        // Non-zero values restore VISIBLE on reused views.
        if (b == 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
