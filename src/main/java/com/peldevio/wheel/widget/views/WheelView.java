package com.peldevio.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.peldevio.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: shows visibleItems items of its adapter in a column, the current one in the middle
 * between two lines. The user drags or flings it; it comes to rest on an item. Each change of the
 * current item is told to the changing listeners, start and end of a turn to the scroll listeners.
 */
public class WheelView extends View {
    private static final int JUSTIFY_DURATION = 300;

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    /** How far (px) the items are moved down from where they rest; less than one item. */
    private int scrollingOffset;
    private boolean scrolling;
    private int itemHeight;
    /** The views of the items around the current one, drawn by this view; firstItem is the first's index. */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private final Scroller scroller;
    private int lastScrollY;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

    /** Moves the wheel along the scroller; when that ends, brings it to rest on an item. */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                postOnAnimation(animation);
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    /** Shows the adapter's items; the current index stays (see shownItem). */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        scrollingOffset = 0;
        finishScrolling();
        viewAdapter = adapter;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes item index the current one; an index outside the adapter's items is ignored. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (WheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    /** Moves the items down by delta px (up if negative), changing the current item per whole item passed. */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int last = viewAdapter.getItemsCount() - 1;
        scrollingOffset += delta;
        int pos = currentItem - scrollingOffset / h;
        int offset = scrollingOffset % h;
        if (pos < 0 || (pos == 0 && offset > 0)) {
            pos = 0;
            offset = 0;
            scroller.forceFinished(true);
        } else if (pos > last || (pos == last && offset < 0)) {
            pos = last;
            offset = 0;
            scroller.forceFinished(true);
        }
        scrollingOffset = offset;
        setCurrentItem(pos);
        invalidate();
    }

    /** Scrolls to the nearest item, or ends the turn if the wheel already rests on one. */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        int h = getItemHeight();
        int delta;
        if (scrollingOffset > h / 2) {
            delta = h - scrollingOffset;
        } else if (scrollingOffset < -h / 2) {
            delta = -h - scrollingOffset;
        } else {
            delta = -scrollingOffset;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        postOnAnimation(animation);
    }

    private int getItemHeight() {
        if (itemHeight == 0 && itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : Math.max(1, getHeight() / visibleItems);
    }

    /**
     * The item drawn as current. A new adapter keeps the current index, as the wheel library does (callers then set
     * the item they want, which notifies the listeners); until then a shorter list shows its last item.
     */
    private int shownItem() {
        return Math.min(currentItem, viewAdapter.getItemsCount() - 1);
    }

    /** Puts the views of the items around the current one (one more each side than shown) in itemsLayout. */
    private void buildItems(int widthSpec) {
        itemsLayout.removeAllViews();
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            int shown = shownItem();
            firstItem = Math.max(0, shown - visibleItems / 2 - 1);
            int lastItem = Math.min(viewAdapter.getItemsCount() - 1, shown + visibleItems / 2 + 1);
            for (int i = firstItem; i <= lastItem; i++) {
                itemsLayout.addView(viewAdapter.getItem(i, itemsLayout));
            }
        }
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        View current = itemsLayout.getChildAt(shownItem() - firstItem);
        int top = (getHeight() - current.getHeight()) / 2;
        canvas.save();
        canvas.translate(0, top - current.getTop() + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + current.getHeight(), getWidth(), top + current.getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            removeCallbacks(animation);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }
}
