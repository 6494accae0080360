/*
 * Binds each withdrawal record to one row of item_withdraw_records, filling the money, time and
 * status views from the record.
 */
package com.peldevio.user.adapter;

import android.app.Activity;

import com.peldevio.user.R;
import com.peldevio.user.model.WithdrawRecordsPojo;

import java.util.List;

/**
 * Withdrawal rows: amount, time and status.
 */
public class WithdrawRecordsAdapter extends CommonAdapter<WithdrawRecordsPojo> {

    public WithdrawRecordsAdapter(Activity activity, List<WithdrawRecordsPojo> list) {
        // The layout id passed up must contain the three view ids that convert fills below.
        super(activity, list, R.layout.item_withdraw_records);
    }

    @Override
    public void convert(ViewHolder holder, WithdrawRecordsPojo record) {
        // The money value is joined to the 元 suffix as text with no number formatting; time and
        // status are shown as the record holds them.
        holder.setText(R.id.txt_total_money, record.getMoney() + "元")
                .setText(R.id.txt_time, record.getCreate_at())
                .setText(R.id.tv_bill_status, record.getStatus_name());
    }
}
