/*
 * Holds the list and a LayoutInflater for subclasses that build rows freely. getView forwards
 * every call to createView, which must create or reuse the row view itself.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base whose subclasses build each row themselves in createView.
 */
public abstract class MainAdapter<T> extends BaseAdapter {
    /**
     * Never replaced after construction, so changes made through the caller's reference show once
     * notifyDataSetChanged runs.
     */
    private List<T> list;
    protected LayoutInflater inflater;

    public MainAdapter(List<T> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
