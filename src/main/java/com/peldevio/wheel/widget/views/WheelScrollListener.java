package com.peldevio.wheel.widget.views;

/**
 * Told when a WheelView starts turning under the user's finger and when it has come to rest on an
 * item.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
