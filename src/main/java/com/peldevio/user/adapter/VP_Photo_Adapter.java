/*
 * Pages through picked photos full screen. instantiateItem builds a PhotoView per page, loads the
 * photo's path with Glide and adds the view to the pager, and destroyItem removes it. The adapter
 * is its own tap listener, so a tap on any photo finishes the host activity.
 */
package com.peldevio.user.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.peldevio.user.photopick.Photo;

import java.util.ArrayList;

public class VP_Photo_Adapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    private Activity activity;
    private ArrayList<Photo> photos;

    public VP_Photo_Adapter(Activity activity, ArrayList<Photo> photos) {
        super();
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // changes to photos are picked up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        Glide.with(activity).load(photos.get(position).getPath()).into(imageView);
        container.addView(imageView);
        imageView.setOnPhotoTapListener(this);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Tapping the photo closes the viewer.
        activity.finish();
    }
}
