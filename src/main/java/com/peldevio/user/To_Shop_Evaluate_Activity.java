/*
 * Runs the shop-rating screen, which first fetches the shop's rating items and then sends the
 * user's scores and picked tags for one order. The request made in initData comes back through
 * handleMsg: code 1000 builds shopValueInfo and setData draws it, and code 0 means the submit
 * succeeded. The Evaluate objects held in shopValueInfo are shared between the UI and submit. The
 * star list and the tag clicks change them, and the submit handler reads them back to build the
 * request. On success the screen opens the result screen, posts an order-refresh event and closes
 * itself.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.peldevio.user.adapter.RateAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_Refresh_OrderStaus;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.Evaluate;
import com.peldevio.user.model.MyOrder;
import com.peldevio.user.model.ShopValueInfo;
import com.peldevio.user.view.FlowLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class To_Shop_Evaluate_Activity extends BaseNetActivity implements View.OnClickListener {
    HttpRequestUtils httpRequestUtils;
    long order_id, shop_id;
    int flagStar;//服务态度是否有5分评价
    EditText etSuggest;
    private ImageView ivShopLogo;
    private TextView tvShopName;
    private FlowLinearLayout rvGood, rvBad;
    private ListView lvRate;
    private int consume_type, postion;
    TextView tvSuggest;
    ShopValueInfo shopValueInfo;
    private View tvSubmit;

    /**
     * Starts this screen with the ids it needs. The position argument is stored under the key
     * "position", which is the key initData reads back.
     */
    public static void actionstart(Context context, long shop_id, long order_id, int postion, int consume_type) {
        Intent intent = new Intent(context, To_Shop_Evaluate_Activity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("order_id", order_id);
        intent.putExtra("position", postion);
        intent.putExtra("consume_type", consume_type);
        context.startActivity(intent);
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_to_shop_evaluate);
        httpRequestUtils = new HttpRequestUtils(context);
        handler = new CommonBaseActivity.MyHandler(this);
    }

    @Override
    protected void initEvent() {
        SetTitle("店铺评价");
        showLeft(1);
    }

    /**
     * Both tag containers are filled from the down list in setData, so rvGood and rvBad differ
     * only in how they look.
     */
    @Override
    protected void initView() {
        ivShopLogo = (ImageView) findViewById(R.id.iv_shop_logo);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        rvGood = (FlowLinearLayout) findViewById(R.id.rv_shop_good);
        rvBad = (FlowLinearLayout) findViewById(R.id.rv_shop_bad);
        tvSuggest = (TextView) findViewById(R.id.tv_value_suggest);
        etSuggest = (EditText) findViewById(R.id.et_shop_other);
        tvSubmit = findViewById(R.id.tv_shop_submit);
        lvRate = (ListView) findViewById(R.id.lv_shop_rate);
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
        // Toggles the free-text box. The label reads "收起" while the box is open and "填写宝贵意见" while
        // it is closed.
        tvSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSuggest.getVisibility() == View.VISIBLE) {
                    etSuggest.setVisibility(View.GONE);
                    tvSuggest.setText("填写宝贵意见");
                } else {
                    etSuggest.setVisibility(View.VISIBLE);
                    tvSuggest.setText("收起");
                }
            }
        });
        // Builds the submit payload from shopValueInfo. This needs the 1000 response to have
        // arrived first, because it reads shopValueInfo.getMap().
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List tojsons = new ArrayList<>();
                List upList = new ArrayList();
                List downList = new ArrayList();
                // Every up entry is sent, whether or not the user changed it, using its current
                // percent. These are the same objects lvRate's adapter was given in setData.
                for (Evaluate evaluate : shopValueInfo.getMap().getUp()) {
                    if (evaluate.getIs_waiter_attitude() == 1 && evaluate.getPercent() == 5) {
                        flagStar = 1;
                    }
                    Map map = new HashMap<>();
                    map.put("id", evaluate.getComment_setting_id());
                    // The cast applies to getPercent() before the multiplication, so any fraction
                    // is dropped first. A percent of 4 gives "80" and 5 gives "100".
                    map.put("score", String.valueOf((int) evaluate.getPercent() * 20));
                    upList.add(map);
                }

                // Only tags toggled on through onClick are sent, each with score "0". Tags from
                // rvGood and rvBad both come from this down list, so both kinds end up here.
                for (Evaluate evaluate : shopValueInfo.getMap().getDown()) {
                    if (evaluate.isChecked()) {
                        Map map = new HashMap<>();
                        map.put("id", evaluate.getComment_setting_id());
                        map.put("score", "0");
                        downList.add(map);
                    }
                }
                tojsons.addAll(upList);
                tojsons.addAll(downList);
                // The payload is text built from List.toString and Map.toString, so each entry
                // appears as key=value pairs inside braces. For example, an entry renders like
                // {id=3, score=80}, and the whole payload looks like "{list:[{id=3, score=80}]}".
                String tojson = "{list:" + tojsons.toString() + "}";
                LogTM.I("提交的字符串" + tojsons.toString());
                String etContent = MyUtil.getTextStr(etSuggest);
                // The submit is refused only when the comment is empty and no tag is checked. The
                // up scores alone are not enough.
                if (TextUtils.isEmpty(etContent) && downList.size() == 0) {
                    MessageShow("请至少选择一个其他建议");
                } else {
                    // Removes every space from the payload, including those that toString puts
                    // after commas, before it is sent.
                    tojson = tojson.replaceAll(" ", "");
                    httpRequestUtils.requestShopEvaluate(handler, shop_id, order_id, etContent, tojson);
                }
            }
        });
    }

    /**
     * Also runs from the try-again button, so it rereads the extras and requests again each time.
     * The ids default to -1 when missing, and consume_type defaults to 1.
     */
    @Override
    protected void initData() {
        if (!NetUtil.isNetworkConnected(context)) {
            showBadNet();
            return;
        }
        Intent intent = getIntent();
        order_id = intent.getLongExtra("order_id", -1);
        shop_id = intent.getLongExtra("shop_id", -1);
        postion = intent.getIntExtra("position", -1);
        consume_type = intent.getIntExtra("consume_type", 1);
        httpRequestUtils.requestShopEvaluateInfo(handler, shop_id);
    }

    @Override
    protected void handleMsg(Message msg) {
        hideBadNet();
        switch (msg.what) {
            // Code 1000 carries the rating-item data. Parsing it replaces shopValueInfo, and
            // setData then redraws the screen.
            case 1000:
                DataManager dm = new DataManager(ShopValueInfo.class);
                shopValueInfo = (ShopValueInfo) dm.load_Obj(msg.obj.toString());
                setData();
                break;
            // Code 0 is the submit result. The screen shows the result page for the same order and
            // shop, and the posted event tells other listeners to refresh order status.
            case 0:
                MessageShow("评价成功");
                MyOrder order = new MyOrder();
                order.setOrder_id(postion);
                To_Shop_Evaluate_OK_Activity.actionstart(context, order_id, shop_id);
                EventBus.getDefault().post(new Event_Refresh_OrderStaus());
                finish();
                break;
            case 404:
                showBadNet();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the logo, the name, the up-item rating list and the tag chips. The same margin object
     * is used for every chip, with 10dp on each side converted to pixels.
     */
    private void setData() {
        Glide.with(this)
                .load(shopValueInfo.getShop_logo())
                .placeholder(R.drawable.circle_logo)
                .fallback(R.drawable.circle_logo)
                .error(R.drawable.circle_logo)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(this)})
                .into(ivShopLogo);
        tvShopName.setText(shopValueInfo.getShop_name());
        LayoutInflater mInflater = LayoutInflater.from(this);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int shopMargin = MyUtil.dip2px(this, 10);
        margin.leftMargin = shopMargin;
        margin.rightMargin = shopMargin;
        margin.topMargin = shopMargin;
        margin.bottomMargin = shopMargin;
        ArrayList<Evaluate> labels = shopValueInfo.getMap().getDown();
        RateAdapter adapter = new RateAdapter(context, shopValueInfo.getMap().getUp(), false);
        lvRate.setAdapter(adapter);
        // Clearing both containers first stops a reload from adding the chips twice.
        rvGood.removeAllViews();
        rvBad.removeAllViews();
        if (labels != null && labels.size() != 0) {
            int index = 0;
            // The good/bad split depends on this sort order. Chips go into rvGood until the first
            // label whose color is 2, and from there every remaining label goes into rvBad,
            // whatever its color.
            Collections.sort(labels);
            for (int i = 0; i < labels.size(); i++) {
                View view = mInflater.inflate(R.layout.label_value_good, null);
                TextView textView = (TextView) view;
                LogTM.I("区分" + labels.get(i).getColor());
                if (labels.get(i).getColor() == 2) {
                    break;
                }
                textView.setText(labels.get(i).getName());
                // The Evaluate is stored as the tag so that onClick can find the model for this
                // chip.
                view.setTag(labels.get(i));
                view.setOnClickListener(To_Shop_Evaluate_Activity.this);
                rvGood.addView(textView, margin);
                // index ends as the number of labels placed before the first color-2 label, so the
                // second loop starts right there. If no label has color 2, index equals the list
                // size and rvBad stays empty.
                index++;
            }
            for (int i = index; i < labels.size(); i++) {
                View view = mInflater.inflate(R.layout.label_value_bad, null);
                TextView textView = (TextView) view;
                LogTM.I("区分" + labels.get(i).getColor());
                textView.setText(labels.get(i).getName());
                view.setTag(labels.get(i));
                view.setOnClickListener(To_Shop_Evaluate_Activity.this);
                rvBad.addView(textView, margin);
            }
        }

    }

    /**
     * Handles taps on any tag chip. It flips the chip's selected state and copies that state into
     * the Evaluate's checked flag, which the submit handler reads.
     */
    @Override
    public void onClick(View view) {
        Evaluate evaluate = (Evaluate) view.getTag();
        view.setSelected(!view.isSelected());
        evaluate.setChecked(view.isSelected());
    }
}
