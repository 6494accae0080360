/*
 * Click handler that closes the current AlertDialog and then opens another dialog through the
 * owner's showShareDialog, passing on the Context and Handler it captured at construction.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

class SimpleDialog$26 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Handler handler;
        private final Context ctx;
        final SimpleDialog simpleDialog;

        SimpleDialog$26(SimpleDialog simpleDialog, AlertDialog alertDialog, Context context, Handler handler) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.ctx = context;
            this.handler = handler;
        }

        public void onClick(View v) {
            // Dismissing first means this dialog is gone before the share dialog is shown.
            this.dialog.dismiss();
            this.simpleDialog.showShareDialog(this.ctx, this.handler);
        }
    }
