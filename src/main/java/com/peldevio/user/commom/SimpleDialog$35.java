package com.peldevio.user.commom;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;

class SimpleDialog$35 extends g<Bitmap> {
        final SimpleDialog simpleDialog;

        SimpleDialog$35(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        /**
         * Stores the delivered bitmap for the share listeners. Until this runs, shareBitmap keeps
         * its earlier value.
         */
        public void onResourceReady(Bitmap resource, c_2<? super Bitmap> glideAnimation) {
            this.simpleDialog.shareBitmap = resource;
        }
    }
