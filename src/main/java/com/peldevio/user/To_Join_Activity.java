/*
 * Runs the order confirmation screen, which gathers a product's booking date, time slot, price
 * option, quantity, coupon, address and payment method, then submits the order. The product, an
 * optional bundle total and a type code arrive in the starting Intent. initBase uses the total to
 * choose between a multi-price parent product and a child or combo bundle, and that choice drives
 * the layout, the money formula and the requests made. Server replies come back through the shared
 * handler into handleMsg, keyed by message code. Selections update shared fields such as count,
 * current_price, value, coupon_no, come_at and timeId, and computerMoney recomputes the payable
 * amount from them. The pay button turns those fields into an orderInfo JSON and posts it; a
 * successful reply opens the bill detail screen and finishes this one.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DateUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.Event_Finish;
import com.peldevio.user.model.Coupon;
import com.peldevio.user.model.OpenTime;
import com.peldevio.user.model.OrderInfo;
import com.peldevio.user.model.ProductPrice;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.ReceiverAddress;
import com.peldevio.user.model.RecommendPro;
import com.peldevio.user.model.WorkDay;
import com.peldevio.wheel.widget.adapters.OpenTimeAdapter;
import com.peldevio.wheel.widget.adapters.ProductPriceAdapter;
import com.peldevio.wheel.widget.adapters.WheelTextAdapter;
import com.peldevio.wheel.widget.views.OnWheelChangedListener;
import com.peldevio.wheel.widget.views.WheelScrollListener;
import com.peldevio.wheel.widget.views.WheelView;
import com.squareup.timessquare.CalendarPickerViewPager;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约页面
 */
public class To_Join_Activity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult compares them to tell an address
     * pick from a coupon pick.
     */
    private static final int CODE_ADDRESS = 1;
    private static final int CODE_COUPON = 0;
    /**
     * Product type codes. The values 1 and 2 are compared both with the Intent's "type" extra
     * (prodType) and with the product's own getProduct_type().
     */
    public static final int TYPE_MAIN_PROD = 0; // 主商品
    public static final int TYPE_CHILD_PROD = 1;// 普通子商品
    public static final int TYPE_COMBO_PROD = 2;// combo子商品
    static final String TAG = To_Join_Activity.class.getSimpleName();

    /**
     * The message code passed to requestCoupon, so the coupon reply lands in its own branch of
     * handleMsg, apart from codes 0, 1, 2 and 100.
     */
    private static final int CALLBACK_COUPON = 43;

    Activity ctx;
    TextView tvTime, tvDate, tvPerson, tvCount,tvPrice;
    EditText etRemark;
    private WheelView wvTime,  wvPrice;
    OpenTimeAdapter timeAdapter;
    ProductPriceAdapter priceAdapter;
    View vTime, vCanlendar, homePay;
    private View llTime, llCoupon, ll_all_time, llPrice,tvPay;
    LinearLayout ivAlipay, ivWeixin;
    ImageView countMinus, countPlus, personMinus;
    private ImageView personPlus;
    private LinearLayout llContainer;
    private RelativeLayout rl_mail_container;
    private TextView tvCoupon;
    private TextView tvProName;
    ArrayList<Date> allDates;
    private TextView tvDescription;
    private String[] times;
    private String[] prices;
    List<ProductPrice> proPrices;
    /**
     * Quantity for a parent product, mirrored in tvCount; the count listener keeps it between 1
     * and 99.
     */
    int count = 1;
    /**
     * Payment code sent as "payment": 1 for the WeChat row, 2 for Alipay, 3 for pay at home. The
     * default 1 matches ivWeixin being preselected in initView, and it changes to 2 when WeChat is
     * unavailable.
     */
    int payStyle = 1;
    /**
     * Discount of the chosen coupon, 0 when none; getBalanceMoney subtracts it.
     */
    private double value = 0;
    private List<Coupon> couponList;
    private CalendarPickerViewPager dialogView;
    private TextView tvFee;
    Date time;
    private Intent actionIntent;
    Product_Info product_Info;
    /**
     * current_price is the unit price of the chosen price option (parent mode); totalPrice is the
     * bundle total from the Intent, forced to 0 in parent mode.
     */
    double current_price, totalPrice;
    Long price_id;
    String strTime;
    private EditText etUserName;
    TextView etPhone;
    private ImageView ivProduct;
    EditText etWaiter;
    TextView tv_join_name, tv_join_phone;
    private TextView tv_join_address;
    String userName, phone, remark, price, proDescription, join_phone, join_name, join_price;
    /**
     * -1 means no open time slot chosen yet; the pay button rejects -1 for parent products that
     * need booking.
     */
    long timeId = -1;
    private LinearLayout  ll_address, ll_address_choose, ll_child_item;
    private ImageView iv_del, iv_change;


    /**
     * Added to the payable amount in getBalanceMoney; taken from the product in initEvent, with
     * null read as 0.
     */
    private double freight;//订单运费


    /**
     * Null until a saved or picked address is applied by setData; combo orders cannot be submitted
     * while it is null.
     */
    Long user_address_id;
    private LinearLayout ll_phone;
    private TextView tv_shop_name;
    private TextView tv_bill_price;
    private TextView tv_bill_coupon;
    private TextView tv_child_price;
    private TextView tv_fare;
    private View llFee;
    private View ll_freight;
    private TextView tv_child_youhui;


    private View ll_combo_info;
    private TextView txt_combo_name;
    private TextView txt_combo_price;

    /**
     * The totalPrice extra picks the mode in initBase. A value below 0.01, such as 0.0, opens a
     * parent multi-price order. Any larger value, such as 58.0, opens a bundle order whose kind
     * comes from type.
     */
    public static void actionStart(Context ctx, Product_Info p, Double price, int type) {
        Intent selectIntent = new Intent(ctx, To_Join_Activity.class);
        selectIntent.putExtra("Product_Info", p);
        selectIntent.putExtra("totalPrice", price);
        selectIntent.putExtra("type", type);
        ctx.startActivity(selectIntent);
    }

    @Override
    protected void handleMsg(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // The code 0 reply must hold both "work_days" and "open_times"; if
                    // initDateView throws, the open time wheel is never filled.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    initDateView(json.getString("work_days"));
                    initOpenTimeView(json.getString("open_times"));
                    break;
                case 2:
                    // Empties the shared child product list before leaving, so a later order
                    // screen does not inherit these items.
                    KApplication.childProList.clear();
                    createOrder(msg);
                    break;
                case 1:
                    setPriceData(msg);
                    break;
                case CALLBACK_COUPON:
                    couponList = new DataManager<Coupon>(Coupon.class).load_Arr(msg.obj.toString());

                    // Picks a default coupon at once only when the price is already settled
                    // without a date: combo products, products with no booking, or a date already
                    // chosen. Otherwise showDateChooseReady calls computerMoney after the date is
                    // picked.
                    if(product_Info.getProduct_type()==TYPE_COMBO_PROD|| product_Info
                            .getNeed_order()==0|| come_at!=null) {
                        computerMoney(true);
                    }

                    break;
                case 100:
                    DataManager<ReceiverAddress> manager = new DataManager<ReceiverAddress>(ReceiverAddress.class);
                    // A null payload means no saved address, so the "add address" row is shown
                    // instead.
                    if (msg.obj != null) {
                        ReceiverAddress object = manager.load_Obj(msg.obj.toString());
                        setData(object);
                    } else {
                        ll_address.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the "order" object from the reply to get its id and status. When the product type is
     * set and is not TYPE_CHILD_PROD, the bill detail screen gets that type; a null type or type 1
     * passes 1. The screen then finishes.
     */
    public void createOrder(Message msg) throws JSONException {
        LogTM.I(TAG, "生成订单" + msg.obj.toString());
        MessageShow("提交成功!");
        JSONObject json = new JSONObject(msg.obj.toString());
        OrderInfo orderInfo = new DataManager<OrderInfo>(OrderInfo.class).load_Obj(json.getString("order"));
        long order_id = orderInfo.getOrder_id();
        if (product_Info.getProduct_type() != null && product_Info.getProduct_type() != TYPE_CHILD_PROD) {
            To_My_BillDetail_Activity.actionStart(ctx, product_Info.getShop_id(), order_id, orderInfo.getStatus(), false,
                    product_Info.getProduct_type());
        } else {
            To_My_BillDetail_Activity.actionStart(ctx, product_Info.getShop_id(), order_id, orderInfo.getStatus(), false, 1);
        }
        finish();
    }

    /**
     * Switches between the empty "add address" row and the filled address row. The address line is
     * the name joined directly to the detail, and the id is kept for the order's user_address_id.
     */
    protected void setData(ReceiverAddress objs) {
        if (objs == null) {
            ll_address.setVisibility(View.VISIBLE);
            ll_address_choose.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.GONE);
            ll_address_choose.setVisibility(View.VISIBLE);
            tv_join_address.setText(objs.getAddress_name() + objs.getAddress_detail());
            tv_join_phone.setText(objs.getReceiver_phone());
            tv_join_name.setText(objs.getReceiver());
            user_address_id = objs.getId();
        }
    }

    /**
     * With moRen true, takes the first coupon in list order whose threshold amount is at or below
     * the goods total. For example, with a total of 50 and coupons [amount 100 value 10, amount 30
     * value 5], the first fails and the second gives value 5. With moRen false, or a null or empty
     * list, value and coupon_no stay as they are. Labels are refreshed afterwards in both cases.
     */
    final void computerMoney(boolean moRen) {
        if (moRen) {
            if (couponList != null) {
                if(couponList.size()!=0) {
                    for (int i = 0; i < couponList.size(); i++) {
                        Coupon coupon = couponList.get(i);// 选择默认使用的优惠券
                        if (getTotalMoney() >= coupon.getAmount()) {
                            coupon_no = coupon.getCoupon_no();
                            value = coupon.getValue();
                            break;
                        } else {
                            // Reached only on the last coupon and only when no earlier one
                            // matched, since a match breaks the loop; then no coupon applies.
                            if (i == couponList.size() - 1) {
                                value = 0;
                                coupon_no = null;
                            }
                        }
                    }
                }

            }
        }

        showCouponInfo();
                // The comparison includes the freight. When the coupon covers goods and freight, the
                // fee shows ¥0元.
                if (getBalanceMoney() > 0) {
                    setFormatText(tvFee, "¥", getBalanceMoney());

                    // tv_child_price is found only by findChildView, so it is null in parent mode.
                    if(tv_child_price!=null) {
                        setFormatText(tv_child_price, "¥", getBalanceMoney());
                    }

                } else {
                    // A zero or negative balance shows as ¥0元. For example, goods 40, coupon 50
                    // and freight 8 give -2.
                    tvFee.setText("¥0元");
                    if(tv_child_price!=null) {
                        tv_child_price.setText("¥0元");
                    }
                }


    }

    /**
     * Goods total minus coupon plus freight, with no lower bound; the callers handle non-positive
     * results when they display it.
     */
    private double getBalanceMoney() {
        return getTotalMoney() - value + freight;
    }

    String come_at;

    /**
     * 商品总价钱
     *
     * @return
     */
    final double getTotalMoney() {
        // Parent mode multiplies quantity by unit price, for example 3 × 25.0 = 75.0. Bundle mode
        // returns the fixed Intent total and ignores count.
        if (isParentProduct) {
            return count * current_price;
        } else {
            return totalPrice;
        }
    }

    private void setFormatText(TextView tv, String type, double aa) {

        // The pattern prints at least one integer digit and exactly one decimal, so 75 becomes
        // "75.0" and 12.34 becomes "12.3".
        tv.setText(type + new DecimalFormat("######0.0").format(aa));
    }

    /**
     * 设置套餐数据
     */
    private void setProductData() {
        // Clears earlier rows so repeated calls do not stack duplicates.
        ll_child_item.removeAllViews();
        if (this.prodType == TYPE_CHILD_PROD) {//普通商品

            View view;
            TextView tvName, tvCount, tvPrice;
            // Each entry of the shared KApplication.childProList gets one inflated row showing its
            // name, "X" and its count, and its unit price.
            for (RecommendPro pro : KApplication.childProList) {
                view = getLayoutView(R.layout.item_pro_detail);
                ll_child_item.addView(view);

                tvName = (TextView) view.findViewById(R.id.tv_bill_description);
                tvCount = (TextView) view.findViewById(R.id.tv_order_count);
                tvPrice = (TextView) view.findViewById(R.id.tv_order_price);
                tvName.setText(pro.getProduct_name());
                tvCount.setText("X" + pro.getCount());
                tvPrice.setText("¥" + pro.getPrice());
            }
        } else if (this.prodType == TYPE_COMBO_PROD) {//combo商品
            // Combo bundles hide the per-item section.
            ll_child.setVisibility(View.GONE);

        }

        // Fills the bundle summary: goods total, payable amount in two places, coupon deduction
        // and freight.
        setFormatText(tv_bill_price, "¥", this.totalPrice);
        setFormatText(tvFee, "¥", getBalanceMoney());
        setFormatText(tv_child_price, "¥", getBalanceMoney());

        tv_bill_coupon.setText("— ¥" + value);
        tv_child_youhui.setText("已优惠  — ¥" + value);
        tv_fare.setText("+ ¥" + freight);


    }

    /**
     * Inflates with no parent, so the caller decides where the returned view goes.
     */
    public View getLayoutView(int matchDetailView) {
        LayoutInflater inflater = getLayoutInflater();
        return inflater.inflate(matchDetailView, null, false);
    }

    private LinearLayout ll_container;
    /**
     * Set in initBase from the Intent total; it selects the layout, the formula in getTotalMoney
     * and whether a price list is requested.
     */
    boolean isParentProduct = false;
    /**
     * Read only in bundle mode; comes from the Intent "type" extra with TYPE_CHILD_PROD as the
     * default.
     */
    int prodType;

    @Override
    protected void initData() {
        // Each wheel shows three rows and starts at the first item; the adapters are attached
        // later, when the price and time replies arrive.
        wvPrice.setVisibleItems(3);
        wvPrice.setCurrentItem(0);

        wvTime.setVisibleItems(3);
        wvTime.setCurrentItem(0);

        // One month ahead of now; printed in the date click log.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, 1);
        time = date.getTime();
        etPhone.setText(KApplication.loginInfo.getMobile());
        tvDate.setText("请选择日期");
        // In parent mode the summary is filled by the price reply instead.
        if (!isParentProduct) {
            setProductData();
        }

    }

    String coupon_no;

    @Override
    protected void initView() {
        // Relies on isParentProduct already being set in initBase. The chosen sub-layout is added
        // into ll_container, so the findViewById calls below can reach views from both the
        // activity layout and that sub-layout.
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        rl_mail_container = (RelativeLayout) findViewById(R.id.rl_mail_container);

        if (isParentProduct) {
            findParentView();
        } else {
            findChildView();
        }

        etWaiter = (EditText) findViewById(R.id.et_join_waiter);
        tv_join_address = (TextView) findViewById(R.id.tv_join_address);

        tv_join_phone = (TextView) findViewById(R.id.tv_join_phone);
        tv_join_name = (TextView) findViewById(R.id.tv_join_name);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);


        ivProduct = (ImageView) findViewById(R.id.iv_join_proimg);
        tvDescription = (TextView) findViewById(R.id.tv_join_description);
        tvProName = (TextView) findViewById(R.id.tv_join_proname);
        tv_shop_name = (TextView) findViewById(R.id.tv_join_shopname);

        tvPay = findViewById(R.id.tv_join_pay);
        wvPrice = (WheelView) findViewById(R.id.wv_join_price);
        tvPrice = (TextView) findViewById(R.id.tv_join_price);

        wvTime = (WheelView) findViewById(R.id.wv_join_time);
        tvTime = (TextView) findViewById(R.id.tv_join_time);

        dialogView = (CalendarPickerViewPager) findViewById(R.id.cv_join_date);
        dialogView.setFocusable(false);
        ivAlipay = (LinearLayout) findViewById(R.id.ll_join_pay_alipay);
        ivWeixin = (LinearLayout) findViewById(R.id.ll_join_pay_weixin);
        // Preselected to match the default payStyle of 1.
        ivWeixin.setSelected(true);
        homePay = findViewById(R.id.ll_join_home_to_pay);
        countMinus = (ImageView) findViewById(R.id.iv_join_count_minus);
        countPlus = (ImageView) findViewById(R.id.iv_join_count_plus);
        personMinus = (ImageView) findViewById(R.id.iv_join_person_minus);
        personPlus = (ImageView) findViewById(R.id.iv_join_person_plus);
        tvCount = (TextView) findViewById(R.id.tv_join_count);
        tvPerson = (TextView) findViewById(R.id.tv_join_person);
        tvDate = (TextView) findViewById(R.id.tv_join_date);
        ll_join_date = findViewById(R.id.ll_join_date);
        llTime = findViewById(R.id.ll_join_time);
        llPrice = findViewById(R.id.ll_join_price);
        llCoupon = findViewById(R.id.ll_join_coupon);
        tvCoupon = (TextView) findViewById(R.id.tv_join_coupon);

        vCanlendar = findViewById(R.id.ll_container_date);
        vPrice = findViewById(R.id.ll_container_price);
        vTime = findViewById(R.id.ll_container_time);

        ll_all_time = findViewById(R.id.ll_all_time);

        etRemark = (EditText) findViewById(R.id.et_join_remark);
        etPhone = (TextView) findViewById(R.id.et_join_phone);
        etUserName = (EditText) findViewById(R.id.et_join_username);
        // Puts the cursor in the user name field when the screen opens.
        etUserName.setFocusable(true);
        etUserName.setFocusableInTouchMode(true);
        etUserName.requestFocus();


        llContainer = (LinearLayout) findViewById(R.id.ll_join_container);

        iv_del = (ImageView) findViewById(R.id.iv_del);
        iv_change = (ImageView) findViewById(R.id.iv_change);

        tvFee = (TextView) findViewById(R.id.tv_join_fee);

        ll_address = (LinearLayout) findViewById(R.id.ll_address_name);
        ll_address_choose = (LinearLayout) findViewById(R.id.ll_address_choose);


        ll_combo_info = findViewById(R.id.ll_combo_info);
        txt_combo_name = (TextView) findViewById(R.id.txt_combo_name);
        txt_combo_price = (TextView) findViewById(R.id.txt_combo_price);
    }

    /**
     * Looks up only the coupon and fee rows. Child-only fields such as tv_bill_price,
     * tv_child_price, tv_child_youhui and ll_child_item stay null in parent mode, which is why
     * other methods check them for null.
     */
    public void findParentView() {
        View contentView = getLayoutView(R.layout.container_commitorder_parent);
        ll_container.addView(contentView);
        llCouponChild = findViewById(R.id.ll_join_coupon);
        llFee = findViewById(R.id.ll_join_fee);

    }

    private View ll_child;

    /**
     * Looks up the bundle summary views: item list, goods total, coupon deduction, freight row and
     * payable amount.
     */
    public void findChildView() {
        View contentView = getLayoutView(R.layout.container_commitorder_child);
        ll_container.addView(contentView);
        tv_bill_coupon = (TextView) findViewById(R.id.tv_bill_coupon);
        tv_bill_price = (TextView) findViewById(R.id.tv_bill_price);
        ll_child_item = (LinearLayout) findViewById(R.id.ll_child_item);
        llCouponChild = findViewById(R.id.ll_join_coupon);
        //应付款
        tv_child_price = (TextView) findViewById(R.id.tv_child_price);
        tv_child_youhui = (TextView) findViewById(R.id.tv_child_youhui);
        tv_fare = (TextView) findViewById(R.id.tv_fare);
        ll_freight = findViewById(R.id.ll_freight);
        ll_child = findViewById(R.id.ll_child);

    }


    @Override
    protected void initEvent() {
        SetTitle("订单信息");
        showLeft(1);

        product_Info = (Product_Info) actionIntent.getSerializableExtra("Product_Info");
        if (product_Info != null) {

            // Combo products show the delivery address block, freight and coupon rows, and hide
            // the date and time rows.
            if (product_Info.getProduct_type() != null && product_Info.getProduct_type() == TYPE_COMBO_PROD) {//combo商品
                rl_mail_container.setVisibility(View.VISIBLE);
                ll_join_date.setVisibility(View.GONE);
                ll_freight.setVisibility(View.VISIBLE);
                llCoupon.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            } else {//普通商品
                rl_mail_container.setVisibility(View.GONE);
                rl_mail_container.setVisibility(View.GONE);
                // Products that need booking hide price, coupon and fee until a date is picked;
                // showDateChooseReady reveals them again.
                if (product_Info.getNeed_order() == 1) {//需要预约

                    llPrice.setVisibility(View.GONE);
                    llCoupon.setVisibility(View.GONE);
                    ll_join_date.setVisibility(View.VISIBLE);
                    if (llFee != null) {
                        llFee.setVisibility(View.GONE);
                    }
                } else {
                    ll_join_date.setVisibility(View.GONE);
                    // With no booking, the price and coupon rows are shown right away.
                    showDateChooseReady();
                }
                // The Intent type can mark a combo even when the product's own type is not combo;
                // such an order is shown as one combo line priced at totalPrice.
                if (prodType == TYPE_COMBO_PROD) {
                    ll_join_date.setVisibility(View.GONE);
                    ll_combo_info.setVisibility(View.VISIBLE);
                    txt_combo_name.setText(product_Info.getProduct_name());
                    setFormatText(txt_combo_price, "¥", totalPrice);
                }
            }
            freight = product_Info.getFreight() == null ? 0d : product_Info.getFreight();


            // Falls back to Alipay (payStyle 2) when WeChat is not installed or not supported.
            if (!ShareLoginUtils.isWXAppInstalledAndSupported(ctx)) {
                ivWeixin.setVisibility(View.GONE);
                ivAlipay.setSelected(true);
                payStyle = 2;
            }
            HttpRequestUtils api = new HttpRequestUtils(ctx);
            // Open times are requested only for booking, the saved address only for combo
            // products, and the price list only in parent mode; coupons are requested for every
            // product.
            if (product_Info.getNeed_order() == 1) {
                api.requestProdtime(handler, product_Info.getProduct_id());
            }
            if (product_Info.getProduct_type() != null && product_Info.getProduct_type() == TYPE_COMBO_PROD) {
                api.requestSeceltedAddress(handler, KApplication.loginInfo.getUser_id());
            }

            if (isParentProduct) {
                api.requestProdprice(handler, product_Info.getShop_id(), product_Info.getProduct_id());
            }

            api.requestCoupon(handler, product_Info.getProduct_id(), product_Info.getShop_id(),
                    User_Coupon_Activity.TYPE_NORMAL_ORDER, CALLBACK_COUPON);

        }


    }

    private View ll_join_date;

    /**
     * Text sizes in sp for the selected wheel item and for the others; the adapters receive them
     * too.
     */
    private int maxTextSize = 20;
    private int minTextSize = 13;
    /**
     * sdf parses work day bounds and formats come_at as yyyy-MM-dd; sdfWeek formats the date label
     * with its weekday.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdfWeek = new SimpleDateFormat("yyyy年MM月dd EEE");
    /**
     * startDate is the first work day's start. endDate is one day past the last work day's end and
     * acts as an exclusive upper bound.
     */
    Date startDate, endDate;

    @Override
    protected void initListener() {

        setCallBack_Return(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clears all three payment rows before selecting the clicked one, so exactly one stays
        // highlighted.
        OnClickListener payStyleListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlipay.setSelected(false);
                ivWeixin.setSelected(false);
                homePay.setSelected(false);
                switch (v.getId()) {
                    case R.id.ll_join_pay_weixin:
                        ivWeixin.setSelected(true);
                        payStyle = 1;
                        break;

                    case R.id.ll_join_pay_alipay:
                        payStyle = 2;
                        ivAlipay.setSelected(true);
                        break;
                    case R.id.ll_join_home_to_pay:
                        homePay.setSelected(true);
                        payStyle = 3;
                        break;
                }
            }
        };
        ivAlipay.setOnClickListener(payStyleListener);
        ivWeixin.setOnClickListener(payStyleListener);
        homePay.setOnClickListener(payStyleListener);
        tvPay.setOnClickListener(new OnClickListener() {
            // Builds the single item for a parent product from the chosen unit price, quantity,
            // price description and price id, with parent_id 0. open_time_id and come_at are added
            // only when the product needs booking.
            public HashMap<String, Object> getOrderItem() {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("shop_price", current_price);
                hashMap.put("product_id", product_Info.getProduct_id());
                hashMap.put("quantity", count);
                hashMap.put("price_desc", proDescription);
                if (product_Info.getNeed_order() == 1) {
                    hashMap.put("open_time_id", timeId);
                    hashMap.put("come_at", come_at);
                }
                hashMap.put("need_order", product_Info.getNeed_order());
                hashMap.put("price_id", price_id);
                hashMap.put("parent_id", 0);
                return hashMap;
            }


            // Builds one bundle item from a child entry's own price, count and price id, with
            // parent_id set to the main product's id. Booking fields are included only when
            // need_ordered is true.
            public HashMap<String, Object> getOrderItem(RecommendPro pro, boolean need_ordered) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("shop_price", pro.getPrice());
                hashMap.put("product_id", pro.getProduct_id());
                hashMap.put("quantity", pro.getCount());
                hashMap.put("price_id", pro.getPrice_id());
                hashMap.put("parent_id", product_Info.getProduct_id());
                if (need_ordered) {
                    hashMap.put("open_time_id", timeId);
                    hashMap.put("come_at", come_at);
                }
                hashMap.put("need_order", product_Info.getNeed_order());
                return hashMap;
            }


            // Sends the whole combo as one item at totalPrice with quantity 1 and no price_id.
            public HashMap<String, Object> getOrderItemWithCombo() {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("shop_price", totalPrice);
                hashMap.put("product_id", product_Info.getProduct_id());
                hashMap.put("quantity", 1);
                hashMap.put("price_desc", proDescription);
                if (product_Info.getNeed_order() == 1) {
                    hashMap.put("open_time_id", timeId);
                    hashMap.put("come_at", come_at);
                }
                hashMap.put("need_order", product_Info.getNeed_order());
                hashMap.put("parent_id", 0);

                return hashMap;
            }

            @Override
            public void onClick(View v) {
                remark = MyUtil.getTextStr(etRemark);
                proDescription = tvPrice.getText().toString();
                strTime = tvTime.getText().toString();
                if (product_Info.getProduct_type() == null || product_Info.getProduct_type() == TYPE_CHILD_PROD) {//普通商品
                    userName = KApplication.loginInfo.getNickname();
                    phone = KApplication.loginInfo.getMobile();
                    price = tvPrice.getText().toString();
                    if (product_Info.getNeed_order() == 1) {
                        if (TextUtils.isEmpty(come_at)) {
                            MessageShow("请选择日期");
                            return;
                        }
                    }
                    if (isParentProduct) {// 多价格 选择套餐
                        if (TextUtils.isEmpty(proDescription)) {
                            MessageShow("请选择价格");
                            return;
                        }
                        if (timeId == -1 && product_Info.getNeed_order() == 1) {
                            MessageShow("请选择时间段");
                            return;
                        }
                    }
                } else {// combo商品
                    if (product_Info.getProduct_type() == TYPE_COMBO_PROD) {

                        join_name = tv_join_name.getText().toString();
                        join_phone = tv_join_phone.getText().toString();
                        join_price = tvPrice.getText().toString();
                        if (user_address_id == null) {
                            if (user_address_id == null) {
                                MessageShow("请选择收货地址!");
                                return;
                            }
                        }
                    }
                }

                // Outer form fields are all strings; the device model is URL-encoded and the
                // coordinates come from KApplication.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("from_type", "1");
                map.put("anycode", KApplication.loginInfo.getAnycode());
                map.put("user_id", String.valueOf(KApplication.loginInfo.getUser_id()));
                map.put("shop_id", String.valueOf(product_Info.getShop_id()));
                map.put("device_number", MyUtil.getDeviceId(ctx));
                map.put("device_model", URLEncoder.encode(android.os.Build.MODEL));
                map.put("langitude_gd", String.valueOf(KApplication.geoLng));
                map.put("latitude_gd", String.valueOf(KApplication.geoLat));

                HashMap<String, Object> map2 = new HashMap<String, Object>();

                // Waiter number and coupon are added only when present; the note and payment code
                // are always sent.
                String waiter_number = MyUtil.getTextStr(etWaiter);
                if (!TextUtils.isEmpty(waiter_number)) {
                    map2.put("waiter_number", waiter_number);
                }
                if (coupon_no != null) {
                    map2.put("coupon_no", coupon_no);
                }

                map2.put("note", remark);
                map2.put("payment", payStyle);
                List<HashMap<String, Object>> orderItems = new ArrayList<HashMap<String, Object>>();

                if (product_Info.getProduct_type() == null || product_Info.getProduct_type() == TYPE_CHILD_PROD) {//普通商品
                    map2.put("contact_phone", phone);
                    map2.put("contact_name", userName);
                    if (isParentProduct) {// 多价格 选择套餐
                        orderItems.add(getOrderItem());
                    } else {// 添加子套餐
                        // Child bundles send one item per entry in childProList; a combo given by
                        // the Intent type sends a single item.
                        if (prodType==TYPE_CHILD_PROD) {

                            for (int i = 0; i < KApplication.childProList.size(); i++) {

                                orderItems.add(getOrderItem(KApplication.childProList.get(i), product_Info
                                        .getNeed_order() == 1));
                            }
                        } else if(prodType==TYPE_COMBO_PROD){
                            orderItems.add(getOrderItemWithCombo());
                        }

                    }
                } else {// combo商品
                    if (product_Info.getProduct_type() == TYPE_COMBO_PROD) {

                        map2.put("contact_phone", join_phone);
                        map2.put("contact_name", join_name);
                        if (user_address_id != null) {
                            map2.put("user_address_id", user_address_id);
                        }
                        // Combo products send the child entries without booking fields and attach
                        // the delivery contact and address id.
                        if (!isParentProduct) {// 添加子套餐
                            for (int i = 0; i < KApplication.childProList.size(); i++) {

                                orderItems.add(getOrderItem(KApplication.childProList.get(i), false));
                            }
                        }
                    }

                }

                map2.put("orderItems", orderItems);
                Gson gson = new Gson();
                String a = gson.toJson(map2);
                // The order JSON is sent with every space character removed from its text.
                map.put("orderInfo", a.replace(" ", ""));
                LogTM.I(TAG, a);
                HttpRequestUtils api = new HttpRequestUtils(ctx);
                LogTM.I(TAG,  new JSONObject(map).toString() + "提交的字符串");
                // The reply arrives as message code 2 and goes to createOrder.
                api.requestNewOrder(handler, map);

            }

        });

        // Parent mode only: the price at the wheel's new index sets the description, unit price
        // and price id, read from proPrices at that same index, and then a default coupon is
        // picked again for the new total.
        wvPrice.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (isParentProduct) {
                    String currentText = (String) priceAdapter.getItemText(wheel.getCurrentItem());
                    proDescription = currentText;
                    setTextviewSize(currentText, priceAdapter);
                    current_price = proPrices.get(wheel.getCurrentItem()).getCurrent_price();
                    price_id = proPrices.get(wheel.getCurrentItem()).getId();
                    tvPrice.setText(currentText);
                    computerMoney(true);
                }

            }
        });

        // When scrolling stops, only the text sizes of the price rows are restyled.
        wvPrice.addScrollListener(new WheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (isParentProduct) {
                    String currentText = (String) priceAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, priceAdapter);
                }
            }
        });

        // Sets the time label and timeId from opentimes at the wheel's index; initOpenTimeView
        // builds the adapter and that list from the same data, so the indices line up.
        wvTime.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) timeAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, timeAdapter);
                tvTime.setText(currentText);
                timeId = opentimes.get(wheel.getCurrentItem()).getId();
            }
        });


        wvTime.addScrollListener(new WheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) timeAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, timeAdapter);
            }
        });

        // Quantity stays within 1 to 99 and the person count within 1 to 10, and the icons turn
        // grey at the limits. Every click ends in computerMoney(true), which picks a default
        // coupon again and replaces any coupon the user chose.
        OnClickListener countAndPersonListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_join_count_minus:
                        countPlus.setImageResource(R.drawable.plus_normal);
                        // The current value is read back from the label rather than from the count
                        // field.
                        count = Integer.parseInt(tvCount.getText().toString());
                        if (count > 1) {
                            count--;
                            tvCount.setText(String.valueOf(count));
                            if (count == 1) {
                                countMinus.setImageResource(R.drawable.minus_gray);
                            }
                        }
                        break;
                    case R.id.iv_join_count_plus:
                        countMinus.setImageResource(R.drawable.minus_normal);
                        count = Integer.parseInt(tvCount.getText().toString());
                        if (count < 99) {
                            count++;
                            tvCount.setText(String.valueOf(count));
                            if (count == 99) {
                                countPlus.setImageResource(R.drawable.jia);
                            }
                        }
                        break;

                    case R.id.iv_join_person_minus:
                        int person = Integer.parseInt(tvPerson.getText().toString());
                        if (person > 1) {
                            person--;
                            tvPerson.setText(String.valueOf(person));
                            if (person == 1) {
                                personMinus.setImageResource(R.drawable.minus_gray);
                            }
                        }

                        break;
                    case R.id.iv_join_person_plus:
                        personMinus.setImageResource(R.drawable.minus_normal);
                        person = Integer.parseInt(tvPerson.getText().toString());
                        if (person < 10) {
                            person++;
                            tvPerson.setText(String.valueOf(person));
                        }

                        break;
                }
                computerMoney(true);
            }
        };
        countMinus.setOnClickListener(countAndPersonListener);
        countPlus.setOnClickListener(countAndPersonListener);
        personMinus.setOnClickListener(countAndPersonListener);
        personPlus.setOnClickListener(countAndPersonListener);

        // Only dates collected into allDates by initDateView can be selected.
        dialogView.setDateSelectableFilter(new CalendarPickerViewPager.DateSelectableFilter() {
            @Override
            public boolean isDateSelectable(Date date) {
                return DateUtil.searchDate(allDates, date);
            }
        });
        dialogView.setCellClickInterceptor(new CalendarPickerViewPager.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                // Dates that are not after getTodayTimeMillis() minus one second are refused with
                // a prompt.
                if (!DateUtil.isBefore(new Date(DateUtil.getTodayTimeMillis() - 1000), date)) {
                    MessageShow("请选择今后的日期");
                } else {
                    if (DateUtil.searchDate(allDates, date)) {
                        String format = sdfWeek.format(date);
                        LogTM.I(TAG, sdf.format(time) + sdf.format(date) + "当前" + sdf.format(new Date()) + DateUtil.isBefore(new Date(), date) + "EEE" + DateUtil.isBefore(time, date));
                        // The date must be on or after startDate and before endDate. It is then
                        // stored as come_at in yyyy-MM-dd form, shown with its weekday, and the
                        // price and coupon rows are revealed.
                        if (DateUtil.isBefore(date, endDate) && !DateUtil.isBefore(date, startDate)) {
                            come_at = sdf.format(date);
                            tvDate.setText(format);
                            showDateChooseReady();
                        }
                    }
                }
                return false;
            }
        });

        // The date, time and price panels act as an accordion: opening one hides the other two,
        // and clicking the same row again toggles it.
        ll_join_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vTime.setVisibility(View.GONE);
                vPrice.setVisibility(View.GONE);
                vCanlendar.setVisibility(vCanlendar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        llTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vCanlendar.setVisibility(View.GONE);
                vPrice.setVisibility(View.GONE);
                vTime.setVisibility(vTime.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        llPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vCanlendar.setVisibility(View.GONE);
                vTime.setVisibility(View.GONE);
                vPrice.setVisibility(vPrice.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });


        // Opens the coupon picker with the current goods total so it can match thresholds; the
        // choice returns through onActivityResult under CODE_COUPON.
        llCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, User_Coupon_Activity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("price", getTotalMoney());
                intent.putExtra("product_id", product_Info.getProduct_id());
                intent.putExtra("shop_id", product_Info.getShop_id());
                startActivityForResult(intent, CODE_COUPON);
            }
        });

        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCoupon();

            }
        });

        // Opens the verify screen with the current phone number and id 7.
        etPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, User_Verify_Activity.class);
                intent.putExtra("phone", etPhone.getText().toString().trim());
                intent.putExtra("id", 7);
                startActivity(intent);

            }
        });


        // The filled and the empty address rows open the same picker; the choice returns under
        // CODE_ADDRESS.
        ll_address_choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, To_Address_Activity.class);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, CODE_ADDRESS);

            }
        });
        ll_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, To_Address_Activity.class);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, CODE_ADDRESS);
            }
        });
    }

    /**
     * 清除优惠券
     */
    final void clearCoupon() {
        tvCoupon.setText("");
        if (!isParentProduct) {
            tv_bill_coupon.setText("— ¥" + value);
        }

        iv_del.setVisibility(View.GONE);
        value = 0;
        if (tv_child_youhui != null) {
            tv_child_youhui.setText("已优惠  — ¥" + value);
        }
        coupon_no = null;
        computerMoney(false);
    }

    /**
     * Shows the coupon amount and its delete icon when value is non-zero, and blanks both when it
     * is zero; the bundle deduction labels are updated when they exist.
     */
    private void showCouponInfo() {
        if (value == 0) {
            tvCoupon.setText("");
            iv_del.setVisibility(View.GONE);
            if (!isParentProduct) {
                tv_bill_coupon.setText("— ¥" + value);
            }
        } else {
            tvCoupon.setText("¥" + value);
            if (!isParentProduct) {
                tv_bill_coupon.setText("— ¥" + value);
            }
            iv_del.setVisibility(View.VISIBLE);
        }
        if (tv_child_youhui != null) {
            tv_child_youhui.setText("已优惠  — ¥" + value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_COUPON && resultCode == 1 && data != null) {// 选择优惠券
            value = data.getDoubleExtra("value", 0);
            coupon_no = data.getStringExtra("coupon_no");
            computerMoney(false);
        } else if (requestCode == CODE_ADDRESS && resultCode == 1 && data != null) {
            ll_address.setVisibility(View.GONE);
            ll_address_choose.setVisibility(View.VISIBLE);
            ReceiverAddress objs = (ReceiverAddress) data.getSerializableExtra("address");
            if (objs != null) {
                userName = objs.getReceiver();
                setData(objs);
            }
        }
    }

    private View llCouponChild;

    /**
     * Matches items by their text, so every item whose text equals the current one is drawn large
     * and all others small.
     */
    public void setTextviewSize(String curriteItemText, WheelTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentText = (TextView) arrayList.get(i);
            if (curriteItemText.equals(currentText.getText().toString())) {
                currentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
            } else {
                currentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
            }
        }
    }

    List<OpenTime> opentimes;

    /**
     * Skips empty data. Otherwise the first slot is preselected, and each time drops its last
     * three characters for the label, so "09:00:00" and "18:00:00" become "09:00-18:00".
     */
    public void initOpenTimeView(String data) {
        if (!TextUtils.isEmpty(data)) {

            DataManager<OpenTime> manager = new DataManager<OpenTime>(OpenTime.class);
            opentimes = manager.load_Arr(data);
            LogTM.I(TAG, opentimes.toString());
            timeAdapter = new OpenTimeAdapter(ctx, opentimes, 0, maxTextSize, minTextSize);
            wvTime.setViewAdapter(timeAdapter);
            if (opentimes != null && opentimes.size() != 0) {
                String startTime = opentimes.get(0).getOpen_start();
                String endTime = opentimes.get(0).getOpen_end();

                tvTime.setText(startTime.subSequence(0, startTime.length() - 3) + "-" + endTime.substring(0, endTime
                        .length() - 3));
                timeId = opentimes.get(0).getId();
            }
        }

    }

    /**
     * Collects every date of every work day range into allDates for highlighting and selection.
     * endDate is one day after the last range's end, and the calendar runs from today to endDate
     * in single-select mode. An empty list throws at get(0), and handleMsg catches it. allDates is
     * never cleared here, so each call appends to it.
     */
    public void initDateView(String data) throws ParseException {
        List<WorkDay> workDays = new DataManager<WorkDay>(WorkDay.class).load_Arr(data);

        LogTM.I(TAG, workDays.toString());
        startDate = sdf.parse(workDays.get(0).getStart_at());
        Date end = sdf.parse(workDays.get(workDays.size() - 1).getEnd_at());
        for (WorkDay workDay : workDays) {
            Date start_at = sdf.parse(workDay.getStart_at());
            Date endAt = sdf.parse(workDay.getEnd_at());
            allDates.addAll(DateUtil.findDates(start_at, endAt));
        }
        DateUtil.findDates(startDate, end);
        for (int i = 0; i < workDays.size() - 1; i++) {
        }


        Calendar c = Calendar.getInstance();
        c.setTime(end);
        c.add(Calendar.DATE, 1);
        endDate = c.getTime();
        dialogView.init(new Date(DateUtil.getTodayTimeMillis()), endDate).inMode(CalendarPickerViewPager
                .SelectionMode.SINGLE).withHighlightedDates(allDates).withSelectableDates(allDates);
    }


    /**
     * Builds labels from 1 to count, so (3, "份") gives ["1份", "2份", "3份"]; a count of 0 or less
     * gives an empty list.
     */
    public ArrayList<String> initPrices(int count, String danwei) {
        ArrayList<String> temp = new ArrayList<String>();
        temp.clear();
        for (int i = 1; i <= count; i++) {
            temp.add(i + danwei);
        }
        return temp;
    }

    /**
     * Registered with EventBus by this method name in initBase; an Event_Finish closes the screen.
     */
    public void finish_activity(Event_Finish event) {
        finish();
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_to_join);

        ctx = this;
        handler = new CommonBaseActivity.MyHandler(this);
        EventBus.getDefault().register(this, "finish_activity", Event_Finish.class);
        actionIntent = getIntent();
        totalPrice = actionIntent.getDoubleExtra("totalPrice", -1);
        if (totalPrice < 0.01) {
            isParentProduct = true;
            totalPrice = 0;
        } else {
            isParentProduct = false;
            prodType = actionIntent.getIntExtra("type", TYPE_CHILD_PROD);
        }

        allDates = new ArrayList<Date>();
        UserInfo_DataManager.getInstanct().setLocation(this, handler);
    }

    View vPrice;

    /**
     * Reveals the price, coupon and fee rows, closes the calendar, and in parent mode shows the
     * main container. Booking products also get the time rows and a default coupon here; products
     * without booking reach this from initEvent and get their coupon when the coupon reply
     * arrives.
     */
    public void showDateChooseReady() {
        View blockView = findViewById(R.id.block);

        blockView.setVisibility(View.GONE);
        llPrice.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.VISIBLE);
        if(llFee!=null) {
            llFee.setVisibility(View.VISIBLE);
        }
        vCanlendar.setVisibility(View.GONE);
        if (isParentProduct) {
            llContainer.setVisibility(View.VISIBLE);
        }
        if (product_Info.getNeed_order() == 1) {

            ll_all_time.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
            computerMoney(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching the registration in initBase.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置价格数据
     */
    public void setPriceData(Message msg) {
        proPrices = new DataManager<ProductPrice>(ProductPrice.class).load_Arr(msg.obj.toString());
        priceAdapter = new ProductPriceAdapter(ctx, proPrices, 0, maxTextSize, minTextSize);
        LogTM.I(TAG, proPrices.toString());
        if (proPrices != null && proPrices.size() != 0) {
            String priceStr = proPrices.get(0).getPrice_description();

            price_id = proPrices.get(0).getId();
            tvPrice.setText(priceStr);
            current_price = proPrices.get(0).getCurrent_price();
            if(product_Info.getProduct_type()==TYPE_COMBO_PROD||product_Info
                    .getNeed_order()!=1) {
                computerMoney(true);
            }
        }
        wvPrice.setViewAdapter(priceAdapter);

    }

}
