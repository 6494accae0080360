/*
 * Loads the device's JPEG and PNG pictures, plus GIFs on request, from MediaStore on a background
 * thread and hands them to a callback on the main thread, grouped into folders. getPhotoDirs reads
 * the GIF flag, runs query on a new thread, then posts the result back through runOnUiThread.
 * query walks the cursor newest first and fills one directory for all pictures and one directory
 * per bucket id. The same Photo object goes into both lists, so a checked flag set through one
 * list shows in the other.
 */
package com.peldevio.user.photopick;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore, newest first, and groups them by folder.
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> dirs);
    }

    /**
     * Queries off the main thread and answers on it. The first directory always holds every
     * picture; one per folder follows. args key "SHOW_GIF" adds GIF pictures.
     */
    public static void getPhotoDirs(final Activity activity, Bundle args, final PhotosResultCallback callback) {
        // Only this key of args is read.
        final boolean showGif = args.getBoolean(PhotoPickerActivity.EXTRA_SHOW_GIF);
        new Thread() {
            @Override
            public void run() {
                final List<PhotoDirectory> dirs = query(activity, showGif);
                // The callback runs on the main thread, so it may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResultCallback(dirs);
                    }
                });
            }
        }.start();
    }

    private static List<PhotoDirectory> query(Activity activity, boolean showGif) {
        // There is one placeholder per MIME type, so the count must match selectionArgs: two
        // without GIFs, three with them.
        String selection = Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?"
                + (showGif ? " or " + Media.MIME_TYPE + "=?" : "");
        String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        // Columns are read by index below: 0 id, 1 file path, 2 bucket id, 3 bucket name. The sort
        // puts the newest pictures first.
        Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME},
                selection, selectionArgs, Media.DATE_ADDED + " DESC");
        PhotoDirectory all = new PhotoDirectory("所有图片", null);
        // LinkedHashMap keeps folders in the order in which each folder's newest picture appears,
        // so folders with recent pictures come first.
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<String, PhotoDirectory>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                Photo photo = new Photo(cursor.getInt(0), path);
                PhotoDirectory dir = buckets.get(cursor.getString(2));
                if (dir == null) {
                    // A folder's cover is the first picture met for it, which the sort makes its
                    // newest.
                    dir = new PhotoDirectory(cursor.getString(3), path);
                    buckets.put(cursor.getString(2), dir);
                }
                dir.getPhotos().add(photo);
                all.getPhotos().add(photo);
            }
            cursor.close();
        }
        // With no pictures, the all-pictures entry keeps a null cover but is still returned, so
        // the list is never empty.
        if (!all.getPhotos().isEmpty()) {
            all.setCoverPath(all.getPhotos().get(0).getPath());
        }
        List<PhotoDirectory> dirs = new ArrayList<PhotoDirectory>();
        dirs.add(all);
        dirs.addAll(buckets.values());
        return dirs;
    }
}
