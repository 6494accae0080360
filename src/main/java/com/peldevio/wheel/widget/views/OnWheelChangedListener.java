package com.peldevio.wheel.widget.views;

/**
 * Told each time the current item of a WheelView changes, also while the wheel turns.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
