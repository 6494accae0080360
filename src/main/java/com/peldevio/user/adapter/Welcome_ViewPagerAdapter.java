/*
 * Shows a fixed list of welcome ImageViews in a ViewPager. instantiateItem adds the ImageView at a
 * position to the pager and returns it as the page key, and destroyItem removes the same one. No
 * modulo is applied, so positions index the list directly.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class Welcome_ViewPagerAdapter extends PagerAdapter {
    private List<ImageView> mList;
    private ImageView mCurrentItem;
    private Context ctx;

    public Welcome_ViewPagerAdapter(List<ImageView> list, Context ctx) {
        this.mList = list;
        this.ctx = ctx;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mList.get(position);
        container.addView(view);
        // Each view's id becomes its page index.
        view.setId(position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are the views themselves, so an identity comparison matches them.
        return arg0 == arg1;
    }

}
