/*
 * Click handler that dismisses the AlertDialog and then checks through ShareLoginUtils whether QQ
 * is installed and supported; when it is not, it shows a short toast, and when it is, the click
 * does nothing further.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class SimpleDialog$39 implements View.OnClickListener {
            private final AlertDialog dialog;
            private final Activity ctx;
            final SimpleDialog simpleDialog;

            SimpleDialog$39(SimpleDialog simpleDialog, AlertDialog alertDialog, Activity activity) {
                this.simpleDialog = simpleDialog;
                this.dialog = alertDialog;
                this.ctx = activity;
            }

            public void onClick(View v) {
                this.dialog.dismiss();
                if (!ShareLoginUtils.isQQInstalledAndSupported(this.ctx)) {
                    // Duration 0 is Toast.LENGTH_SHORT; no Handler or listener is involved in
                    // either branch.
                    Toast.makeText(this.ctx, "您未安装QQ，或QQ版本不支持", 0).show();
                }
            }
        }
