/*
 * Builds and shows the app's pop-up dialogs from one lazily created shared instance:
 * confirmations, notices, bottom option sheets, share panels, phone prompts and wheel pickers for
 * a plain list or for province, city and district. Each show method creates a new AlertDialog,
 * shows it, then swaps in its own layout, sizes or docks the window, and wires click handlers that
 * close the dialog. Results go back in one of three ways: a what code, sometimes with obj, sent to
 * the caller's Handler; the positive and negative listener fields set beforehand on the shared
 * instance; or a direct action such as starting a call, opening the report screen or sharing. The
 * listener fields, currentItem and the share thumbnail live on the instance, so every caller sees
 * the same values until they are reset.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldevio.user.R;
import com.peldevio.user.activity.ReportActivity;
import com.peldevio.user.icallBack.OnNegativeClickListener;
import com.peldevio.user.icallBack.OnPositiveClickListener;
import com.peldevio.wheel.widget.adapters.ArrayWheelAdapter;
import com.peldevio.wheel.widget.views.OnWheelChangedListener;
import com.peldevio.wheel.widget.views.WheelView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.Map;

/**
 * 封装好的Dialog的公用方法，单例模式
 */
public class SimpleDialog {
	private static final int SEX = 1;
	private static final int LEAD = 2;
	/**
	 * Thumbnail for WeChat shares. It is set in the background by the Glide load in
	 * showShareDialog(Activity, ...), read when a WeChat entry is tapped, and freed by
	 * recycleBitmap.
	 */
	Bitmap shareBitmap;
	/**
	 * Within this class only showFullScreenDialog reads it. A value of 1 highlights the all-entry
	 * row and 0 highlights the my-entry row. Taps in that dialog do not change it, so callers set
	 * it themselves with setCurrentItem.
	 */
	int currentItem = 1;//自定义dialog（展示项目用）
	/**
	 * What code that showCheapBuyDialog sends to its handler when confirm is tapped.
	 */
	public static final int DIALOG_YES = 7032;
	public static final int DIALOG_NO = 7033;
	
	// 单例对象属性
	private static SimpleDialog mDialog;
	/**
	 * Only the cancel button of showChooseDialog(Context, String, Boolean) calls this. Like
	 * positiveListener, it stays set on the shared instance until it is reassigned or cleared by
	 * removeCallback. A listener set for one screen therefore still fires for the next dialog that
	 * reads it.
	 */
	OnNegativeClickListener negativeListener;
	/**
	 * Read by the confirm buttons of showChooseDialog(Context, String, Boolean),
	 * showChooseTitleDialog and showNoEdittextDialog. The first two pass the dialog to
	 * onPositiveClick, and the last calls the no-argument onPositiveClick.
	 */
	OnPositiveClickListener positiveListener;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private SimpleDialog() {
	}

	/**
	 * 获取单例对象
	 */
	public static SimpleDialog getInstance() {
		// The instance is created on the first call and reused afterwards, so every caller shares
		// the listener, currentItem and bitmap fields.
		if (mDialog == null) {
			mDialog = new SimpleDialog();
		}
		return mDialog;
	}
	
	/**
	 * Frees the share thumbnail. It recycles the bitmap unless that is already done, then drops
	 * the reference so a later share starts from null. A second call does nothing because the
	 * field is already null.
	 */
	final void recycleBitmap(){
		if(shareBitmap != null){
			if(!shareBitmap.isRecycled()){
				shareBitmap.recycle();
			}
			shareBitmap = null;
		}
	}
	/**
	 * 获取当前选择项目
	 */
	public int getCurrentItem() {
		return currentItem;
	}
	/**
	 * 切毁View之前调用
	 */
	public void removeCallback(){
		// Drops both listeners held by the shared instance, so later dialogs cannot call back into
		// a screen that is gone. showNoEdittextDialog also calls this right after its positive
		// callback.
		positiveListener = null;
		negativeListener = null;
	}
	/**
	 * 设置选择项目
	 */
	public void setCurrentItem(int currentItem) {
		// Only showFullScreenDialog reads this. Values 0 and 1 choose its highlighted row, and any
		// other value leaves both rows as the layout defines them.
		this.currentItem = currentItem;
	}
	/**
	 * 弹出dialog取消监听
	 */
	public void setNegativeListener(OnNegativeClickListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	/**
	 * 弹出dialog确定监听
	 */
	public void setPositiveListener(OnPositiveClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	/**
	 * 立即抢购弹出框
	 */
	public void showCheapBuyDialog(Context context, final Handler handler,
			String text, Boolean cancel) {
		// create() builds the dialog without showing it, so the outside-touch flag can be set
		// first. A null cancel means taps outside the dialog do not close it.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancel == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancel);
		}
		// show() must come before setContentView, because AlertDialog installs its own content
		// when first shown and would replace a layout set earlier. The window is then given a
		// fixed size from MyUtil.dip2px(300) by MyUtil.dip2px(180) and centered.
		dialog.show();
		dialog.setContentView(R.layout.infonoeditcancelright);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 180);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView canceldialog = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView message = (TextView) dialog.findViewById(R.id.txt_title);
		message.setText(text);
		// Cancel only closes the dialog. The handler receives nothing.
		canceldialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler gets DIALOG_YES before the dialog closes.
				handler.sendEmptyMessage(DIALOG_YES);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 选择体验或者私人定制
	 */
	public void showChooseDialog(Context context, final Handler handler,
			String gdText, String bdText) {
		// Builder.show() creates and shows the dialog in one step, so the layout is swapped in
		// afterwards. The window attributes are edited and written back with setAttributes. This
		// docks the dialog at the bottom at full width, with content height and the bottom_entry
		// animation.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_choose_two);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView gd = (TextView) dialog.findViewById(R.id.txt_lead_gd);
		TextView bd = (TextView) dialog.findViewById(R.id.txt_lead_bd);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		gd.setText(gdText);
		// Only the second option is tappable and sends 100. The first line is shown as a heading.
		gd.setClickable(false);
		bd.setText(bdText);
		bd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(100);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 异常情况提示弹窗(我的订单等)
	 */
	public void showChooseDialog(Context context, String message) {
		// Passes a null cancel to the three-argument version, where null means outside taps do not
		// close the dialog.
		showChooseDialog(context, message, null);
	}
	/**
	 * 异常情况提示弹窗(我的订单等)
	 */
	public void showChooseDialog(Context context, String message, Boolean cancel) {
		// Results go to the shared listener fields, not to a handler. Callers must set
		// positiveListener or negativeListener before showing the dialog.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancel == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancel);
		}
		dialog.show();
		// Uses the same show-then-setContentView order and centered fixed size as
		// showCheapBuyDialog, here MyUtil.dip2px(320) by MyUtil.dip2px(140).
		dialog.setContentView(R.layout.layout_alertdialog);
		int dialogWidth = MyUtil.dip2px(context, 320);
		int dialogHeight = MyUtil.dip2px(context, 140);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView canceldialog = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
		textView.setText(message);
		canceldialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each button calls its listener with the dialog, if a listener is set, and only
				// then dismisses. The listener therefore runs while the dialog is still showing.
				if (negativeListener != null)
					negativeListener.onNegativeClick(dialog);
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (positiveListener != null)
					positiveListener.onPositiveClick(dialog);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 选择男士或女士
	 */
	public void showChooseSexDialog(Context context, final Handler handler,
			String gdText, String bdText, String threeText, int iscancel) {
		// Uses the same window_map_lead layout as the two-option showLeadDialog, but also shows
		// the third row.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_map_lead);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView gdTv = (TextView) dialog.findViewById(R.id.txt_lead_gd);
		TextView bdTv = (TextView) dialog.findViewById(R.id.txt_lead_bd);
		TextView three = (TextView) dialog.findViewById(R.id.txt_lead_three);
		// This layout hides the third option and its divider by default. Both are shown here, and
		// the options send 30, 10 and 50 in order.
		three.setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.v_line_two).setVisibility(View.VISIBLE);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		// Only the value 1 hides the cancel row. Any other value keeps it.
		if (iscancel == 1) {
			cancel.setVisibility(View.GONE);
		}
		gdTv.setText(gdText);
		bdTv.setText(bdText);
		three.setText(threeText);
		gdTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(30);
				dialog.dismiss();
			}
		});
		bdTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(10);
				dialog.dismiss();
			}
		});
		three.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(50);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 通知
	 */
	public void showChooseTitleDialog(Context context, String content,
			String from, boolean cancelable) {
		// Passes true for iscancel, so this version always shows the cancel button.
		showChooseTitleDialog(context, content, from, true, cancelable);
	}
	/**
	 * 通知
	 */
	public void showChooseTitleDialog(Context context, String content,
			String from, boolean iscancel, boolean cancelable) {
		final Dialog dialog = new AlertDialog.Builder(context).create();
		// cancelable governs both outside taps and the back key, through setCanceledOnTouchOutside
		// here and setCancelable after show().
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		dialog.setCancelable(cancelable);
		dialog.setContentView(R.layout.dialog_choose_title);
		int dialogWidth = MyUtil.dip2px(context, 320);
		int dialogHeight = MyUtil.dip2px(context, 160);
		/** 设置窗体 **/
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		/** 设置窗体居中 **/
		window.setGravity(Gravity.CENTER);
		TextView cancelDialog = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		// iscancel only shows or hides the cancel button. Whether outside taps or the back key
		// close the dialog is still decided by cancelable.
		if (iscancel) {
			cancelDialog.setVisibility(View.VISIBLE);
		} else {
			cancelDialog.setVisibility(View.GONE);
		}
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
		// content fills the title view, and from fills the view with id phone.
		textView.setText(content);
		TextView phone =(TextView) dialog.findViewById(R.id.phone);
		phone.setText(from);
		cancelDialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm calls positiveListener with the dialog, if one is set, and then
				// dismisses. Cancel dismisses without any callback.
				if (positiveListener != null)
					positiveListener.onPositiveClick(dialog);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 我的收藏筛选
	 */
	public void showFullScreenDialog(Context context, final Handler handler) {
		// Here a null cancel means outside taps do close the dialog, unlike the other
		// Boolean-taking methods, where null means they do not.
		showFullScreenDialog(context, handler, null);
	}
	/**
	 * 我的收藏筛选
	 */
	public void showFullScreenDialog(Context context, final Handler handler,
			Boolean cancel) {
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancel == null) {
			dialog.setCanceledOnTouchOutside(true);
		} else {
			dialog.setCanceledOnTouchOutside(cancel);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_custom);
		Window window = dialog.getWindow();
		// Clearing the decor view padding lets the MATCH_PARENT width and height reach the edges
		// of the window.
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		View allLayout = dialog.findViewById(R.id.ll_all);
		View myCollection = dialog.findViewById(R.id.ll_my);
		View otherCollection = dialog.findViewById(R.id.ll_other);
		// Highlights the row chosen by currentItem. The ll_other row is never marked selected
		// here.
		if (currentItem == 1) {
			allLayout.setSelected(true);
			myCollection.setSelected(false);
		} else if (currentItem == 0) {
			allLayout.setSelected(false);
			myCollection.setSelected(true);
		}
		allLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row sends a message with the clicked view as obj. The what value is 1 for
				// ll_all, 0 for ll_my and 2 for ll_other, which matches the currentItem values
				// used for highlighting. Taps here leave currentItem unchanged.
				Message message = handler.obtainMessage();
				message.obj = v;
				message.what = 1;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		myCollection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.obj = v;
				message.what = 0;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		otherCollection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.obj = v;
				message.what = 2;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 语音提示弹窗-请选择拨打电话的方式
	 */
	public void showInformDialog(Context context, final Handler handler,
			String text, int iscancel) {
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_inform_lead);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView informTv = (TextView) dialog.findViewById(R.id.txt_inform);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		// As in the other bottom sheets, only iscancel == 1 hides the cancel row.
		if (iscancel == 1) {
			cancel.setVisibility(View.GONE);
		}
		informTv.setText(text);
		// Tapping the text row itself sends 1. There is no separate confirm button.
		informTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 选择导航类型
	 */
	public void showLeadDialog(Context context, final Handler handler,
			String gdText, String bdText, int iscancel) {
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_map_lead);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView gdTv = (TextView) dialog.findViewById(R.id.txt_lead_gd);
		TextView bdTv = (TextView) dialog.findViewById(R.id.txt_lead_bd);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		if (iscancel == 1) {
			cancel.setVisibility(View.GONE);
		}
		gdTv.setText(gdText);
		bdTv.setText(bdText);
		// Codes follow the text arguments: the gdText row sends 0 and the bdText row sends 1.
		// Cancel sends nothing.
		gdTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(0);
				dialog.dismiss();
			}
		});
		bdTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 选择导航类型
	 */
	public void showLeadDialog(Context context, final Handler handler,
			String gdText, String bdText, String threeText, int iscancel) {
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		// The three-option variant uses window_map_lead2 and places the text by on-screen row.
		// txt_lead_three shows gdText, txt_lead_gd shows bdText, and txt_lead_bd shows threeText.
		dialog.setContentView(R.layout.window_map_lead2);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView gdTv = (TextView) dialog.findViewById(R.id.txt_lead_gd);
		TextView bdTv = (TextView) dialog.findViewById(R.id.txt_lead_bd);
		TextView three = (TextView) dialog.findViewById(R.id.txt_lead_three);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		if (iscancel == 1) {
			cancel.setVisibility(View.GONE);
		}
		three.setText(gdText);
		gdTv.setText(bdText);
		bdTv.setText(threeText);
		// Codes follow the argument order, not the view ids. gdText's row sends 0, bdText's row
		// sends 1 and threeText's row sends 2, so the first two codes match the two-option
		// version.
		three.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(0);
				dialog.dismiss();
			}
		});
		gdTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		bdTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/** 
	 * 提示
	 */
	public void showNoEdittextDialog(Context context, String text,
			Boolean canceledOnTouch) {
		// A null canceledOnTouch means outside taps do not close the dialog.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (canceledOnTouch == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(canceledOnTouch);
		}
		dialog.show();
		dialog.setContentView(R.layout.infonoedit);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 150);
		/** 设置窗体 **/
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		/** 设置窗体居中 **/
		window.setGravity(Gravity.CENTER);
		TextView canceldialog = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView message = (TextView) dialog.findViewById(R.id.txt_title);
		message.setText(text);
		canceldialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first. Then the no-argument onPositiveClick runs and
				// both listeners are cleared, so the listener fires at most once. The cancel
				// button calls nothing.
				dialog.dismiss();
				if (positiveListener != null) {
					positiveListener.onPositiveClick();
					removeCallback();
				}
			}
		});
	}
	/**
	 * 拨打电话
	 */
	public void showPhoneDialog(final Context context, String text, final String number_tel,
			Boolean canceledOnTouch) {
		// A null canceledOnTouch keeps outside taps from closing the dialog. The title is the
		// fixed string set below, and the phone view shows the confirm prompt followed by the
		// number.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (canceledOnTouch == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(canceledOnTouch);
		}
		dialog.show();
		dialog.setContentView(R.layout.phone);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 160);
		/** 设置窗体 **/
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView cancelDialog = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView message = (TextView) dialog.findViewById(R.id.txt_title);
		TextView phone =(TextView) dialog.findViewById(R.id.phone);
		message.setText("MYDREAM");
		phone.setText("确认拨打"+number_tel);
		cancelDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm dials number_tel at once with ACTION_CALL, which Android allows only
				// when the app holds the CALL_PHONE permission. The dialog closes after the
				// activity starts.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" +number_tel));
				context.startActivity(intent);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 通话结束
	 */
	public void showPhoneExit(Context context, String text) {
		// Passes a null cancel, which keeps outside taps from closing the dialog.
		showPhoneExit(context, text, null);
	}
	/**
	 * 通话结束
	 */
	public void showPhoneExit(Context context, String text, Boolean cancel) {
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancel == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancel);
		}
		dialog.show();
		// The exit_phone layout has only a confirm button, and tapping it just closes the dialog.
		dialog.setContentView(R.layout.exit_phone);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 160);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView sureButton = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		TextView message = (TextView) dialog.findViewById(R.id.txt_title);
		message.setText(text);
		sureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 愿望添加成功
	 */
	public void showPublishWishDialog(Context context, final Handler handler) {
		// Passes a null cancel, which keeps outside taps from closing the dialog.
		showPublishWishDialog(context, handler, null);
	}
	/**
	 * 愿望添加成功
	 */
	public void showPublishWishDialog(Context context, final Handler handler,
			Boolean cancel) {
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancel == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancel);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_publish_wish);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 150);
		/** 设置窗体 **/
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		/** 设置窗体居中 **/
		window.setGravity(Gravity.CENTER);
		TextView cancel2 = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_cancel);
		TextView sure = (TextView) dialog
				.findViewById(R.id.txt_alertdialog_sure);
		cancel2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only confirm reaches the handler, with 1000. Cancel sends nothing.
				handler.sendEmptyMessage(1000);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 举报
	 */
	public void showReportDialog(final Context context, final Long dreamId) {
		// Reuses the window_choose_two sheet. It hides the first option and its divider, so only
		// the report row and cancel remain.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_choose_two);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView gd = (TextView) dialog.findViewById(R.id.txt_lead_gd);
		gd.setVisibility(View.GONE);
		dialog.findViewById(R.id.line).setVisibility(View.GONE);
		TextView bd = (TextView) dialog.findViewById(R.id.txt_lead_bd);
		bd.setText("举报");
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		cancel.setText("取消");
		bd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dream id is saved through PreferenceUtil before ReportActivity starts. The
				// Intent itself carries no extras.
				PreferenceUtil.getInstance(context).setReportDreamId(dreamId);
				Intent useInfo = new Intent(context, ReportActivity.class);
				context.startActivity(useInfo);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 保存到本地
	 */
	public void showSavaPicDialog(Context context, final Handler handler) {
		// Bottom sheet with a save row, which sends 1, and a cancel row, which sends nothing.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_sava_picture);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		TextView saveTv = (TextView) dialog.findViewById(R.id.txt_save);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		saveTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 分享（第三方）
	 */
	public void showShareDialog(final Activity activity, final String url,
			String iconUrl, final String content, final String title) {
		// The dialog is shown before the thumbnail request starts. Glide loads iconUrl as a Bitmap
		// in the background and hands it to the target once it is ready.
		AlertDialog dialog = new AlertDialog.Builder(activity).show();
		// 预先加载分享用的缩略图
		Glide.with(activity).load(iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource,
					GlideAnimation<? super Bitmap> glideAnimation) {
				// Kept on the shared instance so the WeChat buttons, and later recycleBitmap, can
				// reach it.
				shareBitmap = resource;
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_share_lead);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		View weixin = dialog.findViewById(R.id.iv_share_weixin);
		View pengyouquan = dialog.findViewById(R.id.iv_share_circle);
		View weibo = dialog.findViewById(R.id.iv_share_weibo);
		View qzone = dialog.findViewById(R.id.iv_share_qqzone);
		View qq = dialog.findViewById(R.id.iv_share_qq);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// WeChat shares pass whatever shareBitmap holds when tapped, and that value is set
				// only once the Glide load has finished. The scene constant selects a chat session
				// here and the timeline for pengyouquan.
				ShareLoginUtils.sharewxweb(activity, url, content, title,
						shareBitmap, SendMessageToWX.Req.WXSceneSession);
				dialog.dismiss();
			}
		});
		pengyouquan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLoginUtils.sharewxweb(activity, url, content, title,
						shareBitmap, SendMessageToWX.Req.WXSceneTimeline);
				dialog.dismiss();
			}
		});
		weibo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The other three entries hand off to ShareLoginUtils. Weibo gets content, url and
				// title, while the QZone and QQ calls get only the activity.
				ShareLoginUtils.shareWeibo(activity, content, url, title);
				dialog.dismiss();
			}
		});
		qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLoginUtils.shareQZone(activity);
				dialog.dismiss();
			}
		});
		qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLoginUtils.shareQQ(activity);
				dialog.dismiss();
			}
		});
		// Availability checks run after the listeners are set. Without QQ support, the whole
		// ll_share_line2 row is hidden. Without WeChat support, both WeChat entries are hidden and
		// made unclickable.
		if (!ShareLoginUtils.isQQInstalledAndSupported(activity)) {
			dialog.findViewById(R.id.ll_share_line2).setVisibility(View.GONE);
		}
		if (!ShareLoginUtils.isWXAppInstalledAndSupported(activity)) {
			weixin.setVisibility(View.GONE);
			pengyouquan.setVisibility(View.GONE);
			pengyouquan.setClickable(false);
			weixin.setClickable(false);
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 分享（第三方）
	 */
	public void showShareDialog(final Context context, final Handler handler) {
		// Uses the same sheet and availability checks as the Activity version. Here each entry
		// only sends a what code to the handler, and no thumbnail is loaded.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.window_share_lead);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		View weixin = dialog.findViewById(R.id.iv_share_weixin);
		View pengyouquan = dialog.findViewById(R.id.iv_share_circle);
		View weibo = dialog.findViewById(R.id.iv_share_weibo);
		View qzone = dialog.findViewById(R.id.iv_share_qqzone);
		View qq = dialog.findViewById(R.id.iv_share_qq);
		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The what codes are 3 for weixin, 4 for pengyouquan, 5 for weibo, 6 for qzone and
				// 7 for qq. Hidden entries never send theirs.
				Message message = handler.obtainMessage();
				message.what = 3;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		pengyouquan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = 4;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		weibo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = 5;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = 6;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = 7;
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});
		// Entries hidden by these checks never send their codes, since a GONE view cannot be
		// tapped.
		if (!ShareLoginUtils.isQQInstalledAndSupported(context)) {
			dialog.findViewById(R.id.ll_share_line2).setVisibility(View.GONE);
		}
		if (!ShareLoginUtils.isWXAppInstalledAndSupported(context)) {
			weixin.setVisibility(View.GONE);
			pengyouquan.setVisibility(View.GONE);
			pengyouquan.setClickable(false);
			weixin.setClickable(false);
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 分享（短信，邮件，更多）
	 */
	public void showSharePicDialog(Context context, final Handler handler) {
		// Bottom sheet with two buttons: save sends 1 and share sends 0. Outside taps close it
		// without a message.
		AlertDialog dialog = new AlertDialog.Builder(context).show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_share_picture);
		Window dialogWindow = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottom_entry);
		Button saveButton = (Button) dialog.findViewById(R.id.btn_save);
		Button shareButton = (Button) dialog.findViewById(R.id.btn_share);
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
				dialog.dismiss();
			}
		});
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(0);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 获取动态验证码，验证码提示
	 */
	public void showSimpleDialog(Context context, String text) {
		// Passes a null cancel, which keeps outside taps from closing the dialog.
		showSimpleDialog(context, text, null);
	}
	/**
	 * 获取动态验证码，验证码提示
	 */
	public void showSimpleDialog(Context context, String text, Boolean cancelale) {
		// Single-button message dialog. The confirm view only dismisses, and no listener or
		// handler is notified.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancelale == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancelale);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_getcode);
		View sureButton = dialog.findViewById(R.id.dialog_sure);
		TextView message = (TextView) dialog.findViewById(R.id.txt_message);
		message.setText(text);
		sureButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
	/**
	 * 提示用户操作错误
	 */
	public Dialog showSimpleDialogBold(Context context, String message,
			Boolean cancelale) {
		// Returns the dialog so the caller can keep or dismiss it. A null or empty message leaves
		// the text the layout already has, since TextUtils.isEmpty is true for both.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancelale == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancelale);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_simple_message);
		View sureButton = dialog.findViewById(R.id.dialog_sure);
		TextView content = (TextView) dialog.findViewById(R.id.txt_message);
		if (!TextUtils.isEmpty(message)) {
			content.setText(message);
		}
		sureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		return dialog;
	}
	/**
	 * 单个滚轮
	 */
	public void showWheelView(Context context, String[] arrayList,
			int currentIndex, int type, final Handler handler,
			final int what, Boolean cancelable) {

		// Single-wheel picker showing five rows at once. The item array, currentIndex and type are
		// passed to ArrayWheelAdapter unchanged.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancelable == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancelable);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_wheelview);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 160);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView confirmButton = (TextView) dialog
				.findViewById(R.id.btn_confirm);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
		final WheelView wheelView = (WheelView) dialog.findViewById(R.id.id_wheelview);
		wheelView.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, arrayList,
				R.layout.textview_wheelview, R.id.txt_wheelview, 0, currentIndex, type);
		wheelView.setViewAdapter(adapter);
		// Cancel closes the dialog without a message. Only confirm reaches the handler.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				// obj is the index of the chosen item, and what is the caller's own code.
				msg.obj = wheelView.getCurrentItem();
				msg.what = what;
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
	}
	/**
	 * 用两个滚轮选择省份和城市
	 */
	public void showWheelViewTwo(final Context context, final String[] items,
			final Map<String, String[]> cityMap, final int currentIndex, final int type,
			final Handler handler, final int what, Boolean cancelable) {

		// Two-wheel picker in the dialog_choose_address layout, with its third wheel, id_district,
		// hidden.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancelable == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancelable);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_choose_address);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 160);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView confirmButton = (TextView) dialog
				.findViewById(R.id.btn_confirm);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
		final WheelView provinceView = (WheelView) dialog
				.findViewById(R.id.id_province);
		final WheelView cityView = (WheelView) dialog.findViewById(R.id.id_city);
		dialog.findViewById(R.id.id_district).setVisibility(View.GONE);
		provinceView.setVisibleItems(5);
		cityView.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items,
				R.layout.textview_wheelview, R.id.txt_wheelview, 0, currentIndex,type);
		provinceView.setViewAdapter(adapter);
		// The city wheel starts with the cities of items[0], whatever currentIndex is. A province
		// missing from cityMap gets a one-entry placeholder list instead.
		String[] strings = cityMap.get(items[0]);
		if (strings == null) {
			strings = new String[] { "服务器错误" };
		}
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(context, strings,
				R.layout.textview_wheelview, R.id.txt_wheelview, 0,currentIndex,type);
		cityView.setViewAdapter(cityAdapter);
		// On a change, the listener reads the province wheel's current index and installs a fresh
		// adapter for that province's cities. For example, index 2 loads cityMap.get(items[2]).
		OnWheelChangedListener provinceListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int index = provinceView.getCurrentItem();
				String provinceName = items[index];
				String[] cityArray = cityMap.get(provinceName);
				if (cityArray == null) {
					cityArray = new String[] { "服务器错误" };
				}
				ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(context,
						cityArray, R.layout.textview_wheelview,
						R.id.txt_wheelview, 0, currentIndex, type);
				cityView.setViewAdapter(cityAdapter);
			}
		};
		// The same listener is attached to both wheels, so a change on either one reloads the city
		// wheel from the current province.
		provinceView.addChangingListener(provinceListener);
		cityView.addChangingListener(provinceListener);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm repeats the lookup instead of keeping the adapter's array. With province
				// index 2 and city index 1, obj is the String[] {items[2],
				// cityMap.get(items[2])[1]}, and what is the caller's code. The placeholder list
				// stands in again if the province has no entry.
				String provinceName = items[provinceView.getCurrentItem()];
				String[] cityArray = cityMap.get(provinceName);
				if (cityArray == null) {
					cityArray = new String[] { "服务器错误" };
				}
				String cityName = cityArray[cityView.getCurrentItem()];
				Message msg = handler.obtainMessage();
				msg.obj = new String[] { provinceName, cityName };
				msg.what = what;
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 城市，省市区联动
	 */
	public void showWheelViewThree(final Context context, String[] items,
			final Map<String, String[]> cityMap,
			final Map<String, String[]> districtMap, final int currentIndex,
			final int type, final Handler handler, final int what, Boolean cancelable) {

		// Three linked wheels in dialog_choose_address, each showing five rows.
		final Dialog dialog = new AlertDialog.Builder(context).create();
		if (cancelable == null) {
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(cancelable);
		}
		dialog.show();
		dialog.setContentView(R.layout.dialog_choose_address);
		int dialogWidth = MyUtil.dip2px(context, 300);
		int dialogHeight = MyUtil.dip2px(context, 160);
		Window window = dialog.getWindow();
		window.setLayout(dialogWidth, dialogHeight);
		window.setGravity(Gravity.CENTER);
		TextView confirmButton = (TextView) dialog
				.findViewById(R.id.btn_confirm);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
		final WheelView provinceView = (WheelView) dialog
				.findViewById(R.id.id_province);
		final WheelView cityView = (WheelView) dialog.findViewById(R.id.id_city);
		final WheelView districtView = (WheelView) dialog
				.findViewById(R.id.id_district);
		provinceView.setVisibleItems(5);
		cityView.setVisibleItems(5);
		districtView.setVisibleItems(5);
		final String[] aProvince = items;
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, aProvince,
				R.layout.textview_wheelview, R.id.txt_wheelview, 0, currentIndex,type);
		provinceView.setViewAdapter(adapter);
		// Initial lists come from the first entries: the cities of aProvince[0], then the
		// districts of that list's first city. Each missing lookup falls back to the one-entry
		// placeholder.
		String[] aCity = cityMap.get(aProvince[0]);
		if (aCity == null) {
			aCity = new String[] { "服务器错误" };
		}
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(context, aCity,
				R.layout.textview_wheelview, R.id.txt_wheelview, 0, currentIndex,
				type);
		cityView.setViewAdapter(cityAdapter);
		String[] aDistrict = districtMap.get(aCity[0]);
		if (aDistrict == null) {
			aDistrict = new String[] { "服务器错误" };
		}
		ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(context,
				aDistrict, R.layout.textview_wheelview,
				R.id.txt_wheelview, 0, currentIndex, type);
		districtView.setViewAdapter(districtAdapter);
		// 三个滚轮共用一个监听：省份变化时刷新城市和区县，城市变化时刷新区县
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int provinceIndex = provinceView.getCurrentItem();
				String provinceName = aProvince[provinceIndex];
				String[] cityArray = cityMap.get(provinceName);
				if (cityArray == null) {
					cityArray = new String[] { "服务器错误" };
				}
				// The city adapter is replaced before the city index is read below. After a
				// province change, the district list therefore comes from the new city list at the
				// city wheel's current index.
				if (wheel == provinceView) {
					ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(context,cityArray, 
							R.layout.textview_wheelview,R.id.txt_wheelview, 0, currentIndex, type);
					cityView.setViewAdapter(cityAdapter);
				}
				// For example, if the city wheel moves to index 3, this loads
				// districtMap.get(cityArray[3]) into the district wheel. A move on the district
				// wheel itself rebuilds nothing.
				if (wheel != districtView) {
					String cityName = cityArray[cityView.getCurrentItem()];
					String[] districtArray = districtMap.get(cityName);
					if (districtArray == null) {
						districtArray = new String[] { "服务器错误" };
					}
					ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(context,
							districtArray, R.layout.textview_wheelview,
							R.id.txt_wheelview, 0, currentIndex, type);
					districtView.setViewAdapter(districtAdapter);
				}
			}
		};
		provinceView.addChangingListener(wheelListener);
		cityView.addChangingListener(wheelListener);
		districtView.addChangingListener(wheelListener);
		// Cancel closes the dialog without sending the handler anything.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The handler gets the wheel indexes: {province, city, district}, or {province, city} for a
		// city without districts.
		confirmButton.setOnClickListener(new MultStringClick(this, handler, what, aProvince, provinceView,
				cityMap, cityView, districtMap, districtView, dialog));
	}

}
