/*
 * Click handler that just dismisses the given Dialog; unlike the handlers that check
 * positiveListener or negativeListener, it calls no listener.
 */
package com.peldevio.user.commom;

import android.app.Dialog;
import android.view.View;

class SimpleDialog$2 implements View.OnClickListener {
        private final Dialog dialog;
        final SimpleDialog simpleDialog;

        SimpleDialog$2(SimpleDialog simpleDialog, Dialog dialog) {
            this.simpleDialog = simpleDialog;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }
