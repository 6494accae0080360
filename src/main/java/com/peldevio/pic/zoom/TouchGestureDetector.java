/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one OnGestureListener. The
 * static create method picks one of three nested detectors by SDK level, and each extends the one
 * before it. The single-touch base follows one pointer and a velocity tracker. The multi-touch
 * subclass picks which pointer's coordinates the base reads. The scale subclass feeds every event
 * to a ScaleGestureDetector before passing it down. The listener field is set by create only after
 * construction, and every detector calls it without a null check.
 */
package com.peldevio.pic.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchGestureDetector {

    public static interface OnGestureListener {
        void onDrag(float dx, float dy);
        void onFling(float startX, float startY, float velocityX, float velocityY);
        void onScale(float scaleFactor, float focusX, float focusY);
    }

    /**
     * Package-private and assigned only in create; onDrag, onFling and onScale are called on it
     * directly, so it must be non-null before the first move, up or scale event.
     */
    OnGestureListener listener;

    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * Only the scale detector can return true here; the other two always report false.
     */
    public abstract boolean isScaling();
    
    /**
     * Handles a single pointer. A fresh VelocityTracker is obtained on each DOWN and recycled on
     * UP or CANCEL, so the tracker field is null between gestures.
     */
    private static class SingleTouchDetector extends TouchGestureDetector {
    
        private VelocityTracker velocityTracker;
        private boolean dragging;

        /**
         * Last point passed to onDrag, not the last event. Because these are updated only while
         * dragging, the slop test below measures the total distance from the DOWN point until the
         * slop is first crossed.
         */
        float lastX;
        float lastY;

        /**
         * Both thresholds come from ViewConfiguration already scaled for screen density, in pixels
         * and pixels per second.
         */
        final float touchSlop;
        final float minFlingVelocity;
        
        public SingleTouchDetector(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean isScaling() {
            return false;
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);

                    lastX = getX(event);
                    lastY = getY(event);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = getX(event);
                    final float y = getY(event);
                    final float dx = x - lastX;
                    final float dy = y - lastY;
    
                    // Once dragging is true it stays true until the next DOWN. Example: touchSlop
                    // 8, a move of dx 3, dy 4 gives 5, which is below 8, so nothing is reported. A
                    // later move of dx 6, dy 8 gives 10, which reaches 8, so the first onDrag
                    // receives the whole (6, 8) since DOWN.
                    if (!dragging) {
                        // Use Pythagoras to see if drag length is larger than
                        // touch slop
                        dragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
    
                    if (dragging) {
                        listener.onDrag(dx, dy);
    
                        lastX = x;
                        lastY = y;
    
                        // Moves are fed to the tracker only after the slop is crossed, so the
                        // fling velocity reflects drag motion alone.
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        if (velocityTracker != null) {
                            lastX = getX(event);
                            lastY = getY(event);
    
                            velocityTracker.addMovement(event);
                            // 1000 makes the velocities pixels per second, the same unit as
                            // minFlingVelocity.
                            velocityTracker.computeCurrentVelocity(1000);
    
                            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
    
                            // The faster axis decides. Example: vX -120, vY 900 with a minimum of
                            // 50 fires. The velocities are negated, so the listener gets the
                            // opposite sign of the finger's motion.
                            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                                listener.onFling(lastX, lastY, -vX, -vY);
                            }
                        }
                    }
                    // Recycle Velocity Tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }

            return true;
        }

        /**
         * Hooks that the multi-touch subclass overrides to read the active pointer instead of the
         * first one.
         */
        float getX(MotionEvent e) {
            return e.getX();
        }

        float getY(MotionEvent e) {
            return e.getY();
        }        
    }

    /**
     * Uses the per-pointer MotionEvent methods; create builds it only when SDK_INT is at least 5.
     */
    @TargetApi(5)
    private static class MultiTouchDetector extends SingleTouchDetector {

        /**
         * -1 means no active pointer. The index is recomputed on every event because pointer
         * indices shift as fingers go down and up, while ids stay stable.
         */
        private int activePointerId = -1;
        private int activePointerIndex = 0;

        public MultiTouchDetector(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Masking strips the pointer-index bits, so POINTER_UP matches whichever finger
            // lifted.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Example: when the finger at index 1 lifts, the shifted index bits give 1,
                    // and the id is looked up from that index.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newPointerIndex);
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                    }
                    break;
            }
            // Falls back to id 0 when nothing is active. If the lookup fails, getX and getY below
            // catch the exception and read the primary pointer.
            activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
            // The base switch compares the unmasked action, so secondary pointer DOWN/UP events
            // match none of its cases and only update the state set above.
            return super.onTouchEvent(event);
        }

        @Override
        float getX(MotionEvent e) {
            try {
                return e.getX(activePointerIndex);
            } catch (Exception e2) {
                return e.getX();
            }
        }

        @Override
        float getY(MotionEvent e) {
            try {
                return e.getY(activePointerIndex);
            } catch (Exception e2) {
                return e.getY();
            }
        }
    }

    /**
     * Needs ScaleGestureDetector with focus coordinates; create builds it only when SDK_INT is at
     * least 8.
     */
    @TargetApi(8)
    private static class ScaleTouchDetector extends MultiTouchDetector {

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, because returning true lets
                // the detector take this event as its new baseline. The focus is the point between
                // the fingers.
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Accepting the gesture here is what lets onScale events be delivered at all.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        private final ScaleGestureDetector scaleDetector;

        public ScaleTouchDetector(Context context) {
            super(context);
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees every event first, but drag handling still runs during a
            // pinch; callers can check isScaling to ignore drags meanwhile.
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
    }

    /**
     * Creates and returns an appropriate TouchGestureDetector according to
     * the platform version.
     */
    public static TouchGestureDetector create(Context context, OnGestureListener listener) {
        TouchGestureDetector mDetector;

        // SDK below 5 gets the single-touch detector, 5 to 7 the multi-touch one, and 8 or higher
        // the scale detector.
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 5) {
            mDetector = new TouchGestureDetector.SingleTouchDetector(context);
        } else if (sdkVersion < 8) {
        	mDetector = new MultiTouchDetector(context);
        } else {
        	mDetector = new ScaleTouchDetector(context);
        }
        mDetector.listener = listener;
        return mDetector;
    }
}
