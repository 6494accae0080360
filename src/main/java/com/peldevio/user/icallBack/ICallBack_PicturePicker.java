package com.peldevio.user.icallBack;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Receives a picked, taken or cropped picture. The file is null when only a bitmap is at hand.
 */
public interface ICallBack_PicturePicker {
	void postExec(File file, Bitmap bitmap);
}
