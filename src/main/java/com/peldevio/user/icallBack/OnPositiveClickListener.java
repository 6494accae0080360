package com.peldevio.user.icallBack;

import android.app.Dialog;

/**
 * Dialog positive-button callback. Dialogs that pass themselves reach onPositiveClick().
 */
public interface OnPositiveClickListener {
	void onPositiveClick();

	default void onPositiveClick(Dialog dialog) {
		onPositiveClick();
	}
}
