package com.peldevio.user.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner pager that pages on endlessly and turns itself every loop time. With more than one page,
 * the pager's positions run over many rounds of the adapter's pages and the adapter is asked for
 * those positions as they are (so it maps them with position % count); toRealPosition maps a
 * pager position back to a page index.
 */
public class LoopViewPager extends ViewPager {
    private static final int ROUNDS = 1000;
    private int loopTime = 3;
    private int count;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int next = getCurrentItem() + 1;
            if (next < getAdapter().getCount()) {
                setCurrentItem(next, true);
            } else {
                // The last round is used up: the same page in the middle rounds follows.
                setCurrentItem(next % count + count * (ROUNDS / 2), false);
            }
            postDelayed(this, loopTime * 1000L);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int toRealPosition(int position, int count) {
        return position % count;
    }

    /** Seconds between two automatic page turns. */
    public void setLoopTime(int loopTime) {
        this.loopTime = loopTime;
    }

    public void startImageTimerTask() {
        removeCallbacks(turnPage);
        postDelayed(turnPage, loopTime * 1000L);
    }

    public void stopImageTimerTask() {
        removeCallbacks(turnPage);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            super.setAdapter(adapter);
            return;
        }
        super.setAdapter(new LoopAdapter(adapter));
        // Starts on a first page in the middle rounds, so the user can page both ways.
        setCurrentItem(count * (ROUNDS / 2), false);
    }

    /** Counts ROUNDS rounds of the wrapped adapter's pages and passes every call on to it. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount() * ROUNDS;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
