/*
 * Click handler that only dismisses the AlertDialog it holds; it posts no message and does not use
 * the owning SimpleDialog.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.view.View;

class SimpleDialog$34 implements View.OnClickListener {
        private final AlertDialog dialog;
        final SimpleDialog simpleDialog;

        SimpleDialog$34(SimpleDialog simpleDialog, AlertDialog alertDialog) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }
