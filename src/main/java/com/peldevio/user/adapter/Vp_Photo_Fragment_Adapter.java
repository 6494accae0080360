/*
 * Builds one ViewPager page per Photo by passing that photo to Fragment_Photo.getInstance.
 */
package com.peldevio.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldevio.user.Fragment_Photo;
import com.peldevio.user.photopick.Photo;

import java.util.List;

/**
 * One full-screen Fragment_Photo page per photo.
 */
public class Vp_Photo_Fragment_Adapter extends FragmentPagerAdapter {
    private List<Photo> photos;

    public Vp_Photo_Fragment_Adapter(FragmentManager fm, List<Photo> photos) {
        super(fm);
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position, so a Fragment_Photo is made once per position rather than on every swipe.
        return Fragment_Photo.getInstance(photos.get(position));
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}
