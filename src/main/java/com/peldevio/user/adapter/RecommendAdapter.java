/*
 * Binds recommended products to item_product_recommend rows and lets the user change how many of
 * each to take. Each row shows a scene image, name, price prefixed with "¥", a description styled
 * by the item's font size code, centring flag and colour, and its labels. The CalculateView count
 * changes update the item's count and the shared KApplication.childProList selection, and post a
 * sticky Event_CalculatePrice carrying the price as a positive or negative amount.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.event.Event_CalculatePrice;
import com.peldevio.user.icallBack.OnCountChangeListener;
import com.peldevio.user.model.Label;
import com.peldevio.user.model.RecommendPro;
import com.peldevio.user.view.CalculateView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class RecommendAdapter extends CommonAdapter<RecommendPro> {
    /**
     * Inflates one txt_label1 view per label into each row's label container.
     */
    private LayoutInflater layoutInflater;

    public RecommendAdapter(Context context, List<RecommendPro> data) {
        super(context, data, R.layout.item_product_recommend);
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public void convert(ViewHolder holder, final RecommendPro recommendPro) {
        final String color=recommendPro.getFont_color();
        final int size=recommendPro.getFont_size();
        final int position=recommendPro.getIs_center();
        ImageView iv_pro=holder.getView(R.id.iv_item_pro);
        TextView tv_des=holder.getView(R.id.tv_item_des);
        Glide.with(mContext).load(recommendPro.getScene_image_new()).fallback(R.drawable.shape_background).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).into(ImageTools.getAdjustBoundsImageView(mContext,iv_pro,26,1,recommendPro.getScene_image_width_new(),recommendPro.getScene_image_height_new()));
        holder.setText(R.id.tv_product_name, recommendPro.getProduct_name()).setText(R.id.tv_item_price, "¥" + recommendPro.getPrice());
        tv_des.setText(recommendPro.getDescription());
        // Font size codes map to text sizes: 1 gives 11, 2 gives 13, 3 gives 15, and any other
        // value falls back to 13.
        switch (size){
            case 1:
                tv_des.setTextSize(11);
                break;
            case 2:
                tv_des.setTextSize(13);
                break;
            case 3:
                tv_des.setTextSize(15);
                break;
            default:
                tv_des.setTextSize(13);
                break;
        }
        // An is_center of 1 centres the description horizontally; any other value aligns it left.
        switch (position){
            case 1:
                tv_des.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                tv_des.setGravity(Gravity.LEFT);
                break;
        }
        // An empty colour, or one Color.parseColor rejects, keeps the default text colour.
        MyUtil.setTextColor(tv_des, color);
        LinearLayout ll_label_container=(LinearLayout)holder.getView(R.id.ll_label_container);
        // A reused row still holds the label views of the item it showed before, so they are
        // removed before the new labels are added.
        ll_label_container.removeAllViews();
        if(recommendPro.getLabel_list()!=null&&recommendPro.getLabel_list().size()!=0) {
            ll_label_container.setVisibility(View.VISIBLE);
            for(Label label:recommendPro.getLabel_list()){
                TextView labelView=(TextView) layoutInflater.inflate(R.layout.txt_label1,ll_label_container,false);
                labelView.setText(label.getLabel_name());
                ll_label_container.addView(labelView);
            }
        }
        CalculateView cv_recommend=(CalculateView)holder.getView(R.id.cv_item_recommend);

        cv_recommend.setCount(recommendPro.getCount());
        // Every change stores the new count on the item; a null isAdd stops there, with no list
        // change and no price event.
        cv_recommend.setOnCountChangelistener(new OnCountChangeListener() {
            @Override
            public void onCountChange(int count,Boolean isAdd) {
                recommendPro.setCount(count);
                if(isAdd==null)return;
                if(isAdd){
                    if(KApplication.childProList.size()==0)KApplication.childProList.add(recommendPro);
                    else {
                        // The item is added only when no entry equals it: the loop breaks on a
                        // match and adds only on reaching the last index without one.
                        for(int i=0;i<KApplication.childProList.size();i++){
                            if(KApplication.childProList.get(i).equals(recommendPro))break;
                            else{
                                if(i==KApplication.childProList.size()-1)KApplication.childProList.add(recommendPro);
                            }
                        }
                    }
                }else{
                    // A decrease removes the item from the shared list only once its count reaches
                    // 0.
                    if(count==0){
                        KApplication.childProList.remove(recommendPro);
                    }
                }
                // Each step posts the unit price, positive for an increase and negative for a
                // decrease, e.g. a price of 12.5 posts 12.5 or -12.5.
                EventBus.getDefault().postSticky(new Event_CalculatePrice(isAdd?recommendPro.getPrice().doubleValue():(recommendPro.getPrice().doubleValue()*-1)));
            }
        });
    }
}
