/*
 * Shows a read-only summary of a finished shop rating for one order, and is reached from the
 * rating screen after a successful submit. initData requests the result for the order and shop ids
 * in the intent. handleMsg acts only on code 1000, parsing the reply into shopValueInfo, and
 * setData then fills the views. The up items appear twice, once as star rows and once as label
 * rows. The down items become chips that show counts and mark the ones this user chose.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peldevio.user.adapter.RateAdapter;
import com.peldevio.user.adapter.RateLabelAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Evaluate;
import com.peldevio.user.model.ShopValueInfo;
import com.peldevio.user.view.FlowLinearLayout;

import java.util.ArrayList;
import java.util.Collections;

public class To_Shop_Evaluate_OK_Activity extends BaseNetActivity {
    private ImageView ivShopLogo;
    private TextView tvShopName;
    private ListView lvLabel, lvStar;
    private FlowLinearLayout rvGood, rvBad;
    private TextView tvComment;
    private ShopValueInfo shopValueInfo;

    /**
     * Order id and shop id are the only extras. initData reads them back with -1 as the default.
     */
    public static void actionstart(Context context, long order_id, long shop_id) {
        Intent intent = new Intent(context, To_Shop_Evaluate_OK_Activity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_to_shop_evaluate_ok);
        handler = new CommonBaseActivity.MyHandler(this);
    }

    @Override
    protected void initEvent() {
        SetTitle("店铺评价");
        showLeft(1);
    }

    @Override
    protected void initView() {
        ivShopLogo = (ImageView) findViewById(R.id.iv_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        lvLabel = (ListView) findViewById(R.id.lv_value_label);
        lvStar = (ListView) findViewById(R.id.lv_value_star);
        lvStar.setFocusable(false);
        lvLabel.setFocusable(false);
        tvComment = (TextView) findViewById(R.id.tv_shop_comment);
        rvGood = (FlowLinearLayout) findViewById(R.id.rv_shop_good);
        rvBad = (FlowLinearLayout) findViewById(R.id.rv_shop_bad);
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setCallBack_TryAgain(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        if (!NetUtil.isNetworkConnected(context)) {
            showBadNet();
            return;
        }
        // A new request helper is made on each call. The try-again button calls this method again
        // after a network failure.
        HttpRequestUtils httpRequestUtils = new HttpRequestUtils(context);
        Intent intent = getIntent();
        long order_id = intent.getLongExtra("order_id", -1);
        long shop_id = intent.getLongExtra("shop_id", -1);
        httpRequestUtils.requestShopEvaluateResult(handler, shop_id, order_id);
    }


    /**
     * Only code 1000 is handled. Every other code is ignored after hideBadNet.
     */
    @Override
    protected void handleMsg(Message msg) {
        hideBadNet();
        switch (msg.what) {
            case 1000:
                DataManager dm = new DataManager(ShopValueInfo.class);
                shopValueInfo = (ShopValueInfo) dm.load_Obj(msg.obj.toString());
                setData();
                break;
            default:
                break;
        }
    }

    private void setData() {
        tvShopName.setText(shopValueInfo.getShop_name());
        Glide.with(this)
                .load(shopValueInfo.getShop_logo())
                .placeholder(R.drawable.circle_logo)
                .fallback(R.drawable.circle_logo)
                .error(R.drawable.circle_logo)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                .into(ivShopLogo);
        // The same up list is given to both adapters. The RateAdapter is given true here, while
        // the input screen gives it false.
        ArrayList<Evaluate> evaluates_up = shopValueInfo.getMap().getUp();
        RateAdapter adapter = new RateAdapter(context, shopValueInfo.getMap().getUp(), true);
        RateLabelAdapter labeladapter = new RateLabelAdapter(context, evaluates_up);
        lvStar.setAdapter(adapter);
        lvLabel.setAdapter(labeladapter);
        // If there is no suggestion text, both the suggestion container and its text view are
        // hidden.
        if (TextUtils.isEmpty(shopValueInfo.getSuggesttion())) {
            findViewById(R.id.ll_evaluate_other).setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setText(shopValueInfo.getSuggesttion());
        }

        LayoutInflater mInflater = LayoutInflater.from(this);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int shopMargin = MyUtil.dip2px(this, 10);
        margin.leftMargin = shopMargin;
        margin.rightMargin = shopMargin;
        margin.topMargin = shopMargin;
        margin.bottomMargin = shopMargin;
        ArrayList<Evaluate> labels = shopValueInfo.getMap().getDown();
        // Uses the same split as the rating screen. Labels go into rvGood until the first one with
        // color 2, and all labels after that go into rvBad.
        Collections.sort(labels);
        int index = 0;
        for (int i = 0; i < labels.size(); i++) {
            View view = mInflater.inflate(R.layout.label_good_num, null);
            TextView textName = (TextView) view.findViewById(R.id.txt_good_label1);
            TextView tvNum = (TextView) view.findViewById(R.id.txt_good_num);
            // The count is set before the color check, on a view that is dropped if the loop
            // breaks on that label.
            tvNum.setText(labels.get(i).getAmount());
            LogTM.I("区分" + labels.get(i).getColor());
            if (labels.get(i).getColor() == 2) {
                break;
            }
            textName.setText(labels.get(i).getName());
            // if_choose of 1 marks a tag this user picked. The chip is shown selected and cannot
            // be toggled, since no click listener is attached.
            if (labels.get(i).getIf_choose() == 1) {
                view.setSelected(true);
            }
            rvGood.addView(view, margin);
            index++;

        }
        // Starts at index, the first color-2 label, so each label lands in exactly one container.
        // Nothing is cleared first, so the chips are added to whatever the containers already
        // hold.
        for (int i = index; i < labels.size(); i++) {
            View view = mInflater.inflate(R.layout.label_bad_num, null);
            TextView textName = (TextView) view.findViewById(R.id.txt_bad_name);
            LogTM.I("区分" + labels.get(i).getColor());
            textName.setText(labels.get(i).getName());
            TextView tvNum = (TextView) view.findViewById(R.id.txt_bad_num);
            tvNum.setText(labels.get(i).getAmount());
            if (labels.get(i).getIf_choose() == 1) {
                view.setSelected(true);
            }
            rvBad.addView(view, margin);

        }
    }

}
