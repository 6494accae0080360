/*
 * Binds each SearchUser_Info found by search to an item with a circular portrait, a recommend
 * badge and the nickname. A tap opens User_Personal_Activity for that user's id.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.SearchUser_Info;

import java.util.List;

/**
 * Users found by search: round portrait, recommend badge and nickname. A tap opens the user's page.
 */
public class Search_User_Adapter extends RecycleCommenAdapter<SearchUser_Info> {

    public Search_User_Adapter(Context context, List<SearchUser_Info> list) {
        super(context, list, R.layout.item_search_user);
    }

    @Override
    public void convert(RecycleViewHolder holder, final SearchUser_Info info) {
        // ico_head is shown while loading, on error and for a null portrait URL, and
        // GlideCircleTransform crops the result to a circle.
        Glide.with(context).load(info.getPortrait())
                .placeholder(R.drawable.ico_head).error(R.drawable.ico_head).fallback(R.drawable.ico_head)
                .transform(new GlideCircleTransform(context))
                .into((ImageView) holder.getView(R.id.img_head));
        // Unlike the portrait, the badge has no placeholder, error or fallback image.
        Glide.with(context).load(info.getRecommend_img()).into((ImageView) holder.getView(R.id.img_sign));
        holder.setText(R.id.txt_name, info.getNickname());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_Personal_Activity.actionStart(context, info.getUser_id());
            }
        });
    }
}
