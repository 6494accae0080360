/*
 * Binds each Recommend to a RecyclerView item through RecycleCommenAdapter. The first photo loads
 * with Glide when any exist, the text fields fill through RecycleViewHolder's chained setText
 * calls, and a tap opens To_Recommend_Detail_Activity for that item.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Recommend_Detail_Activity;
import com.peldevio.user.model.Recommend;

import java.util.ArrayList;

/**
 * The user's recommended shops: first photo, shop name, address and description. A tap opens the
 * recommendation's detail.
 */
public class Recommend_Adapter extends RecycleCommenAdapter<Recommend> {

    public Recommend_Adapter(ArrayList<Recommend> list, Activity activity) {
        super(activity, list, R.layout.item_recommend);
    }

    @Override
    public void convert(RecycleViewHolder holder, final Recommend recommend) {
        ImageView imgPic = holder.getView(R.id.img_pic);
        // The first photo stands for the recommendation; without photos the picture is hidden.
        if (recommend.getList() == null || recommend.getList().isEmpty()) {
            // GONE rather than INVISIBLE, so the empty picture takes no space in the item.
            imgPic.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may still carry GONE from an item that
            // had no photos.
            imgPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(recommend.getList().get(0).getImg_url())
                    .placeholder(R.drawable.shape_background).error(R.drawable.shape_background)
                    .into(imgPic);
        }
        holder.setText(R.id.txt_shop_name, recommend.getShop_name())
                .setText(R.id.txt_address, recommend.getAddress_name())
                .setText(R.id.txt_description, recommend.getDescription());
        // The listener is replaced on each bind, so a recycled view opens the recommendation it
        // now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_Recommend_Detail_Activity.actionStart(context, recommend);
            }
        });
    }
}
