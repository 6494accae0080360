/*
 * Glide target that stores each loaded Bitmap in the owner's shareBitmap field, where the share
 * click handlers read it; until this callback runs, that field keeps its earlier value.
 */
package com.peldevio.user.commom;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class SimpleDialog$35 extends SimpleTarget<Bitmap> {
        final SimpleDialog simpleDialog;

        SimpleDialog$35(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            this.simpleDialog.shareBitmap = resource;
        }
    }
