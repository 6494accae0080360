/*
 * Each page is inflated fresh from layoutId, filled by the subclass through convertView with its
 * data item, and added to the container; the view itself is the page key, so isViewFromObject
 * compares identity and destroyItem removes that same view.
 */
package com.peldevio.user.fancycover;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter whose pages are inflated from one layout and filled by convertView.
 */
public abstract class QuickPagerAdapter<T> extends PagerAdapter {
    private Context context;
    private int layoutId;
    private List<T> data;

    public QuickPagerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passing false returns the page rather than the container; the container only supplies
        // layout params, and addView below attaches the page.
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        convertView(new BaseAdapterHelper(view), data.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract void convertView(BaseAdapterHelper helper, T item);
}
