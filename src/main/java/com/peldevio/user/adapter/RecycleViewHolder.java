/*
 * Wraps one item view and caches its child views by id in a SparseArray, so repeated binds skip
 * findViewById. The setters return this so that calls can be chained.
 */
package com.peldevio.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView holder that caches its row's views by id, like ViewHolder does for lists.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * The cache belongs to this holder alone, and its entries stay valid because the holder always
     * keeps the same item view.
     */
    private SparseArray<View> mViews = new SparseArray<View>();
    private View mConvertView;

    public RecycleViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static RecycleViewHolder get(View itemView) {
        return new RecycleViewHolder(itemView);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found gets looked up again on each call, because the stored null reads
        // as a miss.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * getView's unchecked cast means an id whose view is not a TextView fails here with a
     * ClassCastException.
     */
    public RecycleViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecycleViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public RecycleViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
