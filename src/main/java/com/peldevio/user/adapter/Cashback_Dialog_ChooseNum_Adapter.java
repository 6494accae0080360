/*
 * Puts each string of the list into the tv_extra view of item_cashback_dialog_choosenum.
 */
package com.peldevio.user.adapter;

import android.content.Context;

import com.peldevio.user.R;

import java.util.List;

public class Cashback_Dialog_ChooseNum_Adapter extends CommonAdapter<String> {

    public Cashback_Dialog_ChooseNum_Adapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_cashback_dialog_choosenum);
    }

    @Override
    public void convert(com.peldevio.user.adapter.ViewHolder holder, String bean) {
        holder.setText(R.id.tv_extra, bean);
    }
}
