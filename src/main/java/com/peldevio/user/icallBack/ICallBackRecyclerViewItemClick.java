package com.peldevio.user.icallBack;

import android.view.View;

/**
 * Told that a RecyclerView item was tapped.
 */
public interface ICallBackRecyclerViewItemClick {
	void itemClick(int position, View view);
}
