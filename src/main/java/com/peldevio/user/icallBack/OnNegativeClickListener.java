package com.peldevio.user.icallBack;

import android.app.Dialog;

/**
 * Dialog negative-button callback. Dialogs that pass themselves reach onNegativeClick().
 */
public interface OnNegativeClickListener {
	void onNegativeClick();

	default void onNegativeClick(Dialog dialog) {
		onNegativeClick();
	}
}
