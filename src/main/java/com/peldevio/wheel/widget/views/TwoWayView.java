/*
 * Lays out every adapter item left to right and scrolls itself with scrollTo between 0 and content
 * width minus view width. A change of data or adapter makes the next measure rebuild all children
 * from the adapter. A GestureDetector turns drags into direct scrolls, flings into OverScroller
 * motion that computeScroll follows, and taps into performItemClick by testing child bounds in
 * scrolled coordinates. onInterceptTouchEvent leaves touches to the children until the finger
 * moves sideways past the touch slop.
 */
package com.peldevio.wheel.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Horizontal list: all the adapter's items side by side, as tall as the tallest, scrolled sideways
 * by dragging or flinging. A tap on an item goes to the OnItemClickListener.
 */
public class TwoWayView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Set by the observer and setAdapter; the next onMeasure rebuilds the children, then clears
     * it.
     */
    private boolean dataChanged;
    /**
     * Width of all children plus horizontal padding, from the last layout; it bounds scrolling.
     */
    private int contentWidth;
    /**
     * X of the last down event, for the slop test in onInterceptTouchEvent.
     */
    private float downX;
    private final int touchSlop;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                // Returning true on down lets the detector report the scrolls, flings and taps
                // that follow; a running fling stops at the touch.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps an enclosing view from taking the gesture once a drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left; with content 1000 wide and
                // view 400 wide, scrollX 580 plus 50 is clamped to 600.
                scrollTo(Math.max(0, Math.min(getScrollX() + (int) distanceX, maxScrollX())), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocityX) must raise
                // scrollX; the bounds keep the fling within 0..maxScrollX.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds are in content coordinates; a tap at x 100 with scrollX 300 hits
                // the child spanning x 400.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // A child's index equals its adapter position, because onMeasure adds one
                        // child per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer relayout this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    /** Items are only tapped, never selected. */
    @Override
    public View getSelectedView() {
        return null;
    }

    /** Items are only tapped, never selected. */
    @Override
    public void setSelection(int position) {
    }

    private int maxScrollX() {
        // 0 when the content fits, so neither drag nor fling can scroll.
        return Math.max(0, contentWidth - getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each child is made fresh, with no view passed back for reuse.
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                // True adds the child without requesting another layout while measuring.
                addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            }
        }
        int paddingV = getPaddingTop() + getPaddingBottom();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // An unspecified width lets each child take its own width; height is limited by the
            // parent's spec less vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is the tallest child plus vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Widths 120 and 80 with left padding 10 give children at 10..130 and 130..210, so
            // content width is 210 plus right padding.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // Pulls the scroll back into range when the content has shrunk.
        scrollTo(Math.min(getScrollX(), maxScrollX()), 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the fling is done, which ends the redraw loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /** Takes the touch from a tapped item once the finger moves sideways. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The down is fed to the detector here because a child that takes the down keeps it
            // from onTouchEvent, and the detector needs it to report the later scroll.
            gestureDetector.onTouchEvent(ev);
        }
        // True only for a move farther than touchSlop from the down x; from then on the events
        // come to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always true, so this view keeps getting the rest of the gesture.
        return true;
    }
}
