/*
 * Shows each Photo's image in an item_photo row with a placeholder and always hides the selection
 * marker, so the grid only displays photos and offers no selection.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.photopick.Photo;

import java.util.List;

public class RecommendPhotoAdapter extends CommonAdapter<Photo> {
    public RecommendPhotoAdapter(Context context, List<Photo> data) {
        super(context, data, R.layout.item_photo);
    }
    @Override
    public void convert(ViewHolder holder, Photo photo) {
        // mContext is cast to Activity, so this adapter needs an Activity as its context.
        Glide.with((Activity)mContext).load(photo.getImg_url()).placeholder(R.drawable.app_logo_rect).into((ImageView) holder.getView(R.id.iv_photo));
        holder.getView(R.id.iv_photo_select).setVisibility(View.GONE);
    }

}
