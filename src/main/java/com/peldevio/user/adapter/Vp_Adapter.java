/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * pager and returns it as the page key, and destroyItem removes it. Positions are reduced modulo
 * the list size; since getCount equals that size, p equals position.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class Vp_Adapter extends PagerAdapter {
    private List<View> mList;
    private ImageView mCurrentItem;
    private Context ctx;

    public Vp_Adapter(List<View> list, Context ctx) {
        this.mList = list;
        this.ctx = ctx;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int p = position % mList.size();
        container.removeView(mList.get(p));
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int p = position % mList.size();
        View view = mList.get(p);
        container.addView(view);
        // The view id is set to its list index, so each view carries its page index.
        view.setId(p);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
