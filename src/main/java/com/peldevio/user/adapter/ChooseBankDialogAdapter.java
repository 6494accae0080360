/*
 * Shows each bank's name in one row of the bank-choice list, and writes the name taken from the
 * adapter's own list at that row's position to standard output.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.model.ChooseBankModel;

import java.util.List;

/**
 * 选择银行弹出框adapter
 */
public class ChooseBankDialogAdapter extends CommonAdapter<ChooseBankModel> {
    private List<ChooseBankModel> lists;
    private Context context;

    public ChooseBankDialogAdapter(Context context, List<ChooseBankModel> lists) {
        super(context, lists, R.layout.choosebank_item);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public void convert(ViewHolder holder, ChooseBankModel model) {
        TextView tv_showBankName = holder.getView(R.id.tv_showBankName);
        tv_showBankName.setText(model.getName());
        // Reads the name through the adapter's own list reference at the holder's position, not
        // through the bound model.
        System.out.println("====bankName===="+lists.get(holder.getPosition()).getName());
    }

}
