/*
 * Standalone RecyclerView adapter that shows the same StarInfo rows as StarAdapter, using the
 * item_star layout. onCreateViewHolder inflates a row and wraps it in MasonryView, which looks up
 * the picture and three text views once. onBindViewHolder then fills those views from the StarInfo
 * at that position. The row count is the list's current size, and no click handling is attached.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.model.StarInfo;

import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter<StarListAdapter.MasonryView> {

    private List<StarInfo> products;
    private Context context;

    public StarListAdapter(List<StarInfo> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(MasonryView holder, int position) {
        // Visibility is set in both branches because holders are reused: a row hidden for an item
        // without a picture must be shown again for an item that has one.
        if (!TextUtils.isEmpty(products.get(position).getWaiter_picture())){ 
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(products.get(position).getWaiter_picture()).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.userName.setText(products.get(position).getUser_name());
        holder.starName.setText(products.get(position).getWaiter_name());
        holder.content.setText(products.get(position).getStatement());

    }

    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own size params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star, parent, false);
        return new MasonryView(v);
    }

    public static class MasonryView extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView userName, starName, content;
        /**
         * The view lookups happen once per inflated row, so binding only sets values.
         */
        public MasonryView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_star);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            starName = (TextView) itemView.findViewById(R.id.tv_star_name);
            content = (TextView) itemView.findViewById(R.id.tv_star_content);
        }
    }
}
