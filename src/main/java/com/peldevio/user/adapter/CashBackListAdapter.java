/*
 * Binds cash-back records to the cashback_item layout, showing sort order, the amount after a yuan
 * sign, and the date reformatted from a full timestamp to month, day and minute.
 */
package com.peldevio.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldevio.user.R;
import com.peldevio.user.model.CashBackPojo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 返现记录
 *
 */
public class CashBackListAdapter extends CommonAdapter<CashBackPojo> {

 public CashBackListAdapter(Context context, List<CashBackPojo> mDatas) {
     super(context, mDatas, R.layout.cashback_item);

 }

 @Override
 public void convert(final ViewHolder holder, final CashBackPojo cashBackPojo) {
  TextView tv_showLineNum = holder.getView(R.id.tv_showLineNum);
  TextView tv_backMoney = holder.getView(R.id.tv_backMoney);
  TextView tv_backTime = holder.getView(R.id.tv_backTime);

  tv_showLineNum.setText(cashBackPojo.getSort()+"");
  // The amount gets a ￥ prefix.
  tv_backMoney.setText("￥"+ cashBackPojo.getBack_cash_amount());

  // 1998-07-12 10:08:42 -> 07月12日 10:08
     SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     Date newDate = null;
     try {
         // The date must match yyyy-MM-dd HH:mm:ss; otherwise the stack trace is printed and the
         // time view keeps whatever text it already held.
         newDate = format1.parse(cashBackPojo.getBack_cash_date());
         // Year and seconds are dropped, and Chinese month and day markers are added.
         DateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
         tv_backTime.setText(df.format(newDate));
     } catch (ParseException e) {
         e.printStackTrace();
     }

 }
}
