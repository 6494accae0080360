/*
 * Click handler that dismisses the AlertDialog, shares the captured URL, title and description as
 * a web page through ShareLoginUtils.shareWeb with the owner's shareBitmap as image and false as
 * the last flag, then calls recycleBitmap.
 */
package com.peldevio.user.commom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class SimpleDialog$36 implements View.OnClickListener {
        private final AlertDialog dialog;
        private final String description;
        private final Activity ctx;
        private final String shareUrl;
        private final String title;
        final SimpleDialog simpleDialog;

        SimpleDialog$36(SimpleDialog simpleDialog, AlertDialog alertDialog, Activity activity, String shareUrl, String title, String description) {
            this.simpleDialog = simpleDialog;
            this.dialog = alertDialog;
            this.ctx = activity;
            this.shareUrl = shareUrl;
            this.title = title;
            this.description = description;
        }

        public void onClick(View v) {
            this.dialog.dismiss();
            // shareBitmap is read at click time, so the image is whatever the Glide target has
            // stored by then.
            ShareLoginUtils.shareWeb(this.ctx, this.shareUrl, this.simpleDialog.shareBitmap, this.title, this.description, false);
            this.simpleDialog.recycleBitmap();
        }
    }
