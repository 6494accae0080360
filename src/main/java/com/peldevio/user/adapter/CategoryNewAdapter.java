/*
 * Binds NewFind items to the item_category_new layout as grid images. Each image gets half of the
 * screen width left after a dip2px(36) margin, and its height keeps the item's aspect ratio. Glide
 * shows the shape_background drawable while loading, on error and for a null URL.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.model.NewFind;

import java.util.List;

public class CategoryNewAdapter extends CommonAdapter<NewFind> {
    private Context context;

    public CategoryNewAdapter(Context context, List<NewFind> mDatas) {
        super(context, mDatas, R.layout.item_category_new);
        this.context = context;
    }

    @Override
    public void convert(com.peldevio.user.adapter.ViewHolder holder, final NewFind item) {
        ImageView imageView = holder.getImageView(R.id.iv_category);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // With a 1080 screen and a 108 margin this is (1080 − 108) / 2 = 486, using integer
        // division.
        layoutParams.width= (DisplayUtil.getScreenMetrics(context).x- MyUtil.dip2px(context,36))/2;
        // Multiplication comes before division, so a 400 by 600 icon gives 486 × 600 / 400 = 729;
        // a width of 0 throws ArithmeticException.
        layoutParams.height=layoutParams.width*item.getHeight()/item.getWidth();
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).

                load(item.getIcon()).

                        error(R.drawable.shape_background).

                        fallback(R.drawable.shape_background).

                        placeholder(R.drawable.shape_background).

                        into(imageView);
    }
}
