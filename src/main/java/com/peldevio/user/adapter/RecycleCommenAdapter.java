/*
 * Creates one RecycleViewHolder per inflated item view and passes each position's item to the
 * subclass's convert, so subclasses only bind data.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter base: each item is inflated from one layout and filled by convert.
 */
public abstract class RecycleCommenAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    protected Context context;
    /**
     * Kept by reference and never replaced, so the item count always follows the list's current
     * size.
     */
    private List<T> datas;
    private final int layoutId;

    public RecycleCommenAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the root the RecyclerView's layout params
        // without attaching it, as RecyclerView requires for item views.
        return RecycleViewHolder.get(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void convert(RecycleViewHolder holder, T item);
}
