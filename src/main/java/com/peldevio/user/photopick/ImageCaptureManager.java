package com.peldevio.user.photopick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Has the camera app take a picture into a new file in the public DCIM folder, and adds that file
 * to the gallery afterwards.
 */
public class ImageCaptureManager {
    private final Activity activity;
    private String currentPhotoPath;

    public ImageCaptureManager(Activity activity) {
        this.activity = activity;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        File image = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoPath = image.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
        return intent;
    }

    /** Keeps the picture's path while the activity is recreated during the camera app's turn. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    /** Asks the media scanner to index the last picture, so it shows in the gallery. */
    public void galleryAddPic() {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(currentPhotoPath))));
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
