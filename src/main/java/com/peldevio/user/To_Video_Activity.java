/*
 * Shows one shop product as a scrolling detail page, styled as a video product when the intent's
 * type is 1 and as a picture product otherwise. actionStart packs shop_id, product_id and type
 * into the intent; initBase reads them and creates MyHandler, initView and initHeader shape the
 * layout from type, and initData calls requestData to fetch the detail. MyHandler parses the reply
 * into Product_Info and hands it to setProductData, which fills the header and builds the price,
 * combo, portrait and ask/comment parts. totalPrice is seeded by initChildProData or
 * initComboProData and then shifted by EventBus price events. Praise results arrive through
 * MyHandler or the EventBus praiseVideo subscription.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.ComboOfProd_Adapter;
import com.peldevio.user.adapter.ProductDetail_Adapter;
import com.peldevio.user.adapter.RecommendAdapter;
import com.peldevio.user.adapter.Vp_Recovery_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_CalculatePrice;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ComboOfProd_Info;
import com.peldevio.user.model.LightDetail_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.PraiseChange_Info;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.RecommendPro;
import com.peldevio.user.view.WrapContentHeightViewPager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class To_Video_Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = To_Video_Activity.class.getSimpleName();
    private PullToRefreshListView plv;
    private ProductDetail_Adapter adapter;
    /**
     * Detail images shown by ProductDetail_Adapter in the main list; created in initData and
     * refilled in place by setProductData, so the adapter keeps the same list object.
     */
    private ArrayList<LightDetail_Info> list;
    FrameLayout flMainTitle;
    ImageView ivGood;
    /**
     * Copied from the product in setProductData, which shows the bottom bar for any nonzero value;
     * the scroll listener only brings the bar back when the value is exactly 1.
     */
    int buy_able;
    View tvPlay;
    /**
     * Two portrait fragments rebuilt by each initPraiseAndGoData call; rgWant swaps them inside
     * the vp_prodetail_want container.
     */
    Pro_Portrait_Fragment praiseList, goList;
    private RadioButton rbLike, rbGo;
    View rlFoot;
    private long product_id;
    private String phoneNum;
    /**
     * Running purchase total passed to To_Join_Activity. initChildProData sets it to the first
     * item's price, initComboProData overwrites it with the combo sum, and calculate_price adds
     * each event's price to it.
     */
    private double totalPrice;
    private String description;
    private TextView tvTotal;
    private ImageView iv_shop_address;
    WrapContentHeightViewPager vpFooter;
	private View llRecommend;
    RadioGroup rgFeedback;
    private LinearLayout tv_product_join;
    private RadioGroup rgWant;
    private HttpRequestUtils httpRequestUtils;
    private View ll_address;
    private TextView tv_shop_name, tv_workday, tv_product_name, tv_shop_address, txt_buy;
    private ImageView ivUserLogo;
    private TextView tvVideoDes;

    private LinearLayout ll_combo_prod_container;
    private LinearLayout ll_combo_container;
    private TextView txt_check_detail;
    /**
     * Fragment now visible in the want container; the rgWant listener hides it before showing the
     * next one, so it must be set by initPraiseAndGoData before any switch.
     */
    Fragment mCurrentFrag;
    private RelativeLayout rl_cheap_container;
    private TextView txt_rule;
    private TextView txt_cheaper_buy;


    private ListView lvRecommend;
    private RecommendAdapter recommendAdapter;
    private ComboOfProd_Adapter comboProd_Adapter;
    /**
     * Share fields filled from the loaded product and read by the share dialog; they stay null
     * until the detail reply has arrived.
     */
    private String shareBitmapUrl,product_name,shop_name,share_url;
    private long shop_id;
    private View ivPlayVideo;
    private View llHeaderDes;
    FrameLayout flHeaderDes;
    View titleBG;
    private View titleBack;
    ImageView ivScreen;
    /**
     * Spacer in the footer whose layout weight follows the footer pager's scroll position.
     */
    View vBlock;
    private View vPlay;
    int type;//0--静态产品  1--视频
    private TextView tvTitle;
    private Vp_Recovery_Adapter vp_Recovery_Adapter;

    /**
     * Holds the activity only weakly, so a reply that arrives after the activity is gone is
     * dropped instead of touching dead views.
     */
    static class MyHandler extends Handler {
        WeakReference<To_Video_Activity> mActivity;

        MyHandler(To_Video_Activity activity) {
            mActivity = new WeakReference<To_Video_Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            To_Video_Activity activity = mActivity.get();
            Product_Info info;
            if (activity != null) {
                switch (msg.what) {
                    // The reply body is turned into a string and parsed by DataManager; a null
                    // parse result leaves the page as it was.
                    case 17://商品详情
                        LogTM.I("商品详情");
                        DataManager<Product_Info> dataManager = new DataManager<Product_Info>(Product_Info.class);
                        info = dataManager.load_Obj(msg.obj.toString());
                        if (info != null && activity != null) {
                            activity.setProductData(activity, info);
                            // Set after setProductData, so the share button has an image address
                            // only once a product has loaded.
                            activity.shareBitmapUrl =info.getShare_image();
                        }
                        break;

                    case 24://点赞结果
                        if (msg.obj != null) {
                            DataManager<PraiseChange_Info> dataPraiseChange = new DataManager<PraiseChange_Info>(PraiseChange_Info.class);
                            PraiseChange_Info carePing_info = dataPraiseChange.load_Obj(msg.obj.toString());
                            if (activity != null)
                                activity.praiseVideo(carePing_info);
                        }
                        // Posted whether or not msg.obj was present, so other EventBus subscribers
                        // hear about every praise reply.
                        EventBus.getDefault().post(new MyEvent(1));
                        break;
                }
            }

        }
    }

    /**
     * Defaults to FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing instance of this screen in the
     * task and closes the screens above it.
     */
    public static void actionStart(Context context, Long shop_id, Long product_id, Integer type) {
        actionStart(context, shop_id, product_id, type, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void actionStart(Context context, Long shop_id, Long product_id, Integer type, int flag) {
        Intent intent = new Intent(context, To_Video_Activity.class);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("product_id", product_id);
        intent.putExtra("type", type);
        // A flag of -1 leaves the intent's flags untouched; any other value, 0 included, replaces
        // them through setFlags.
        if (flag == -1);
        else
            intent.setFlags(flag);
        context.startActivity(intent);
    }

    /**
     * tv_product_join is found on the activity's own content view, not on the inflated footer, so
     * this needs setContentView to have run; initView looks the same view up again afterwards.
     */
    private View initFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_pro_detail, null, false);

        rgFeedback = (RadioGroup) view.findViewById(R.id.rg_pro_feedback);
        vpFooter = (WrapContentHeightViewPager) view.findViewById(R.id.vp_footer_detail);
        vBlock = view.findViewById(R.id.v_footer_block);
        tv_product_join = (LinearLayout) findViewById(R.id.tv_product_join);
        tv_product_join.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the list header and binds its views. The in-header play button appears only for video
     * products (type 1), so type must already be read from the intent.
     */
    private View initHeader() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_product_detail_header, null, false);
        view.findViewById(R.id.tv_pro_detail).setOnClickListener(this);
        rgWant = (RadioGroup) view.findViewById(R.id.rg_pro_want);

        ll_address = view.findViewById(R.id.ll_address);
        ivScreen = (ImageView) view.findViewById(R.id.iv_video_screen);
        rbLike = (RadioButton) view.findViewById(R.id.rb_pro_like);
        rbGo = (RadioButton) view.findViewById(R.id.rb_pro_go);
        ll_combo_container = (LinearLayout) view.findViewById(R.id.ll_combo_container);
        ll_combo_prod_container = (LinearLayout) view.findViewById(R.id.ll_combo_prod_container);
        lvRecommend = (ListView) view.findViewById(R.id.lv_pro_recommend);
        txt_check_detail = (TextView) view.findViewById(R.id.txt_check_detail);
        txt_check_detail.setOnClickListener(this);
        llRecommend = view.findViewById(R.id.ll_pro_recommend);
        ivUserLogo = (ImageView) view.findViewById(R.id.iv_video_logo);
        tvVideoDes = (TextView) view.findViewById(R.id.tv_video_des);
        tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tv_shop_name.setOnClickListener(this);
        view.findViewById(R.id.iv_shop_telephone).setOnClickListener(this);
        tv_workday = (TextView) view.findViewById(R.id.tv_workday);
        iv_shop_address = ((ImageView) view.findViewById(R.id.iv_shop_address));
        tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        llHeaderDes = view.findViewById(R.id.ll_video_des);
        flHeaderDes = (FrameLayout) view.findViewById(R.id.fl_header_des);
        titleBack= view.findViewById(R.id.iv_title_back);
        titleBack.setOnClickListener(this);
        // Looked up on the activity layout rather than the header; it is the same view that
        // initView stores in vPlay.
        tvPlay= findViewById(R.id.tv_video_play);
        ivPlayVideo = view.findViewById(R.id.iv_video_play);
        rl_cheap_container = (RelativeLayout) view.findViewById(R.id.rl_cheap_container);
        txt_rule = (TextView) view.findViewById(R.id.txt_rule);
        txt_cheaper_buy = (TextView) view.findViewById(R.id.txt_cheaper_buy);
        txt_cheaper_buy.setOnClickListener(this);

        if(type==1)ivPlayVideo.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Sends the user to login unless loginInfo exists with a user_id of 0 or more. joinType is 0
     * with no items and no packages, 1 whenever prod items exist (packages or not), and 2 with
     * packages only. For example, 0 items and 3 packages give 2. A null info does nothing.
     */
    final void join(final Product_Info info) {
        if (KApplication.loginInfo != null && KApplication.loginInfo.getUser_id() >= 0) {
            if (info != null) {
                int joinType = 1;
                if (info.getProd_items().size() == 0 && info.getPackage_Items().size() == 0)
                    joinType = 0;
                else {
                    if (info.getProd_items().size() > 0) {
                        joinType = 1;
                    } else {
                        joinType = 2;
                    }
                }
                To_Join_Activity.actionStart(To_Video_Activity.this, info, totalPrice, joinType);
            }
        } else {
            User_FastLogin_Activity.actionStart(To_Video_Activity.this, 1);
        }
    }

    /**
     * Fills every header and footer part from one product reply. It also rebinds the click
     * handlers to this info, so each reload replaces the handlers left by the previous reply.
     */
    private void setProductData(final Activity activity, final Product_Info info) {
        llHeaderDes.setVisibility(View.VISIBLE);
        tvTitle.setText(info.getBrief_name());
        tv_shop_name.setText(info.getShop_name());
        tv_product_name.setText(info.getProduct_name());
        tv_shop_address.setText(info.getAddress_detail());
        phoneNum = info.getContact_phone();
        product_name=info.getProduct_name();
        shop_name=info.getShop_name();
        share_url=info.getShare_url_new();
        // The praise icon's selected state mirrors is_praised == 1; praiseVideo and the play
        // button later read and update the same state.
        ivGood.setSelected(info.getIs_praised() == 1 ? true : false);
        description = info.getDescription();

        // Text is centered only when the centering flags equal 1; any other value leaves the
        // layout's gravity as it was.
        if (info.getDescription_center() == 1) {
            tv_workday.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        if (info.getName_center() == 1) {
            tv_product_name.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        tvVideoDes.setText(info.getPromotion());
        // The whole product object travels to the map screen as an extra under the
        // "To_Map_Activity" key.
        iv_shop_address.setOnClickListener(new View.OnClickListener() {//地址详情点击调整
            @Override
            public void onClick(View v) {
                if (info != null) {
                    Intent intent = new Intent(activity, To_Map_Activity.class);
                    intent.putExtra("To_Map_Activity", info);
                    startActivity(intent);
                }
            }
        });
		
        tv_workday.setText(info.getDescription());
        Glide.with(this).load(info.getPortrait()).transform(new GlideCircleTransform(this)).error(R.drawable.ico_head).fallback(R.drawable.ico_head).placeholder(R.drawable.ico_head).into(ivUserLogo);
        if (activity != null) {
            initPraiseAndGoData(info);
            initAskAndCommentData(info);
            buy_able = info.getBuy_able();
            if (buy_able != 0) {
                rlFoot.setVisibility(View.VISIBLE);
            } else {
                rlFoot.setVisibility(View.GONE);
            }

            if (info.getHas_bright() == 1) {
                txt_check_detail.setVisibility(View.VISIBLE);
            } else {
                txt_check_detail.setVisibility(View.GONE);
            }

            // Order matters: the child items run first and the combos second. When both lists are
            // non-empty, the combo adapter replaces the recommend adapter on lvRecommend and the
            // combo sum replaces totalPrice. For example, a first item at 20.0 and combos of
            // 2×15.0 plus 1×10.0 end with totalPrice 40.0.
            initChildProData(info);
            initComboProData(info);
            // Video products try the video snapshot first and fall back to the scene image;
            // picture products pass no video address, so loadImage uses the scene image.
            if(type==1){//视频
                loadImage(info.getVideo_url_image(), info
                        .getScene_image_new(), R.drawable.bg_video_default);
            }else{//静态产品
                loadImage(null, info
                        .getScene_image_new(), R.drawable.shape_background_1_1);
            }
            ArrayList<LightDetail_Info> detail_Images = info.getDetail_Images();
            // The list is replaced only when the reply carries images; an empty or missing image
            // list keeps whatever the list showed before.
            if (info.getDetail_Images() != null && info.getDetail_Images().size() != 0) {
                list.clear();
                list.addAll(detail_Images);
            }
            // The first reply creates and attaches the adapter; later replies only notify it,
            // because the list object is shared.
            if (adapter == null) {
                adapter = new ProductDetail_Adapter(activity,list);
                plv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Replaces the activity-wide click listener set in initFooter, so the join button now
            // opens the join flow with this product and the current totalPrice.
            tv_product_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    join(info);
                }
            });
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the icon's current selection back into info, so the player screen
                    // gets any praise toggled since the product loaded.
                    info.setIs_praised(ivGood.isSelected()?1:0);
                    To_Play_Video_Activity.actionstart(context, info);
                }
            };
            tvPlay.setOnClickListener(onClickListener);
            ivPlayVideo.setOnClickListener(onClickListener);
            ivUserLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No user id means the avatar click does nothing.
                    if (info.getUser_id() != null)
                        User_Personal_Activity.actionStart(context, info.getUser_id());
                }
            });
            txt_rule.setText(info.getDiscount_description());
            // Discount type 0 hides the whole cheap-buy block. Type -1 shows it with the rule
            // hidden and the button labelled "买单". Any other value shows the rule text and the
            // label "优惠买单".
            if (info.getType() == 0) {
                rl_cheap_container.setVisibility(View.GONE);
            } else {
                rl_cheap_container.setVisibility(View.VISIBLE);
                if (info.getType() == -1) {
                    txt_rule.setVisibility(View.GONE);
                    txt_cheaper_buy.setText("买单");
                } else {
                    txt_rule.setVisibility(View.VISIBLE);
                    txt_cheaper_buy.setText("优惠买单");
                }
            }
        }
    }

    /**
     * EventBus subscriber registered by name in initBase, so its name and public access must stay
     * as they are. It adds the event's price as a delta, possibly negative, and formats the total
     * to one decimal: 12.0 plus 3.5 shows "¥15.5". The join button hides while the total is below
     * 0.01.
     */
    public void calculate_price(final Event_CalculatePrice event) {
        totalPrice += event.price;
        tvTotal.setText("¥" + new DecimalFormat("#####0.0").format(totalPrice));
        if (totalPrice < 0.01) {
            tv_product_join.setVisibility(View.GONE);
        } else {
            tv_product_join.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleMsg(Message msg) {

    }


    /**
     * Builds the two footer pages: the ask page at index 0 and the comment page at index 1. These
     * indices match rgFeedback's children and the setCurrentItem calls in initListener. Both
     * fragments share one argument Bundle, and every reload installs a fresh adapter.
     */
    public void initAskAndCommentData(final Product_Info info) {
        final ArrayList<Fragment> list = new ArrayList<>();
        Comment_ProDetail_Fragment askList2 = new Comment_ProDetail_Fragment();
        Ask_ProDetail_Fragment askList = new Ask_ProDetail_Fragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shop_id", shop_id);
        bundle.putLong("product_id", product_id);
        bundle.putString("shop_name", info.getShop_name());
        askList.setArguments(bundle);

        askList2.setArguments(bundle);

        list.add(askList);

        list.add(askList2);
        vp_Recovery_Adapter=new Vp_Recovery_Adapter(getSupportFragmentManager(),list);
        vpFooter.setAdapter(vp_Recovery_Adapter);


    }

    /**
     * Runs before the views are built: it sets the layout, subscribes the methods named
     * "calculate_price" and "praiseVideo", and reads the intent extras. Missing shop_id or
     * product_id become 0, which requestData treats as a missing product.
     */
    @Override
    protected void initBase() {
        setContentView(R.layout.activity_video);
        EventBus.getDefault().register(this, "calculate_price", Event_CalculatePrice.class);
        EventBus.getDefault().register(this, "praiseVideo", PraiseChange_Info.class);

        Intent intent = getIntent();
        type=intent.getIntExtra("type", 0);
        shop_id = intent.getLongExtra("shop_id", 0);
        product_id = intent.getLongExtra("product_id", 0);

        httpRequestUtils = new HttpRequestUtils(this);
        // The handler is what requestData and the praise request report back to, so it must exist
        // before initData runs.
        handler = new MyHandler(this);

    }

    /**
     * With items present, the first item is preselected with count 1, its price becomes the total,
     * and it is the only entry left in the application-wide childProList. Without items the total
     * is hidden but the join button stays visible.
     */
    public void initChildProData(Product_Info info) {
        if (info.getProd_items() != null && info.getProd_items().size() > 0) {
            tvTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("¥" + info.getProd_items().get(0).getPrice());
            ArrayList<RecommendPro> recommendProList = info.getProd_items();
            llRecommend.setVisibility(View.VISIBLE);
            info.getProd_items().get(0).setCount(1);
            totalPrice = info.getProd_items().get(0).getPrice();
            // childProList is shared across the app, so it is cleared first to drop picks left by
            // another product page.
            KApplication.childProList.clear();
            KApplication.childProList.add(info.getProd_items().get(0));
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendAdapter(this, recommendProList);
                lvRecommend.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.update(recommendProList);
            }
            tv_product_join.setVisibility(View.VISIBLE);
        } else {
            tvTotal.setVisibility(View.GONE);
            tv_product_join.setVisibility(View.VISIBLE);
            tv_product_join.setBackgroundColor(0);
        }
    }

    /**
     * Unlike initChildProData, this reads the package list's size without a null check. Each combo
     * adds price times quantity to the total and appends one name/quantity row; the buy button
     * then shows the total formatted by MyUtil. An empty list leaves totalPrice and the button
     * text untouched.
     */
    public void initComboProData(Product_Info info) {
        ArrayList<ComboOfProd_Info> comboProdList = info.getPackage_Items();
        if (comboProdList.size() > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            ll_combo_container.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
            KApplication.comboProList.clear();
            KApplication.comboProList.addAll(comboProdList);
            if (comboProd_Adapter == null) {
                comboProd_Adapter = new ComboOfProd_Adapter(this, comboProdList);
                lvRecommend.setAdapter(comboProd_Adapter);
            } else {
                comboProd_Adapter.update(comboProdList);
            }
            // Clearing first keeps a reload from stacking a second copy of the intro rows.
            ll_combo_prod_container.removeAllViews();
            LayoutInflater inflater = getLayoutInflater();
            double price = 0;
            for (ComboOfProd_Info c : comboProdList) {
                price += c.getProduct_price() * c.getQuantity();
                View view = inflater.inflate(R.layout.layout_combo_intro, null);
                View pro = view.findViewById(R.id.txt_pro_name);
                View num = view.findViewById(R.id.txt_pro_num);
                ((TextView) pro).setText(c.getProduct_name());
                ((TextView) num).setText(c.getQuantity() + "份");
                // Inserting at the current child count appends, so rows keep the package list's
                // order.
                ll_combo_prod_container.addView(view, ll_combo_prod_container.getChildCount());
            }
            totalPrice = price;


            tv_product_join.setVisibility(View.VISIBLE);
            txt_buy.setText("¥" + MyUtil.getFormatDoubleString(totalPrice) + " 购买");
        }
    }

    @Override
    protected void initData() {
		// The image list must exist before requestData, since the reply's handler fills it.
		list = new ArrayList<>();
        httpRequestUtils = new HttpRequestUtils(this);

        requestData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {
        // The first time a fragment is picked it is added to the container; after that it is only
        // shown, while the previous fragment is hidden. Either way the fragments keep their state
        // instead of being rebuilt.
        rgWant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment nextFrag;
                switch (checkedId) {
                    case R.id.rb_pro_like:
                        nextFrag = praiseList;
                        break;
                    case R.id.rb_pro_go:
                        nextFrag = goList;
                        break;
                    default:
                        nextFrag = praiseList;

                }
				/* 重点：
				 * 如果没被加入过,就选择add
				 * 加入过就要隐藏当前frag,显示下一个frag
				 */
                if (!nextFrag.isAdded()) {
                    transaction
                            .hide(mCurrentFrag)
                            .add(R.id.vp_prodetail_want, nextFrag)
                            .commit();
                } else {
                    transaction
                            .hide(mCurrentFrag)
                            .show(nextFrag)
                            .commit();
                }
                // Recorded so the next switch knows which fragment to hide.
                mCurrentFrag = nextFrag;
            }
        });

        vpFooter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Sets a weight of position plus offset on a zero-width spacer, so the spacer
                // grows as the pager moves. For example, halfway from page 0 to page 1 gives a
                // weight of 0.5.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, position + positionOffset);
                vBlock.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int arg0) {

                ((RadioButton) rgFeedback.getChildAt(arg0)).setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        rgFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pro_ask:
                        vpFooter.setCurrentItem(0);
                        break;
                    case R.id.rb_pro_comment:
                        vpFooter.setCurrentItem(1);
                        break;
                    default:
                        break;
                }

            }
        });
        //监听listView滚动隐藏或显示底部栏
        plv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
               
                // The bottom bar hides only while the list is moving and neither the first nor the
                // last row is visible. When scrolling stops, or either end is reached, it returns,
                // but only if buy_able is 1.
                if (scrollState!=SCROLL_STATE_IDLE&&view.getLastVisiblePosition() != view.getCount() - 1&&view.getFirstVisiblePosition()!=0) {
                    rlFoot.setVisibility(View.GONE);
                } else {
                    if (buy_able == 1)
                        rlFoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               // Fades the title background by how far the description block sits below the title
               // bar, relative to the snapshot height. For example, a gap of 300 px over a 600 px
               // snapshot gives alpha 0.5, so the background shows at 0.5. A gap of zero or less
               // makes it fully opaque and shows the play shortcut. Returning early while the
               // snapshot height is 0 avoids dividing by zero before layout.
               if(type==1){//视频才有下拉效果
                   int screenHeight = ivScreen.getHeight();
                   if (screenHeight == 0)
                       return;
                   int[] desLocation = new int[2];
                   flHeaderDes.getLocationOnScreen(desLocation);
                   int[] mainLocation = new int[2];
                   flMainTitle.getLocationOnScreen(mainLocation);
                   if (desLocation[1] - mainLocation[1] <= 0) {
                       titleBG.setAlpha(1);
                       tvPlay.setVisibility(View.VISIBLE);
                   } else {
                       float alpha = (float) (desLocation[1] - mainLocation[1]) / screenHeight;
                       titleBG.setAlpha(1-alpha);
                       tvPlay.setVisibility(View.GONE);
                   }
               }

            }
        });

    }

    /**
     * The counts come from the sizes of the portrait lists, and the labels come from SPUtil with
     * built-in defaults. Both fragments get the whole product, and the ID argument 0 or 1 tells
     * them which list to show. replace drops any fragments already in the container from an
     * earlier load, shows praiseList, and resets mCurrentFrag; goList is only added on the first
     * switch.
     */
    public void initPraiseAndGoData(final Product_Info info) {
        rbLike.setText(info.getPraise_user().size() + "人"
                + SPUtil.getInstance(context).getString("PeopleLike", "喜欢"));
        rbGo.setText(info.getAlready_go_user().size() + "人"
                + SPUtil.getInstance(context).getString("PeopleAlreadyGo", "去过"));


        praiseList = new Pro_Portrait_Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", info);
        bundle1.putInt("ID", 0);
        praiseList.setArguments(bundle1);

        goList = new Pro_Portrait_Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("data", info);
        bundle2.putInt("ID", 1);
        goList.setArguments(bundle2);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vp_prodetail_want, praiseList)
                .commit();
        mCurrentFrag = praiseList;

    }

    /**
     * Reads type, so initBase must have taken it from the intent first. The list header and footer
     * are attached here, before setProductData sets the list adapter.
     */
    @Override
    protected void initView() {
        plv = (PullToRefreshListView) findViewById(R.id.lv);
        plv.setMode(PullToRefreshBase.Mode.DISABLED);
        plv.getRefreshableView().addHeaderView(initHeader());
        plv.getRefreshableView().addFooterView(initFooter());
        tv_product_join = (LinearLayout) findViewById(R.id.tv_product_join);
        txt_buy = (TextView) findViewById(R.id.txt_buy);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_video_back_main);
        ivBack.setOnClickListener(this);
        tvTotal = (TextView) findViewById(R.id.tv_product_totalprice);
        ImageView ivShare = (ImageView) findViewById(R.id.iv_video_des_share);
        ivShare.setOnClickListener(this);
        flMainTitle= (FrameLayout) findViewById(R.id.fl_header_main);
        ivGood = (ImageView) findViewById(R.id.iv_video_good);
        rlFoot = findViewById(R.id.rl);
        ivGood.setOnClickListener(this);
        vPlay = findViewById(R.id.tv_video_play);

        View ivTitle= findViewById(R.id.iv_pro_title);
        tvTitle= (TextView) findViewById(R.id.tv_pic_title);

        titleBG=findViewById(R.id.iv_video_bg);
        View rlVideo=findViewById(R.id.rl_video);//视屏容器
        // Video products start with a fully transparent title background that the scroll listener
        // fades in. Picture products instead pad the content 50dp down below a plain,
        // always-visible title.
        if(type==1){//视频
            ivTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivGood.setImageResource(R.drawable.selector_good_with_shadow);
            ivShare.setImageResource(R.drawable.icon_share_with_shadow);

            ivBack.setImageResource(R.drawable.video_back);
            titleBG.setVisibility(View.VISIBLE);
            titleBG.setAlpha(0);
        }else{//图片
            rlVideo.setPadding(0,MyUtil.dip2px(this,50),0,0);
            ivGood.setImageResource(R.drawable.selector_good_black_red_normal);
            ivBack.setImageResource(R.drawable.ico_return_black);
            int padding = MyUtil.dip2px(this, 5);
            ivBack.setPadding(0,padding , padding*3,padding);
            ivShare.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_share));
            tvTitle.setVisibility(View.VISIBLE);


        }


    }

    //glide加载视频截屏
    public void loadImage(String videoUrl, String imageUrl, int resourceId) {
        if (TextUtils.isEmpty(videoUrl))
            Glide.with(this).load(imageUrl).error(resourceId).fallback(resourceId).placeholder(resourceId).into(ivScreen);
        else
            Glide.with(this).load(videoUrl).error(resourceId).fallback(resourceId).placeholder(resourceId).into(ivScreen);
    }

    @Override
    public void onClick(View v) {
        // Every click that needs a user checks loginInfo first, and any screen opened here gets
        // the shop_id or product_id read from the intent.
        switch (v.getId()) {

            case R.id.iv_title_back:
                finish();
                break;
            case R.id.txt_cheaper_buy:
                // The cheap-buy route only requires a loginInfo object, while the praise route
                // below also requires a user_id of 0 or more.
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(this, 1);
                } else {
                    To_CheapBuy_Activity.actionstart(this, new Long(shop_id));
                }
                break;
            case R.id.tv_shop_name:
                To_ShopDetail_Activity.actionStart(To_Video_Activity.this, shop_id);
                break;
            case R.id.iv_video_back_main:
                finish();
                break;
            case R.id.iv_video_good:
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(To_Video_Activity.this, 1);
                } else {
                    // The reply comes back to MyHandler, which updates the icon and the like count
                    // through praiseVideo.
                    httpRequestUtils.requestProdpraise(handler, shop_id, product_id);

                }
                break;
            case R.id.iv_video_des_share:
                // The share title is built as "product_name(shop_name)"; before the detail loads,
                // all these fields are still null.
                SimpleDialog.getInstance().showShareDialog(context,share_url,shareBitmapUrl,product_name+"("+shop_name+")",description);
                break;
            case R.id.iv_shop_telephone:
                SimpleDialog.getInstance().showPhoneDialog(this, "确定拨打此电话吗？", phoneNum, true);
                break;
            case R.id.txt_check_detail:
                Intent intent = new Intent(this, To_LightDetail_Activity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels every queued request tagged with this activity and unregisters from EventBus, so
        // no reply or event reaches views that are being torn down.
        RequestQueue request = httpRequestUtils.getTransferData_Get();
        if (request != null) {
            LogTM.I("取消请求队列");
            request.cancelAll(this);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The like count is recounted from the returned portraits, not from the earlier product data.
     * praiseList is updated only once initPraiseAndGoData has created it.
     */
    public void praiseVideo(PraiseChange_Info praiseChange_info) {
        if (praiseChange_info != null) {
            ivGood.setSelected(praiseChange_info.getIs_praised() == 1 ? true : false);
            if (praiseList != null)
                praiseList.setData(praiseChange_info.getUser_portraits());
            rbLike.setText(praiseChange_info.getUser_portraits().size() + "人"
                    + SPUtil.getInstance(context).getString("PeopleLike", "喜欢"));
        }
    }

    //通过商品id请求数据
    public void requestData() {
        // A 0 id means the extra was missing in initBase, so the screen shows a message and closes
        // without any request. Otherwise the detail reply is delivered to the handler and handled
        // in MyHandler's product-detail case.
        if (shop_id==0||product_id==0) {
            MessageShow("该商品不存在!");
            finish();
        } else
            httpRequestUtils.requestShopProductdetail(handler, 1, shop_id, product_id, null, false);


    }

}
