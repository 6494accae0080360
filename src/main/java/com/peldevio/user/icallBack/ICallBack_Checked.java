package com.peldevio.user.icallBack;

import android.widget.TextView;

/**
 * Told which item was checked and the text view that shows it.
 */
public interface ICallBack_Checked {
	void postExec(int position, TextView textView);
}
