/*
 * Binds each Dynamic_Info found by search to a picture-and-text item. A tap opens
 * To_FindDetail_Activity with the author's id, the post id and 0.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.aboutfind.To_FindDetail_Activity;
import com.peldevio.user.model.Dynamic_Info;

import java.util.List;

/**
 * Posts found by search: picture and text. A tap opens the post.
 */
public class Search_DynamicRv_Adapter extends RecycleCommenAdapter<Dynamic_Info> {

    public Search_DynamicRv_Adapter(Context context, List<Dynamic_Info> list) {
        super(context, list, R.layout.item_search_dynamic);
    }

    @Override
    public void convert(RecycleViewHolder holder, final Dynamic_Info info) {
        // A missing or failed picture shows shape_background.
        Glide.with(context).load(info.getDiscover_image())
                .placeholder(R.drawable.shape_background).error(R.drawable.shape_background)
                .into((ImageView) holder.getView(R.id.img_show));
        holder.setText(R.id.txt_content, info.getDiscover_content());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity, so this adapter must be built with an Activity
                // context, or the tap throws a ClassCastException.
                To_FindDetail_Activity.actionStart((Activity) context, info.getUser_id(), info.getDiscover_id(), 0);
            }
        });
    }
}
