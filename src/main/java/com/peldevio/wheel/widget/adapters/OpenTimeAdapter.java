package com.peldevio.wheel.widget.adapters;

import android.content.Context;

import com.peldevio.user.R;
import com.peldevio.user.model.OpenTime;

import java.util.List;

/**
 * Wheel of opening times, one "HH:mm-HH:mm" item per OpenTime in list order (the seconds of
 * "HH:mm:ss" are left out).
 */
public class OpenTimeAdapter extends WheelTextAdapter {

    public OpenTimeAdapter(Context context, List<OpenTime> times, int currentIndex, int maxTextSize, int minTextSize) {
        super(context, texts(times), R.layout.textview_wheelview, R.id.txt_wheelview, currentIndex, maxTextSize, minTextSize);
    }

    private static String[] texts(List<OpenTime> times) {
        String[] texts = new String[times.size()];
        for (int i = 0; i < texts.length; i++) {
            String start = times.get(i).getOpen_start();
            String end = times.get(i).getOpen_end();
            texts[i] = start.substring(0, start.length() - 3) + "-" + end.substring(0, end.length() - 3);
        }
        return texts;
    }
}
