/*
 * Supplies the index title banner pager with one Fragment_Title_Img per IndexTitleImage_Info.
 * getItem builds each fragment on demand and hands it the item, serialized under imgInfo.
 * FragmentStatePagerAdapter, through the FragmentManager, saves and restores those fragments as
 * pages leave and return.
 */
package com.peldevio.user.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldevio.user.Fragment_Title_Img;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.model.IndexTitleImage_Info;

import java.util.List;

/**
 * vp适配器
 */
public class Vp_Fragment_Adapter extends FragmentStatePagerAdapter {
    List<IndexTitleImage_Info> list;
    private int width;
    private int height;

    public Vp_Fragment_Adapter(FragmentManager fm, List<IndexTitleImage_Info> list) {
        super(fm);
        // Logs each construction of the adapter.
        LogTM.I("重新实例化");
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields no fragment.
        if (list.size() == 0) {
            return null;
        }
        // Since getCount equals the list size, the index equals position; for example, position 2
        // in a list of 3 stays 2.
        int index = position % list.size();
        IndexTitleImage_Info info = list.get(index);
        // Index 0 supplies the size and every later item is overwritten with it. Those items are
        // changed in place.
        width = list.get(0).getWidth_new();
        height = list.get(0).getHeight_new();
        if (index != 0) {//给viewPager里面的view设置上宽高
            info.setWidth_new(width);
            info.setHeight_new(height);
        }

        Fragment_Title_Img fragment = new Fragment_Title_Img();
        Bundle bundle = new Bundle();
        // The bundle holds the item after its size was copied, so the fragment sees the width and
        // height of item 0.
        bundle.putSerializable("imgInfo", list.get(index));
        fragment.setArguments(bundle);
        return fragment;
    }

}
