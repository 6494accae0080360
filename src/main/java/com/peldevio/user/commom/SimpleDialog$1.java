/*
 * Click handler that always dismisses the given Dialog first; only when the owning SimpleDialog
 * has a positiveListener does it call onPositiveClick and then removeCallback on that owner.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

class SimpleDialog$1 implements View.OnClickListener {
        private final Dialog dialog;
        final SimpleDialog simpleDialog;

        SimpleDialog$1(SimpleDialog simpleDialog, Dialog dialog) {
            this.simpleDialog = simpleDialog;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            // With a null listener the click only closes the dialog, and removeCallback is skipped
            // as well.
            if (this.simpleDialog.positiveListener != null) {
                this.simpleDialog.positiveListener.onPositiveClick();
                this.simpleDialog.removeCallback();
            }
        }
    }
