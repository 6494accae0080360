/*
 * Click handler that dismisses the AlertDialog, then sends an empty message with what set to 1000
 * to the captured Handler, leaving the reaction to that Handler's handleMessage.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

class SimpleDialog$23 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Handler handler;
        final SimpleDialog simpleDialog;

        SimpleDialog$23(SimpleDialog simpleDialog, AlertDialog alertDialog, Handler handler) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.handler = handler;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            this.handler.sendEmptyMessage(1000);
        }
    }
