package com.peldevio.user.icallBack;

/**
 * Told the new count of a counter. isAdd is true after a plus, false after a minus and null
 * when the count did not change.
 */
public interface OnCountChangeListener {
	void onCountChange(int count, Boolean isAdd);
}
