package com.peldevio.user;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.peldevio.user.icallBack.ICallBack_PicturePicker;

/**
 * Base of the tab and list fragments. onCreateView inflates view, sets handler where replies
 * arrive, and calls initBase, which runs the init hooks in BaseActivity's order.
 */
public abstract class BaseFragment extends Fragment {
	public Handler handler;
	public View view;
	private Toast toast;

	public void initBase(View view) {
		this.view = view;
		initView();
		initEvent();
		initListener();
		initData();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListener();

	protected abstract void initEvent();

	public void MessageShow(String message) {
		if (toast == null) {
			toast = Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	/** Pictures are picked by the hosting BaseActivity, which hands them to this callback. */
	public void setCallBack_PicturePicker(ICallBack_PicturePicker callBack) {
		((BaseActivity) getActivity()).setCallBack_PicturePicker(callBack);
	}
}
