/*
 * Shows the user's withdrawal history as a pull-to-refresh list and offers a call to customer
 * service. initBase reads the activity id from shared preferences, initData requests the records
 * with it, and each pull sends the same request again. Every response comes back through
 * handleMsg, which stops the refresh indicator and, for a FLAG payload, rebuilds the list and its
 * adapter.
 */
package com.peldevio.user.crashback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.WithdrawRecordsAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.WithdrawRecordsPojo;

import java.util.ArrayList;
import java.util.List;

public class To_Withdraw_Records_Activity extends BaseActivity {
    Context ctx;
    /**
     * Tags the records request so handleMsg knows which response it is.
     */
    private static final int FLAG = 888;
    private PullToRefreshListView lv_withdrawRecords;
    private HttpRequestUtils httpRequestUtils;
    private long special_activity_id;
    List<WithdrawRecordsPojo> list;

    public static void actionstart(Context context) {
        Intent intent = new Intent(context, To_Withdraw_Records_Activity.class);
        context.startActivity(intent);
    }

    /**
     * onRefreshComplete runs for every message, so the pull indicator stops even when the payload
     * is null or the code isn't FLAG; a FLAG payload replaces the list and its adapter.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        lv_withdrawRecords.onRefreshComplete();
        switch (msg.what) {
            case FLAG:
                if (msg.obj != null) {
                    list = new DataManager<WithdrawRecordsPojo>(WithdrawRecordsPojo.class).load_Arr(msg.obj.toString());
                    WithdrawRecordsAdapter adapter = new WithdrawRecordsAdapter(this, list);
                    lv_withdrawRecords.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    protected void initBase() {
        this.setContentView(R.layout.activity_withdraw_records);
        ctx = this;
        handler = new CommonBaseActivity.MyHandler(this);
        // Same preference key as the withdraw screen, so records are looked up for the same
        // activity id; defaults to 0 if unset.
        SharedPreferences preferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        special_activity_id = preferences.getLong("special_activity_id", 0);
    }

    @Override
    protected void initData() {
        httpRequestUtils = new HttpRequestUtils(ctx);
        // The request is sent before list gets its empty value; the list is replaced wholesale
        // once the response is parsed.
        httpRequestUtils.withdrawRecords(handler, special_activity_id, FLAG);
        list = new ArrayList<WithdrawRecordsPojo>();
    }

    @Override
    protected void initEvent() {
        showLeft(1);
        SetTitle("提现记录");
        showOther("联系客服");

    }

    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_Withdraw_Records_Activity.this.finish();
            }
        });

        // The right-hand title action opens a dialog offering to call the support number.
        setCallBack_Other(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty("400-555-0100")) {
                    SimpleDialog.getInstance().showPhoneDialog(ctx, "拨打电话", "400-555-0100", true);
                }

            }
        });

    }

    @Override
    protected void initView() {
        lv_withdrawRecords = (PullToRefreshListView) this.findViewById(R.id.lv_withdrawRecords);
        // Each pull resends the same request; the result arrives through handleMsg like the first
        // load.
        lv_withdrawRecords.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                httpRequestUtils.withdrawRecords(handler, special_activity_id, FLAG);
            }
        });

    }

}
