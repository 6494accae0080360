/*
 * Shows the photos picked so far in a RecyclerView, plus an extra "add" tile while fewer than 9
 * are picked. Tapping the add tile opens the photo picker with the current count. Tapping a photo
 * opens the preview screen on that photo's position. The context must be an Activity because both
 * screens are started from it and Glide is bound to it.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.photopick.Photo;
import com.peldevio.user.photopick.PhotoPickerActivity;
import com.peldevio.user.photopick.PhotoPreviewActivity;

import java.util.ArrayList;

public class CheckedPhotoAdapter extends RecyclerView.Adapter<RecycleViewHolder> {
    Context context;
    ArrayList<Photo> list;

    public CheckedPhotoAdapter(Context context, ArrayList<Photo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        // Example: with 3 photos the count is 4 and position 3 is the add tile; with 9 photos the
        // count is 9 and there is no add tile.
        return list.size() < 9 ? list.size() + 1 : list.size();
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, final int position) {
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        // The selection marker in the shared photo layout is always hidden here.
        holder.getView(R.id.iv_photo_select).setVisibility(View.GONE);
        iv_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time: a position equal to the list size can
                // only be the trailing add tile.
                if (position == list.size()) {
                    PhotoPickerActivity.actionStart((Activity) context, list.size());
                } else {
                    PhotoPreviewActivity.actionStart((Activity) context, list, holder.getAdapterPosition(), 1);

                }
            }
        });
        if (position == list.size()) {
            // Any pending Glide load is cleared first, so that a recycled view does not later
            // receive an old photo over the add icon.
            Glide.clear(iv_photo);
            iv_photo.setImageResource(R.drawable.icon_add_photo);
        } else {
            Glide.with((Activity) context).load(list.get(position).getPath())
                    .placeholder(R.drawable.app_logo_rect).into(iv_photo);
        }
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecycleViewHolder.get(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }
}
