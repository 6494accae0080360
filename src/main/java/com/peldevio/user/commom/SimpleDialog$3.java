/*
 * Click handler that always dismisses the given Dialog first; only when the owning SimpleDialog
 * has a negativeListener does it call onNegativeClick and then removeCallback on that owner.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

class SimpleDialog$3 implements View.OnClickListener {
        private final Dialog dialog;
        final SimpleDialog simpleDialog;

        SimpleDialog$3(SimpleDialog simpleDialog, Dialog dialog) {
            this.simpleDialog = simpleDialog;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            // A null listener leaves the click as a plain close, with removeCallback skipped.
            if (this.simpleDialog.negativeListener != null) {
                this.simpleDialog.negativeListener.onNegativeClick();
                this.simpleDialog.removeCallback();
            }
        }
    }
