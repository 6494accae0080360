package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.peldevio.user.R;
import com.peldevio.user.model.Evaluate;

import java.util.List;

public class RateAdapter extends CommonAdapter<Evaluate> {
    private boolean isIndicator;

    public RateAdapter(Context context, List<Evaluate> data,boolean isIndicator) {
        super(context, data, R.layout.item_shop_rate);
        this.isIndicator=isIndicator;
    }

    @Override
    public void convert(ViewHolder holder, final Evaluate evaluate) {
        holder.setText(R.id.tv_shop_rate,evaluate.getName());
        RatingBar ratingBar=(RatingBar)holder.getView(R.id.rb_shop_environment);
        // A reused row still holds the listener of the item it showed before.
        ratingBar.setOnRatingBarChangeListener(null);
        // In indicator mode the stored score is divided by 20, so a score of 80 shows 4.0 stars.
        // In editable mode the row shows the stars chosen for this item.
        if (isIndicator){
            ratingBar.setIsIndicator(isIndicator);
            ratingBar.setRating((float)(evaluate.getComment_setting_score_user()/20.0));
        } else {
            ratingBar.setRating(evaluate.getPercent());
        }
        // Changes are written back truncated to whole stars, so 3.5 is stored as 3.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                evaluate.setPercent((int)v);
            }
        });
    }
}
