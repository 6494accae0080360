/*
 * Lists the theme sections of the index page, each a banner image with a nested product list
 * beneath it. getView reuses the row through ViewHolder.get and loads the banner with Glide.
 * Banner taps go to the theme item's own onClickEvent, together with the shared HttpRequestUtils.
 * A new Tab_Index_Product_Adapter is built over that theme's products for the MyListView. setData
 * swaps the backing list and triggers a redraw.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.model.Index_ThemeImage_Info;
import com.peldevio.user.view.MyListView;

import java.util.List;

public class Tab_Index_Theme_Adapter extends BaseAdapter {
    Context context;
    private List<Index_ThemeImage_Info> list;
    HttpRequestUtils httpRequestUtils;

    public Tab_Index_Theme_Adapter(Context context, HttpRequestUtils httpRequestUtils, List<Index_ThemeImage_Info> list) {
        super();
        this.context = context;
        this.list = list;
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_tab_index_theme, position);
        ImageView img_theme = holder.getImageView(R.id.img_theme);
        final Index_ThemeImage_Info info = list.get(position);
        Glide.with(context).load(info.getUrl()).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background).into(img_theme);

        // An is_showTxt of -1 hides the banner. Any other value shows it, which also restores
        // visibility on a recycled row.
        if (info.getIs_showTxt() == -1) {
            img_theme.setVisibility(View.GONE);
        } else {
            img_theme.setVisibility(View.VISIBLE);
        }
        img_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                info.onClickEvent(context, httpRequestUtils);
            }
        });

        MyListView listView = (MyListView) holder.getView(R.id.lv);
        // A fresh adapter is created on every getView, so a recycled row always shows the products
        // of its current theme.
        Tab_Index_Product_Adapter adapter = new Tab_Index_Product_Adapter(context, info.getProducts());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes this theme's products and picks the shop id,
                // product id and has_video flag sent to To_Video_Activity.
                To_Video_Activity.actionStart(context, info.getProducts().get(position).getShop_id(), info.getProducts().get(position).getProduct_id(), info.getProducts().get(position).getHas_video());
            }
        });
        // Hides the nested list when the theme has no products.
        if (info.getProducts().size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        return holder.getConvertView();
    }

    /**
     * Replaces the list reference rather than its contents, then redraws all rows.
     */
    public void setData(List<Index_ThemeImage_Info> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

}
