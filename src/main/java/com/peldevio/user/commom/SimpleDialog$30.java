/*
 * Click handler that dismisses the AlertDialog, then posts an empty message with what set to 4 to
 * the supplied Handler, whose handleMessage decides what that choice does.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

class SimpleDialog$30 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Handler handler;
        final SimpleDialog simpleDialog;

        SimpleDialog$30(SimpleDialog simpleDialog, AlertDialog alertDialog, Handler handler) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.handler = handler;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            this.handler.sendEmptyMessage(4);
        }
    }
