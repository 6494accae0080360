/*
 * Binds each LightDetail_Info item into a detail row: the sub-title and content views get
 * alignment, color and size from the item, then their text, hiding a view when its text is empty.
 * The item's image is loaded by Glide into the view returned by
 * ImageTools.getAdjustBoundsImageView. Tapping the image opens To_Video_Activity (after recording
 * an event) when the adapter was built with an explicit layout id, and To_Pic_Activity otherwise.
 * Two spacer views are sized from the item's spacing values through setSpace.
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
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.LightDetail_Info;

import java.util.List;

public class LifeUser_Detail_Adapter extends CommonAdapter<LightDetail_Info> {
    Context context;
    HttpRequestUtils http;
    /**
     * True only when the constructor that takes a layout id is used, and read at click time to
     * choose which screen a tapped image opens.
     */
    boolean isLifeHouseDetail;

    /**
     * Uses the item_light_detail layout and leaves isLifeHouseDetail false, so tapping an image
     * opens To_Pic_Activity with its URL.
     */
    public LifeUser_Detail_Adapter(HttpRequestUtils http, Context context, List<LightDetail_Info> datas) {
        super(context, datas, R.layout.item_light_detail);
        this.context = context;
        this.http = http;
    }

    /**
     * The image argument goes to the parent as the row layout id, and this constructor switches
     * taps to the product/video screen.
     */
    public LifeUser_Detail_Adapter(HttpRequestUtils http, Context context, List<LightDetail_Info> datas, int image) {
        super(context, datas, image);
        this.context = context;
        this.http = http;
        isLifeHouseDetail = true;
    }

    @Override
    public void convert(ViewHolder holder, final LightDetail_Info info) {
        TextView txt_info = (TextView) holder.getView(R.id.txt_sub_title);
        TextView tv_descrip = (TextView) holder.getView(R.id.txt_content);
        // Styling is applied before the text, and both views share the item's alignment, color and
        // size.
        setGravityAndSize(txt_info, info);
        setGravityAndSize(tv_descrip, info);
        holder.setTextWithHideEmpty(R.id.txt_sub_title, info.getSub_title())
                .setTextWithHideEmpty(R.id.txt_content, info.getContent());
        ImageView img_ad = (ImageView) holder.getView(R.id.img_detail);

        // shape_background is shown while loading, when loading fails and when the URL is null.
        Glide.with(context)
                .load(info.getImage_url())
                .error(R.drawable.shape_background)
                .placeholder(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(context, img_ad, 26, 1, info.getImageWidth(), info.getImageHeight()));

        // 产品详情或者视频详情
        img_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLifeHouseDetail) {
                    // Both ids are needed to open the product screen, so a missing one makes the
                    // tap do nothing: no event is recorded and no activity starts.
                    if (info.getProduct_id() == null || info.getShop_id() == null) {
                        return;
                    }
                    // The product id fills both id arguments, and the event is recorded before
                    // navigation starts.
                    EventRecord_Constants.record(http, info.getProduct_id(), info.getProduct_id(),
                            EventRecord_Constants.LIFEUSER_PROD);
                    To_Video_Activity.actionStart(context, info.getShop_id(), info.getProduct_id(), info.getHas_video());
                } else {
                    To_Pic_Activity.actionstart(context, info.getImage_url());
                }
            }
        });


        // Outer item spacing and picture-to-text spacing each go through setSpace, which hides the
        // spacer when the value is null or 0.
        setSpace(holder.getView(R.id.item_height), info.getItem_spac());
        setSpace(holder.getView(R.id.img_txt_height), info.getPicture_text_spac());
    }

    /**
     * 设置字体居中或其它位，颜色和字体大小
     */
    public void setGravityAndSize(TextView v, LightDetail_Info info) {
        // Only the value 1 centers the text; any other value left-aligns it.
        if (info.getCenter() == 1) {
            v.setGravity(Gravity.CENTER);
        } else {
            v.setGravity(Gravity.LEFT);
        }

        String color = info.getColor();
        // A null or empty color, or a string that Color.parseColor cannot read, keeps the view's
        // default text color.
        MyUtil.setTextColor(v, color);

        // A null size, or any value other than 1, 2 or 3, leaves the view's current text size
        // unchanged; 1, 2 and 3 map to 12, 16 and 20 sp.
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
        // The spacer always fills the parent's width, and its height is b dp converted to pixels
        // with the parent adapter's mContext.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (b == null) {
            b = 0;
        }
        lp.height = DisplayUtil.dip2px(mContext, b);
        v.setLayoutParams(lp);
        // GONE rather than INVISIBLE, so a zero spacer takes no room. A later non-zero value must
        // set VISIBLE again because the view may be reused.
        if (b == 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }
}
