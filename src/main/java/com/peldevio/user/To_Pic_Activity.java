/*
 * Shows one picture full screen with pinch zoom, taken from a bitmap in the launching intent, a
 * URL loaded with Glide, or both. When both are given, the URL result replaces the passed bitmap
 * once it arrives. Tapping the photo closes the screen, the save button writes the picture to a
 * download folder as a PNG, and the share button opens a dialog that is given this screen's
 * handler. currentBitmap is set only by a successful URL load, so saving and one sharing path need
 * that load to have finished. initEvent reads ivPic, so initView must run before it.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class To_Pic_Activity extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {
    /**
     * Folder on external storage that holds saved pictures; initEvent creates it when it is
     * missing.
     */
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/mydream_download/";
    /**
     * PhotoView lets the user zoom out to 30% of the fitted size.
     */
    private static final float MIN_SCALE = 0.3f;
    private Button btn_save;
    private Button btn_share;

    Context ctx;

    Bitmap currentBitmap;
    PhotoView ivPic;
    private String picUrl;

    /**
     * Code 1000 comes from the save button; codes 3, 4 and 5 each run a different ShareLoginUtils
     * call.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1000:
                // A bitmap that arrived only through the intent never reaches currentBitmap, so in
                // that case saving does nothing.
                if (currentBitmap != null) {
                    savePicture(currentBitmap);
                }
                break;
            case 3:
                // getDrawingCache returns nothing useful unless the cache is enabled. Turning it
                // off right after the call lets the view release the snapshot, so these three
                // lines must stay in this order.
                ivPic.setDrawingCacheEnabled(true);
                ShareLoginUtils.shareImage(ivPic.getDrawingCache(), false);
                ivPic.setDrawingCacheEnabled(false);
                break;
            case 4:
                ivPic.setDrawingCacheEnabled(true);
                ShareLoginUtils.shareImage(ivPic.getDrawingCache(), true);
                ivPic.setDrawingCacheEnabled(false);
                break;
            case 5:
                // Unlike codes 3 and 4, this path passes the loaded bitmap rather than a view
                // snapshot, so it is null until the URL load succeeds.
                ShareLoginUtils.weiboMessage(this, null, currentBitmap, null, 0, null, null,null);
                break;
        }
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_to__pic);
        ctx = this;
        handler = new MyHandler(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        File f = new File(ALBUM_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }

        Intent intent = getIntent();
        picUrl = intent.getStringExtra("pic");

        // Any bitmap from the intent is shown at once as a placeholder while the URL, if any,
        // loads.
        Bitmap bitmap = intent.getParcelableExtra("Bitmap");
        if (bitmap != null) {
            ivPic.setImageBitmap(bitmap);
        }

        if (!TextUtils.isEmpty(picUrl)) {
            // The progress dialog is dismissed in both Glide callbacks, so it closes whether the
            // load succeeds or fails.
            RoundProcessDialog.showRoundProcessDialog(ctx);

            Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    currentBitmap = resource;
                    ivPic.setImageBitmap(resource);
                    RoundProcessDialog.dismissRoundProcessDialog();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    RoundProcessDialog.dismissRoundProcessDialog();
                }
            });
        }

    }

    @Override
    protected void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(1000);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });
    }

    @Override
    protected void initView() {
        ivPic = (PhotoView) findViewById(R.id.iv_pic);
        ivPic.setOnPhotoTapListener(this);
        ivPic.setMinScale(MIN_SCALE);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_share = (Button) findViewById(R.id.btn_share);

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeInput();
    }

    /**
     * The file name comes from the picture URL, so saving the same URL again overwrites the
     * earlier file. After writing, the file is also inserted into the system image store and a
     * media scan is broadcast so gallery apps can list it.
     */
    public void savePicture(Bitmap b) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File mediaFile = new File(ALBUM_PATH, getCacheKey(picUrl) + ".png");

        try {
            fos = new FileOutputStream(mediaFile);
            bos = new BufferedOutputStream(fos);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();

            MessageShowLog("图片已存储至:" + ALBUM_PATH + "目录下");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This runs even if writing failed; a missing file makes insertImage throw
        // FileNotFoundException, which is only logged.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    mediaFile.getAbsolutePath(), mediaFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(mediaFile)));

    }

    private String getCacheKey(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        String key = "";
        key = url.replaceAll("[.:/,%?&=]", "+");
        key = key.replaceAll("[+]+", "+");
        return key;
    }

    public static void actionstart(Context ctx, String pic) {
        actionstart(ctx, pic, null);
    }

    /**
     * A null bitmap or null URL is allowed: initEvent skips whichever one is missing.
     */
    public static void actionstart(Context ctx, String pic, Bitmap bitmap) {
        Intent intent = new Intent(ctx, To_Pic_Activity.class);
        intent.putExtra("Bitmap", bitmap);
        intent.putExtra("pic", pic);
        ctx.startActivity(intent);
    }

    public static void actionstart(Context ctx, String pic, Bitmap bitmap,
                                   boolean isFromProDetail) {
        Intent intent = new Intent(ctx, To_Pic_Activity.class);
        intent.putExtra("Bitmap", bitmap);
        intent.putExtra("pic", pic);
        // The isFromProDetail extra is written here, but nothing in this activity reads it.
        intent.putExtra("isFromProDetail", isFromProDetail);
        ctx.startActivity(intent);
    }

    public static void actionstart(Context ctx, String pic, boolean isFromProDetail) {
        actionstart(ctx, pic, null, isFromProDetail);
    }
}
