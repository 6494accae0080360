/*
 * Shows the detail of one wish the user can redeem, and lets them confirm the exchange. The screen
 * is opened through actionStart with user and wish ids. initData fetches the detail, and handleMsg
 * parses it into info and fills the views. Confirming sends an exchange request; its reply posts
 * an EventBus event and opens the bill detail screen. The phone, map and confirm listeners all
 * read the shared info field and do nothing until a detail response has filled it.
 */
package com.peldevio.user.about.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_Map_Activity;
import com.peldevio.user.To_My_BillDetail_Activity;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.WishDetailInfo;
import com.peldevio.user.model.WishExchange_Info;

import de.greenrobot.event.EventBus;

public class To_WishExchange_Activity extends BaseNetActivity {
    private ImageView img_wish;
    private ImageView img_phone;
    private ImageView img_address;
    private TextView txt_title;
    private TextView txt_shop_name;
    private TextView txt_shop_address;
    private TextView txt_confirm;
    private TextView txt_achieve_title;
    private TextView txt_products;//服务或者产品
    private LinearLayout ll_product;
    HttpRequestUtils httpRequestUtils;
    Context ctx;
    /**
     * Null until the first detail response is parsed in handleMsg, so every listener checks it
     * before use.
     */
    WishDetailInfo info;
    private EditText et_content;

    /**
     * The extra keys here must match those read back in initData; an id left out is read as -1.
     */
    public static void actionStart(Context context, Long userId, Long wish_id) {
        Intent intent = new Intent(context, To_WishExchange_Activity.class);
        intent.putExtra("wish_id", wish_id);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Replies are told apart by msg.what: 1000 carries the wish detail JSON, 404 a failed
        // request and 0 the exchange result.
        if (msg.what == 1000) {
            hideBadNet();
            // Replaces any earlier detail, so a retry or reload refreshes the same screen.
            info = new DataManager<WishDetailInfo>(WishDetailInfo.class).load_Obj(msg.obj.toString());
            setData();
        } else if (msg.what == 404) {
            showBadNet();
        } else if (msg.what == 0) {
            // notify listeners that a wish was exchanged
            EventBus.getDefault().post(new MyEvent(5820));
            // The exchange reply is parsed separately from the detail; its shop id, order id and
            // product type pick the bill that is opened.
            WishExchange_Info wishExchange_Info = new DataManager<WishExchange_Info>(WishExchange_Info.class).load_Obj(msg.obj.toString());
            To_My_BillDetail_Activity.actionStart(this, wishExchange_Info.getShop_id(), wishExchange_Info.getOrder_id(), 2, false, wishExchange_Info.getProduct_type());
        }

    }

    private void setData() {
        // The same placeholder is used when the URL is null (fallback) and when loading fails
        // (error).
        Glide.with(this).load(info.getImage_url()).fallback(R.drawable.sku_product).error(R.drawable.sku_product).into(img_wish);
        txt_title.setText(info.getWish_name());
        txt_achieve_title.setText("您是第" + info.getAchieve_wish_num() + "个实现My Dream心愿的人,能快速集齐" + info.getMin_praise() + "个赞的您一定是一个魅力四射、人见人爱的绝代佳人。");
        txt_shop_name.setText(info.getWish_shop().getShop_name());
        txt_shop_address.setText(info.getWish_shop().getAddress_detail());
        // Cleared first so that loading the detail again does not append a second copy of the
        // product rows.
        ll_product.removeAllViews();
        String[] arrays = info.getDescription_array();
        // A null or empty description array leaves the product list empty.
        if (arrays != null && arrays.length > 0) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < arrays.length; i++) {
                // Inflated with no parent, so each row is a loose view until addView attaches it
                // to the list.
                TextView itemTv = (TextView) inflater.inflate(R.layout.wish_detail_product_red, null);
                itemTv.setText(arrays[i]);
                ll_product.addView(itemTv);
            }
        }
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_wish_exchange);
        ctx = this;
        // Every request in this screen reports back through this handler, which forwards its
        // messages to handleMsg.
        handler = new CommonBaseActivity.MyHandler(this);
    }

    @Override
    protected void initData() {
        // When offline, no request is made and the bad-network view is shown; the try-again
        // callback comes back here.
        if (NetUtil.isNetworkConnected(ctx)) {
            Intent intent = getIntent();
            httpRequestUtils.requestWishDetail(handler, intent.getLongExtra("user_id", -1L), intent.getLongExtra("wish_id", -1L));
        } else {
            showBadNet();

        }
    }

    @Override
    protected void initEvent() {
        SetTitle("兑换愿望");
        showLeft(1);

        // initData and the confirm listener both use this object, so this must run before either
        // of them.
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    @Override
    protected void initListener() {
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getWish_shop() != null) {
                    SimpleDialog.getInstance().showPhoneDialog(ctx, "确定拨打此电话吗？", info.getWish_shop().getContact_phone(), true);
                }
            }
        });
        img_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getWish_shop() != null) {
                    Intent intent = new Intent(ctx, To_Map_Activity.class);
                    // The whole shop object is handed to the map screen under a key named after
                    // that screen.
                    intent.putExtra("To_Map_Activity", info.getWish_shop());
                    startActivity(intent);
                }
            }
        });
        setCallBack_Return(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // Uses the ids from the loaded detail, not the intent extras, so the exchange
                    // matches what is on screen.
                    httpRequestUtils.requestWishExchange(handler, info.getUser_wish_id(), info.getWish_id());
                }
            }
        });

        setCallBack_TryAgain(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying runs the same network check and detail request as the first load.
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        img_wish = (ImageView) findViewById(R.id.img_wish);
        img_phone = (ImageView) findViewById(R.id.img_phone);
        img_address = (ImageView) findViewById(R.id.img_address);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_shop_name = (TextView) findViewById(R.id.txt_shop_name);
        txt_shop_address = (TextView) findViewById(R.id.txt_shop_address);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        txt_achieve_title = (TextView) findViewById(R.id.txt_achieve_title);
        txt_products = (TextView) findViewById(R.id.txt_products);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
    }

}
