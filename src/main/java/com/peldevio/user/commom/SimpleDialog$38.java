/*
 * Click handler that dismisses the AlertDialog, sends the captured title, link and description
 * through ShareLoginUtils.weiboMessage together with the owner's shareBitmap, then calls
 * recycleBitmap on the owner.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class SimpleDialog$38 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final String description;
        private final Activity ctx;
        private final String shareUrl;
        private final String title;
        final SimpleDialog simpleDialog;

        /**
         * Unlike the web-share handlers, this constructor takes title before shareUrl, so callers
         * must pass them in this order.
         */
        SimpleDialog$38(SimpleDialog simpleDialog, AlertDialog alertDialog, Activity activity, String title, String shareUrl, String description) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.ctx = activity;
            this.title = title;
            this.shareUrl = shareUrl;
            this.description = description;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            // shareBitmap is passed twice, and the description once with a leading space and once
            // as is; the 1 is passed through unchanged.
            ShareLoginUtils.weiboMessage(this.ctx, this.title, this.simpleDialog.shareBitmap, this.shareUrl, 1, " " + this.description, this.description, this.simpleDialog.shareBitmap);
            this.simpleDialog.recycleBitmap();
        }
    }
