/*
 * Click handler that always dismisses the given Dialog, then calls onPositiveClick and
 * removeCallback on the owner, but only if its positiveListener is not null.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

class SimpleDialog$4 implements View.OnClickListener {
        private final Dialog dialog;
        final SimpleDialog simpleDialog;

        SimpleDialog$4(SimpleDialog simpleDialog, Dialog dialog) {
            this.simpleDialog = simpleDialog;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            // Without a listener the click just closes the dialog, and removeCallback is not
            // reached.
            if (this.simpleDialog.positiveListener != null) {
                this.simpleDialog.positiveListener.onPositiveClick();
                this.simpleDialog.removeCallback();
            }
        }
    }
