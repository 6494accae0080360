/*
 * Binds one life-house entry per recycled row: a main picture sized from its stored width and
 * height, a recommendation badge, a round avatar, nickname, title and praise count. Taps on the
 * avatar open that user's personal page. Taps elsewhere on the row record an event and open the
 * life-house detail page. The praise count view is tagged with the row's adapter position so that
 * a single shared praise listener can tell which row was tapped. That listener must be supplied
 * through setOnPraiseListener before rows are bound.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.aboutfind.To_LifeHouseDetail_Activity;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.LifeHouse_Info;

import java.util.List;

public class Character_Adapter extends RecycleCommenAdapter<LifeHouse_Info> {
    /**
     * Passed to the event recorder on each row click, so it must be non-null whenever a row can be
     * tapped.
     */
    HttpRequestUtils httpRequestUtils;
    /**
     * One listener shared by every row's praise view; it stays null until setOnPraiseListener is
     * called.
     */
    private View.OnClickListener praiseListener;

    public Character_Adapter(Context context, HttpRequestUtils httpRequestUtils, List<LifeHouse_Info> list) {
        super(context, list, R.layout.item_charactor);
        this.httpRequestUtils = httpRequestUtils;
    }


    @Override
    public void convert(final RecycleViewHolder holder, final LifeHouse_Info info) {
        // The tag is refreshed on every bind because recycled views move between positions, so the
        // shared praise listener can read the current position back from the clicked view.
        holder.getView(R.id.txt_praise_num).setTag(holder.getAdapterPosition());
        ImageView iv_charactor = holder.getView(R.id.iv_charactor);
        // The main image goes into the view returned by ImageTools.getAdjustBoundsImageView, which
        // receives the entry's stored width and height before loading, so the row can be laid out
        // at its final size.
        Glide.with(context).load(info.getImage_url())
                .placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background).error(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(context, iv_charactor,
                        38, 2, info.getImage_width(), info.getImage_height()));
        Glide.with(context).load(info.getRecommend_img()).into((ImageView) holder.getView(R.id.img_sign));
        Glide.with(context).load(info.getPortrait())
                .placeholder(R.drawable.ico_head).fallback(R.drawable.ico_head).error(R.drawable.ico_head)
                .transform(new GlideCircleTransform(context))
                .into((ImageView) holder.getView(R.id.img_head_q));
        // The praise view is shown as selected only when getIs_praised() returns exactly 1; any
        // other value shows it unselected.
        holder.setText(R.id.txt_name_q, info.getNickname())
                .setText(R.id.tv_charactor_des, info.getTitle())
                .setText(R.id.txt_praise_num, String.valueOf(info.getPraise()))
                .setSelected(R.id.txt_praise_num, info.getIs_praised() == 1)
                .setOnClickListener(R.id.txt_praise_num, praiseListener)
                .setOnClickListener(R.id.img_head_q, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        User_Personal_Activity.actionStart(context, info.getUser_id());
                    }
                });
        // The event is recorded before the detail page opens, using the life id for both id
        // arguments.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventRecord_Constants.record(httpRequestUtils, info.getLife_id(), info.getLife_id(),
                        EventRecord_Constants.LIFEUSER);
                To_LifeHouseDetail_Activity.actionStart(context, info.getLife_id(), info.getNickname());
            }
        });

    }

    /**
     * Rows bound before this call keep a null praise listener until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setOnPraiseListener(View.OnClickListener listener) {
        this.praiseListener = listener;
    }
}
