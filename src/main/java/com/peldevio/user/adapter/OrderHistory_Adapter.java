/*
 * Binds each express tracking log entry as a timeline row that shows its text and its time as
 * given. Row 0 is highlighted with a red marker, a white background, selected state, dark text and
 * no line above it. Every other row gets a grey point marker, a grey background and the line above
 * it. Because rows are recycled, the branch for the other rows undoes each highlight setting.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.model.ExpressLog;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderHistory_Adapter extends CommonAdapter<ExpressLog> {
    private SimpleDateFormat sdf;
    private SimpleDateFormat mysdf;
    private boolean flag;
    private ImageView iv_red;
    private List<ExpressLog> receiverAddresses;
    private Context context;
    /**
     * Text colours of the context TextView as first inflated, captured once so rows after the
     * first can restore them.
     */
    private ColorStateList defaultContextColors;


    public OrderHistory_Adapter(Context context, List<ExpressLog> datas) {
        super(context, datas, R.layout.item_orderhistory);
        this.context = context;
        this.receiverAddresses = datas;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mysdf = new SimpleDateFormat("MM月dd日\nHH:mm:ss");
    }

    @Override
    public void convert(final ViewHolder holder, final ExpressLog mBean) {
        ImageView iv_grey = (ImageView) holder.getView(R.id.rv_grey);
        View ll_container=  holder.getView(R.id.ll_container);

        View ll_line_container=holder.getView(R.id.ll_line_container);
        View line_top=holder.getView(R.id.line_top);


        TextView tv_context = (TextView) holder.getView(R.id.tv_context);
        // This is captured on the first bind, before setTextColor below has changed this view.
        if (defaultContextColors == null) {
            defaultContextColors = tv_context.getTextColors();
        }

        tv_context.setText((mBean.getContext()));



        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        if (holder.getPosition()==0){
            iv_grey.setImageResource(R.drawable.send_redorder);

            ll_container
                    .setBackgroundColor(context.getResources().getColor(R.color.bg_white));
            ll_line_container.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
            // INVISIBLE rather than GONE keeps the space of the line, so the row layout does not
            // shift.
            line_top.setVisibility(View.INVISIBLE);

            ll_container.setSelected(true);
            tv_context.setSelected(true);
            tv_context.setTextColor(context.getResources().getColor(R.color.text_33));

        }else{
            iv_grey.setImageResource(R.drawable.bg_point);

            ll_container
                    .setBackgroundColor(context.getResources().getColor(R.color.bg_gray_7));
            ll_line_container.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_7));
            ll_container.setSelected(false);
            tv_context.setSelected(false);
            tv_context.setTextColor(defaultContextColors);
            line_top.setVisibility(View.VISIBLE);
        }
        tv_time.setText(mBean.getTime());


    }
}
