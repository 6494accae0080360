/*
 * Lays out each BusinessModel scene as a two-column picture cell, sized from the screen width and
 * the item's image ratio, and loads it with Glide. A tap logs a SCENE event with
 * EventRecord_Constants, then opens To_Classfiy_Activity in SCENE mode. The shared
 * HttpRequestUtils is used only for that event record.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.To_Classfiy_Activity;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.BusinessModel;

import java.util.List;

/**
 * Scene grid: the same two-column picture cells as BusinessAdapter. A tap opens the scene's shops.
 */
public class SceneAdapter extends CommonAdapter<BusinessModel> {
    HttpRequestUtils httpRequestUtils;

    public SceneAdapter(Context context, HttpRequestUtils httpRequestUtils, List<BusinessModel> list) {
        super(context, list, R.layout.item_business);
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    public void convert(ViewHolder helper, final BusinessModel item) {
        ImageView imageView = helper.getView(R.id.iv_business);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The cell width is the screen width minus 36dp of margins, split between two columns. For
        // example, on a 1080px screen where dip2px yields 108, the width is (1080 - 108) / 2 =
        // 486px.
        layoutParams.width = (DisplayUtil.getScreenMetrics(mContext).x - MyUtil.dip2px(mContext, 36)) / 2;
        // Keeps the image's aspect ratio using integer math: a width of 486 with a 600 x 800 image
        // gives 486 * 800 / 600 = 648px. width_new must be nonzero, since integer division by zero
        // throws.
        layoutParams.height = layoutParams.width * item.getHeight_new() / item.getWidth_new();
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getImage_url_new())
                .placeholder(R.drawable.shape_background).error(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(imageView);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventRecord_Constants.record(httpRequestUtils, item.getId(), null, EventRecord_Constants.SCENE);
                Intent intent = new Intent(mContext, To_Classfiy_Activity.class);
                intent.putExtra("category_name", item.getName());
                intent.putExtra("district_id", item.getId());
                intent.putExtra("TYPE", To_Classfiy_Activity.SCENE);
                mContext.startActivity(intent);
            }
        });
    }
}
