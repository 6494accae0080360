/*
 * Lets a page be filled by view id: getView searches the page's tree for an id once and keeps the
 * view in a SparseArray, so repeated setText or listener calls on that id reuse it.
 */
package com.peldevio.user.fancycover;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds and caches the views of one QuickPagerAdapter page by id.
 */
public class BaseAdapterHelper {
    private SparseArray<View> views = new SparseArray<View>();
    private View convertView;

    public BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
