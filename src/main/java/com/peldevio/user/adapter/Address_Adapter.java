/*
 * Binds ReceiverAddress rows of the item_address layout and reports taps by posting Event_Address
 * objects on the default EventBus instead of calling back directly. The flag field switches every
 * row between a selection mode, which shows the check mark and its two divider views, and an edit
 * mode, which shows only the edit icon. showCheckBox sets that flag and redraws the list, so the
 * mode applies to all rows at once.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.event.Event_Address;
import com.peldevio.user.model.ReceiverAddress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 用户地址列表
 */
public class Address_Adapter extends CommonAdapter<ReceiverAddress> {
    private Context context;
    List<Integer> integers = new ArrayList<Integer>();
    private HashMap<Integer, Boolean> maps = new HashMap<Integer, Boolean>();
    private List<ReceiverAddress> addresses;
    /**
     * Set through showCheckBox; true shows the check mark and dividers, false shows the edit icon.
     */
    private boolean mFlag = true;
    private int to_join;
    private boolean flag;

    public Address_Adapter(Context context, List<ReceiverAddress> mDatas) {
        super(context, mDatas, R.layout.item_address);
        this.context = context;
        addresses = mDatas;
    }

    @Override
    public void convert(ViewHolder holder, final ReceiverAddress address) {
        View view1 = holder.getView(R.id.view1);
        View view2 = holder.getView(R.id.view2);
        TextView address_name = holder.getView(R.id.address_name);
        address_name.setText(address.getReceiver());
        TextView address_phone = holder.getView(R.id.address_phone);
        address_phone.setText(address.getReceiver_phone());
        TextView address_detail = holder.getView(R.id.address_detail);
        ImageView iv_change = holder.getView(R.id.iv_change);
        int position = holder.getPosition();

        final ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);
        // The check mark reflects the address's own selected state, so selection lives in the
        // model, not in the adapter.
        iv_check.setSelected(address.isSelected());
        if (flag) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            iv_check.setVisibility(View.VISIBLE);
            iv_change.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            iv_check.setVisibility(View.GONE);
            iv_change.setVisibility(View.VISIBLE);
        }
        // The two parts are joined with no separator, so the detail text follows the address name
        // directly.
        address_detail.setText(address.getAddress_name() + address.getAddress_detail());
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 marks an edit request for this address.
                EventBus.getDefault().post(new Event_Address(address, 0));
            }
        });
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 marks a selection of this address.
                EventBus.getDefault().post(new Event_Address(address, 2));
            }
        });
    }

    @Override
    public int getCount() {
        // Logs the row count on each call and returns the parent's count unchanged.
        LogTM.I("shuliang=" + super.getCount());
        return super.getCount();
    }

    /**
     * Changing the mode needs notifyDataSetChanged, because convert reads flag only when a row is
     * bound.
     */
    public void showCheckBox(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();

    }


    /**
     * 传值
     *
     * @param joinInt
     */
    public void setIntent(int joinInt) {
        // Stores the value in to_join.
        to_join = joinInt;
    }


}
