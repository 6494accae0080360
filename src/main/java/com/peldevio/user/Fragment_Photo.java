/*
 * Shows one Photo full size in a zoomable PhotoView and closes the host activity when the picture
 * is tapped. getInstance stores the photo in the arguments, and initView reads it back and loads
 * its image URL with Glide.
 */
package com.peldevio.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.peldevio.user.photopick.Photo;

public class Fragment_Photo extends BaseFragment implements PhotoViewAttacher.OnPhotoTapListener {

    /**
     * The photo is stored as a Parcelable under "photo", so it survives the fragment being
     * recreated from its arguments.
     */
    public static Fragment getInstance(Photo photo) {
        Fragment fragment = new Fragment_Photo();
        Bundle bundle = new Bundle();
        bundle.putParcelable("photo", photo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_photo, container, false);
        initBase(view);
        return view;
    }

    @Override
    protected void initView() {
        PhotoView pv_photo = (PhotoView) view.findViewById(R.id.pv_photo);
        Photo photo = getArguments().getParcelable("photo");
        // app_logo_rect shows while the image loads, and app_logo shows if the load fails.
        Glide.with(this).load(photo.getImg_url())
                .placeholder(R.drawable.app_logo_rect).error(R.drawable.app_logo).into(pv_photo);
        pv_photo.setOnPhotoTapListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onPhotoTap(View v, float x, float y) {
        // A single tap anywhere on the photo finishes the whole host activity, not just this
        // fragment.
        getActivity().finish();
    }
}
