/*
 * Binds each RecyclePic to a list row holding one picture. The picture is sized through
 * ImageTools.getAdjustBoundsImageView from the item's own width and height, then loaded by Glide.
 * The HttpRequestUtils passed in is only handed on to each item's onClickEvent when it is tapped.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.model.RecyclePic;

import java.util.List;

/**
 * Recommended subjects of an activity, one picture each. What a tap does is left to each
 * RecyclePic through onClickEvent.
 */
public class Recommend_Subjects_Adapter extends CommonAdapter<RecyclePic> {
    HttpRequestUtils http;

    public Recommend_Subjects_Adapter(Activity activity, HttpRequestUtils http, List<RecyclePic> list) {
        super(activity, list, R.layout.item_activity);
        this.http = http;
    }

    @Override
    public void convert(ViewHolder holder, final RecyclePic item) {
        ImageView imgActive = holder.getView(R.id.iv_active);
        // shape_background is shown the same way while loading, on failure and for a null URL.
        Glide.with(mContext).load(item.getShow_image())
                .placeholder(R.drawable.shape_background).error(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(mContext, imgActive, 26, 1,
                        item.getShow_image_width(), item.getShow_image_height()));
        imgActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so the listener keeps the RecyclePic bound in this pass; a
                // recycled view gets a new listener on its next bind.
                item.onClickEvent(mContext, http);
            }
        });
    }
}
