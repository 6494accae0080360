/*
 * Fills list rows from the item_shop_list layout with ShopInfo data, one row per list element.
 * Each row shows a letter header, name, address, distance in km, a circular logo loaded by Glide,
 * and up to four labels. A row's section is the character code of the first character of its sort
 * letters. The header appears only on the first row in the list that has that section. Rows with
 * the same letter sit under one header only if the caller keeps the list ordered by sort letters.
 */
package com.peldevio.user.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Label;
import com.peldevio.user.model.ShopInfo;

import java.math.BigDecimal;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * The caller's list is held directly and read on every row bind, so it must be non-null and
     * must not be changed outside updateListView while the list is shown.
     */
    private List<ShopInfo> list = null;
    private Context context;

    public SortAdapter(Context mContext, List<ShopInfo> list) {
        this.context = mContext;
        this.list = list;
    }

    /**
     * 此处更新数据
     *
     * @param list
     */
    public void updateListView(List<ShopInfo> list) {
        // Replacing the reference alone would not redraw anything; notifyDataSetChanged makes the
        // attached list view rebind its visible rows from the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than particular
        // shops.
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {

        final ViewHolder holder;
        // A recycled row already has a ViewHolder in its tag, so only new rows pay for inflation
        // and the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_list, null);
            holder.img_shop_logo = (ImageView) view.findViewById(R.id.img_shop_logo);
            holder.txt_shop_name = (TextView) view.findViewById(R.id.txt_shop_name);
            holder.txt_shop_address = (TextView) view.findViewById(R.id.txt_shop_address);
            holder.txt_letter = (TextView) view.findViewById(R.id.txt_letter);
            holder.txt_distance = (TextView) view.findViewById(R.id.txt_distance);
            holder.ll_label_container = (LinearLayout) view.findViewById(R.id.ll_label_container);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        ShopInfo shopInfo = list.get(position);
        // For sort letters "B" the section is 66, and the header test below compares this row's
        // position with the first index whose letter gives 66.
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.txt_letter.setVisibility(View.VISIBLE);
            holder.txt_letter.setText(shopInfo.getSortLetters());
            holder.txt_letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } else {
            // Recycled views may still be showing a header from an earlier row, so the header is
            // hidden explicitly here.
            holder.txt_letter.setVisibility(View.GONE);
        }

        holder.txt_shop_name.setText(shopInfo.getShop_name());
        holder.txt_shop_address.setText(shopInfo.getAddress_name());
        if (shopInfo.getDist() == null)
            holder.txt_distance.setVisibility(View.GONE);
        else {
            holder.txt_distance.setVisibility(View.VISIBLE);
            // The distance is divided by 1000 and labelled km, so it is treated as metres. For
            // example, 1234 gives 1.234, which rounds half-up to 1.2. A value of 40 gives 0.04,
            // which rounds to 0.0, and is then shown as the 0.1 km floor.
            BigDecimal decimal = new BigDecimal(shopInfo.getDist() / 1000.0);
            double dist = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (dist < 0.1)
                holder.txt_distance.setText("0.1 km");
            else
                holder.txt_distance.setText(dist + " km");
        }
        // Glide shows circle_logo while loading, when loading fails, and when the logo value is
        // null. The loaded image is cropped to a circle.
        Glide.with(context)
                .load(shopInfo.getShop_logo())
                .placeholder(R.drawable.circle_logo)
                .error(R.drawable.circle_logo)
                .fallback(R.drawable.circle_logo)
                .transform(new GlideCircleTransform(context))
                .into(holder.img_shop_logo);
        // The shop's item list must be non-null, because addLabel iterates it directly.
        addLabel(holder.ll_label_container, shopInfo.getItems());
        return view;

    }

    /**
     * Caches one row's child views so that rebinding a recycled row skips the view lookups.
     */
    final static class ViewHolder {
        ImageView img_shop_logo;
        TextView txt_shop_name;
        TextView txt_shop_address;
        TextView txt_letter;
        TextView txt_distance;
        LinearLayout ll_label_container;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The first character is returned without upper-casing. Sort letters that are null or
        // empty throw here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each row bind costs time proportional to the list
        // size. The first match wins, and -1 means no row has that section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     */
    private String getAlpha(String str) {
        // Only the first non-blank character counts: "  apple" gives "A" and "1st" gives "#". A
        // string that is empty after trimming throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 添加标签
     *
     * @param ll_label_container
     * @param items
     */
    protected void addLabel(LinearLayout ll_label_container, List<Label> items) {
        // Recycled rows keep the previous shop's labels, so the container is emptied before new
        // labels are added.
        ll_label_container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (Label label : items) {
            // Stops after four labels, however many items the shop has.
            if (ll_label_container.getChildCount() >= 4) {
                break;
            } else {
                // Inflating with the container as parent but not attaching keeps the layout
                // parameters from the XML. The view joins the container only through addView.
                TextView t = (TextView) inflater.inflate(R.layout.label_value_bad, ll_label_container,
                        false);
                t.setSelected(false);
                t.setText(label.getLabel_name());
                ll_label_container.addView(t);
            }


        }
    }
}
