/*
 * Shows one blocking loading dialog at a time, held in static state shared by the whole app.
 * Showing first dismisses any current dialog; the new one cannot be cancelled and closes itself
 * after 15 seconds unless dismissRoundProcessDialog runs first and cancels that timer.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.peldevio.user.R;

public class RoundProcessDialog {
    private static Handler handler;
    static Dialog mDialog;

    public static void showRoundProcessDialog(Context context) {
        dismissRoundProcessDialog();
        mDialog = new AlertDialog.Builder(context).create();
        // Swallows Home and Search key events; other keys pass through, while Back is already
        // blocked by setCancelable(false).
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_SEARCH) {
                    return false;
                }
                return true;
            }
        });
        // context must be an Activity; nothing is shown if it is finishing.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setContentView(R.layout.loading_process_dialog_color);
            // Binds to the calling thread's looper, so this must run on a thread that has one,
            // normally the main thread.
            handler = new Handler();
            // Dismiss the dialog automatically after 15 seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RoundProcessDialog.mDialog != null && RoundProcessDialog.mDialog.isShowing()) {
                        RoundProcessDialog.mDialog.setCancelable(true);
                        RoundProcessDialog.mDialog.setCanceledOnTouchOutside(true);
                        RoundProcessDialog.mDialog.dismiss();
                    }
                }
            }, 15000L);
        }
    }

    public static void dismissRoundProcessDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            if (handler != null) {
                // Clearing the pending timer keeps it from closing a dialog shown later, since it
                // reads the static mDialog.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }
    }
}
