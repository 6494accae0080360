/*
 * Binds StarInfo items into item_star rows through the shared RecycleCommenAdapter base, filling
 * in the waiter picture, waiter name, statement and user name. The picture view is hidden when the
 * URL is null or empty; otherwise it is shown and loaded with Glide.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.StarInfo;

import java.util.List;

public class StarAdapter extends RecycleCommenAdapter<StarInfo>{

    private View.OnClickListener onclick;

    public StarAdapter(Context context, List<StarInfo> datas) {
        super(context, datas, R.layout.item_star);
    }

    @Override
    public void convert(final RecycleViewHolder holder, final StarInfo entity) {
        ImageView iv_star = (ImageView) holder.getView(R.id.iv_star);
        if (TextUtils.isEmpty(entity.getWaiter_picture())){
            iv_star.setVisibility(View.GONE);
        } else {
            iv_star.setVisibility(View.VISIBLE);
            Glide.with(context).load(entity.getWaiter_picture()).into(iv_star);
        }
        holder.setText(R.id.tv_star_name, entity.getWaiter_name())
              .setText(R.id.tv_star_content,entity.getStatement())
              .setText(R.id.tv_user_name,entity.getUser_name());

        View view = holder.getView(R.id.ll_item_star);
        // The row carries its StarInfo as a tag, so the one shared click listener can tell which
        // item was tapped. setOnclick only affects rows bound after it is called.
        view.setTag(entity);
        view.setOnClickListener(onclick);
    }

    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
    }
}
