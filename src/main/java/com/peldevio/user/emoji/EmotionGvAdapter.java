/*
 * Grid cells come from getView: every position below the last shows the picture EmotionUtils finds
 * for that name, and the extra position that getCount adds shows the delete drawable.
 */
package com.peldevio.user.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldevio.user.R;

import java.util.List;

/**
 * One page of the emoji keyboard: a square cell per emoji name, then a delete key as the last cell.
 */
public class EmotionGvAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;

    public EmotionGvAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views keep their size and padding, so only new cells set them.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            // An eighth of the width on each side; with itemWidth 96 that is 12 pixels, leaving a
            // 72-pixel image.
            iv.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
        }
        // Set on every call, because a recycled cell may have shown the delete key or another
        // emoji.
        if (position == getCount() - 1) {
            iv.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            iv.setImageResource(EmotionUtils.getImgByName(emotionNames.get(position)));
        }
        return iv;
    }
}
