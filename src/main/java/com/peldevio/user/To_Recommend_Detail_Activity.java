/*
 * Shows one recommendation passed in through the launching intent: the shop name, address and
 * description fill three text views, and its photos appear either as one large image or as a grid.
 * actionStart is the entry point. It packs the Recommend under the "data" key that initView reads
 * back, so both places must keep the same key.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.adapter.RecommendPhotoAdapter;
import com.peldevio.user.model.Recommend;
import com.peldevio.user.photopick.Photo;
import com.peldevio.user.photopick.PhotoPreviewSelectActivity;

import java.util.ArrayList;

public class To_Recommend_Detail_Activity extends BaseNetActivity {


    private TextView etShopName,etShopAddress,etShopDes;

    /**
     * Recommend is sent as a Parcelable extra, which is what lets initView read it back with
     * getParcelableExtra.
     */
    public static void actionStart( Context ctx, Recommend re_Info) {
        Intent intent = new Intent(ctx, To_Recommend_Detail_Activity.class);
        intent.putExtra("data", re_Info);
        ctx.startActivity(intent);
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_recommend_detail);
        hideBadNet();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        SetTitle("推荐详情");
        showLeft(1);

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        etShopName = (TextView) findViewById(R.id.et_shop_name);
        etShopAddress = (TextView) findViewById(R.id.et_shop_address);
        etShopDes = (TextView) findViewById(R.id.et_shop_des);


        // This requires the extra set by actionStart, because the getters below are called on the
        // result directly.
        final Recommend recommend = getIntent().getParcelableExtra("data");

        etShopName.setText(recommend.getShop_name());
        etShopAddress.setText(recommend.getAddress_name());
        etShopDes.setText(recommend.getDescription());



        ImageView imageView = (ImageView) findViewById(R.id.iv_recommend);
        GridView gridView = (GridView) findViewById(R.id.gv_recommend);
        gridView.setFocusable(false);
        final ArrayList<Photo> list = recommend.getList();
        // A null or empty photo list leaves both the image and the grid at their layout
        // visibility. Exactly one photo uses the single ImageView, and two or more use the grid.
        if(list != null && list.size() != 0){
            if(list.size()==1){
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0).getImg_url()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the single image opens a viewer for that one image URL only.
                        To_Pic_Activity.actionstart(context,list.get(0).getImg_url());
                    }
                });
            }else {
                gridView.setVisibility(View.VISIBLE);
                RecommendPhotoAdapter recommendPhotoAdapter = new RecommendPhotoAdapter(context,list);
                gridView.setAdapter(recommendPhotoAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position indexes straight into list because the adapter was
                        // built on that same list, so tapping the third cell opens the preview at
                        // index 2.
                        PhotoPreviewSelectActivity.actionStart(context,list,position);
                    }
                });
            }
        }
    }
}
