package com.peldevio.user.icallBack;

import android.view.View;

/**
 * Told that the praise button of an item was tapped.
 */
public interface ICallBack_ItemPraiseClick {
	void itemPraiseClick(Object item, View view);
}
