/*
 * Binds BusinessModel tiles for a two-column grid, sizing each image to half the usable screen
 * width and keeping the model's aspect ratio. A tile tap first records a district event through
 * the supplied HttpRequestUtils, then opens To_Classfiy_Activity for that district. setDatas
 * stores a new list in this class's own field and requests a redraw.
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

public class BusinessAdapter extends CommonAdapter<BusinessModel> {

    private List<BusinessModel> list;
    HttpRequestUtils httpRequestUtils;
    Context context;

    public BusinessAdapter(final Context context, HttpRequestUtils httpRequestUtils, List<BusinessModel> list) {
        super(context, list, R.layout.item_business);
        this.httpRequestUtils = httpRequestUtils;
        this.context = context;
        this.list = list;
    }

    @Override
    public void convert(ViewHolder helper, final BusinessModel item) {
        ImageView imageView = helper.getView(R.id.iv_business);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Column width is screen width minus dip2px(36), halved with integer division: a 1080
        // screen with a 108 margin gives 486.
        layoutParams.width= (DisplayUtil.getScreenMetrics(context).x- MyUtil.dip2px(context,36))/2;
        // Height keeps the model's ratio: width 486 for a 300 by 200 image gives 324. A width_new
        // of 0 throws ArithmeticException.
        layoutParams.height=layoutParams.width*item.getHeight_new()/item.getWidth_new();
        imageView.setLayoutParams(layoutParams);
        Glide.with(context)
                .load(item.getImage_url_new())
                .placeholder(R.drawable.shape_background)
                .error(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(imageView);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is recorded before the activity starts, with the DISTRICT type and no
                // second id.
                EventRecord_Constants.record(httpRequestUtils, item.getId(), null, EventRecord_Constants.DISTRICT);
                Intent intent = new Intent(context, To_Classfiy_Activity.class);
                intent.putExtra("category_name", item.getName());
                intent.putExtra("district_id", item.getId());
                // TYPE 1 is passed along with the district id and name.
                intent.putExtra("TYPE", 1);
                context.startActivity(intent);
            }
        });

    }
    /**
     * Assigns the local list field and calls notifyDataSetChanged.
     */
    public void setDatas(List<BusinessModel> list){
        this.list=list;
        notifyDataSetChanged();
    }


}
