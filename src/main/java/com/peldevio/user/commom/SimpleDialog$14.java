/*
 * Click handler that dismisses the AlertDialog and then posts an empty message with what set to 0
 * to the captured Handler, the same value another handler in this package sends.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

class SimpleDialog$14 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Handler handler;
        final SimpleDialog simpleDialog;

        SimpleDialog$14(SimpleDialog simpleDialog, AlertDialog alertDialog, Handler handler) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.handler = handler;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            this.handler.sendEmptyMessage(0);
        }
    }
