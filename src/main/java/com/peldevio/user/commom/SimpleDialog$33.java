/*
 * Click handler that closes the AlertDialog and then checks through ShareLoginUtils that QQ is
 * installed and supported; only then does it send an empty message with what set to 7 to the
 * Handler.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class SimpleDialog$33 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final Context ctx;
        private final Handler handler;
        final SimpleDialog simpleDialog;

        SimpleDialog$33(SimpleDialog simpleDialog, AlertDialog alertDialog, Context context, Handler handler) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.ctx = context;
            this.handler = handler;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            if (ShareLoginUtils.isQQInstalledAndSupported(this.ctx)) {
                this.handler.sendEmptyMessage(7);
            } else {
                // When the check fails, the Handler gets no message; the user only sees this short
                // toast, since duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.ctx, "您未安装QQ，或QQ版本不支持", 0).show();
            }
        }
    }
