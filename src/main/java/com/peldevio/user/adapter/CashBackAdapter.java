/*
 * Binds cash-back records of the cashback_item layout: row number, amount and date. The row number
 * is read from the stored list at the holder's position, the same list given to the parent, and
 * every bind logs the item and list size to standard output.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.model.CashBackPojo;

import java.util.List;

public class CashBackAdapter extends CommonAdapter<CashBackPojo> {

	private Context context;
	private List<CashBackPojo> list;

	public CashBackAdapter(Context context, List<CashBackPojo> mDatas) {
		super(context, mDatas, R.layout.cashback_item);
		this.context = context;
		this.list = mDatas;
		System.out.println("进入返现记录Adapter==" + mDatas.size());
	}

	@Override
	public void convert(final ViewHolder holder, final CashBackPojo cashBackPojo) {
		System.out.println("返现记录AdapterList222==" + cashBackPojo.toString());
		TextView tv_showLineNum = holder.getView(R.id.tv_showLineNum);
		TextView tv_backMoney = holder.getView(R.id.tv_backMoney);
		TextView tv_backTime = holder.getView(R.id.tv_backTime);
		System.out.println("返现记录AdapterList==" + list.size());
		// Reads sort from the list entry at this holder's position rather than from the bound
		// item; both come from the same list.
		tv_showLineNum.setText(String.valueOf(list.get(holder.getPosition()).getSort()));
		// Appending an empty string turns the amount into text.
		tv_backMoney.setText(cashBackPojo.getBack_cash_amount() + "");
		tv_backTime.setText(cashBackPojo.getBack_cash_date());

	}
}
