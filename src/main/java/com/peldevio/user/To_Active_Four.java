/*
 * Shows one activity's detail page as a pull-to-refresh list. A header shows the activity's
 * banner, title and text, the main rows show its products, and a footer holds a second product
 * list and a list of recommended subjects. getData fires four requests that all reply to the same
 * handler. handleMsg parses each reply by its message code into the matching list or into active,
 * and refreshes that part of the screen. The share codes 3 to 7 read active, so they only work
 * after the detail reply has arrived. A scroll listener fades in the title bar as the banner
 * scrolls away.
 */
package com.peldevio.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qqconnect.sample.common.BaseUiListener;
import com.peldevio.user.adapter.Active4_Product_Adapter;
import com.peldevio.user.adapter.ActiveImageDetailAdapter;
import com.peldevio.user.adapter.Recommend_Subjects_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveProduct;
import com.peldevio.user.model.RecyclePic;
import com.peldevio.user.view.MyListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class To_Active_Four extends BaseActivity {

    protected static final String TAG = To_Active_Four.class.getSimpleName();

    private PullToRefreshListView lv;

    private HttpRequestUtils httpRequestUtils;

    private View headerView;

    /**
     * Read from the launching intent in initData, and sent with each of the four requests in
     * getData.
     */
    private long active_id;
    /**
     * Stays null until message code 0 is parsed, and handleMsg drops share codes 3 to 7 while it
     * is null.
     */
    private Active active;
    // 推荐主题
    private static final int RECOMMEND_SUBJECT = 8888888;
    /**
     * Holds the banner image, and its on-screen position drives the title-bar fade in the scroll
     * listener.
     */
    ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvThemeDes;
    private LinearLayout ll_content;

    /**
     * Taken from active in setData and passed to every share call.
     */
    private String shareUrl;
    private View ivFinish;
    /**
     * Filled asynchronously by getShareLogo, so a share made before the image arrives passes null.
     */
    Bitmap shareBitmap;
    private View ivShare;
    private View ll_description_container;
    private ActiveImageDetailAdapter activeDetailAdapter;
    /**
     * Backs the main list's rows (code 2); the same instance is kept and refilled so its adapter
     * sees the changes.
     */
    ArrayList<ActiveProduct> proList;
    /**
     * 预览栏目
     */
    private Recommend_Subjects_Adapter subjectAdapter;
    private List<RecyclePic> subjects;
    /**
     * 参与商品
     */
    private Active4_Product_Adapter product_adapter;
    private MyListView mlv_classify;
    private MyListView mlv_product;
    Context ctx;
    /**
     * Title view returned by SetTitle in setData; null until then, hence the null checks in the
     * scroll listener.
     */
    TextView tvTitleRoot;
    /**
     * Title-bar background, made transparent in initView and made more opaque by the scroll
     * listener.
     */
    View vColor;

    private static final int LOADING_THREADS = 4;
    private static ExecutorService threadPool = Executors.newFixedThreadPool(
            LOADING_THREADS);

    private double geoLng;

    private double geoLat;
    private LinearLayout ll_product_title;
    private LinearLayout ll_subject_title;
    /**
     * Backs the footer's product list (code 1), kept as one instance for the same reason as
     * proList.
     */
    ArrayList<ActiveProduct> activeProduct;

    /**
     * Entry point: stores the id under the key "active_id", which initData reads back.
     */
    public static void actionStart(Context context, long active_id) {
        Intent intent = new Intent(context, To_Active_Four.class);
        intent.putExtra("active_id", active_id);
        context.startActivity(intent);
    }

    /**
     * Paging counter, set back to 1 on pull-down and raised by one on pull-up.
     */
    int page = 1;

    /**
     * Creates the handler before any request is made, because getData passes it to every request.
     */
    @Override
    protected void initBase() {
        setContentView(R.layout.listview_pulltorefresh);
        ctx = this;
        handler = new MyHandler(this);
        httpRequestUtils = new HttpRequestUtils(ctx);
    }


    @Override
    protected void initData() {
        // Falls back to -1 when the intent has no "active_id" extra, and that value is still sent
        // with the requests.
        active_id = getIntent().getLongExtra("active_id", -1);
        getData();
    }

    /**
     * Each reply reaches handleMsg on its own. Cases 1, 2 and the subject case do not need active,
     * so they can arrive before the detail reply.
     */
    final void getData() {
        // 请求活动详情
        httpRequestUtils.requestActiveInfo(handler, active_id);
        //2列表活动详情
        httpRequestUtils.requestActiveImageDetail(handler, active_id);
        //3参与商品
        httpRequestUtils.requestProList1(handler, active_id);
        //4栏目列表
        httpRequestUtils.requestActiveRecommendSubject(handler,
                active_id, 1, 1000, RECOMMEND_SUBJECT);
    }

    /**
     * Sets white return and share icons on the base title bar.
     */
    @Override
    protected void initEvent() {
        showLeft(1).setImageResource(R.drawable.ico_return_white);
        showOther(R.drawable.ico_share_white);
    }

    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 分享
        setCallBack_Other(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });

        // The header has its own close and share buttons that do the same as the title-bar ones.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position counts the list's header rows, so subtracting 2 assumes two rows
                // come before the first product. For example, position 2 maps to proList index 0.
                ActiveProduct activeProduct = proList.get(position - 2);
                // A row without a shop id or product id does not open the video screen.
                if (activeProduct.getProduct_id() != null && activeProduct.getShop_id() != null) {
                    To_Video_Activity.actionStart(ctx, activeProduct.getShop_id(), activeProduct
                            .getProduct_id(), activeProduct.getHas_video());
                }
            }
        });

        lv.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging and reissues all four requests. Each reply then calls
                // onRefreshComplete (codes 0 to 2).
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page += 1;
            }
        });


        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // location[1] is the banner's top edge on screen, and it goes negative once the
                // banner scrolls above the screen.
                int[] location = new int[2];
                ivHeader.getLocationOnScreen(location);
                // Fade distance is the banner height less 70dp. For example, with a 600px banner
                // and 70dp = 210px at density 3, height is 390.
                int height = ivHeader.getHeight() - MyUtil.dip2px(context, 70);

                // Past that distance the bar is fully opaque and the title is shown. Otherwise the
                // alpha is a proportion, so scrolling 195px of 390 gives 0.5.
                if (-location[1] > height) {
                    vColor.setAlpha(1);
                    if (tvTitleRoot != null) {
                        tvTitleRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    vColor.setAlpha(-location[1] / (float) height);
                    if (tvTitleRoot != null) {
                        tvTitleRoot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The footer's inner list has no header rows, so its position indexes activeProduct
        // directly.
        mlv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                To_Video_Activity.actionStart(context
                        , activeProduct.get(position).getShop_id()
                        , activeProduct.get(position).getProduct_id()
                        , activeProduct.get(position).getHas_video());
            }

        });

    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        lv = (PullToRefreshListView) findViewById(R.id.lv);

        // 头部
        headerView = LayoutInflater.from(this).inflate(R.layout
                .header_active_image_detail, null, false);

        ivFinish = headerView.findViewById(R.id.iv_finish);
        ivShare = headerView.findViewById(R.id.iv_share);
        ll_description_container = headerView.findViewById(R.id.ll_description_container);
        ivHeader = (ImageView) headerView.findViewById(R.id.iv_header_promoiton);

        tvTitle = (TextView) headerView.findViewById(R.id.tv_header_promotion);
        tvDescription = (TextView) headerView.findViewById(R.id.tv_header_description);
        tvThemeDes = (TextView) headerView.findViewById(R.id.tv_header_time);
        ll_content = (LinearLayout) headerView.findViewById(R.id.ll_content);

        // Header and footer are added here, before handleMsg sets any adapter, which older
        // ListView versions require.
        lv.getRefreshableView().addHeaderView(headerView, null, false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_active_image_detail,
                null, false);
        mlv_product = (MyListView) footerView.findViewById(R.id.mlv_product);
        ll_product_title = (LinearLayout) footerView.findViewById(R.id.ll_product_title);
        activeProduct = new ArrayList<>();
        mlv_classify = (MyListView) footerView.findViewById(R.id.mlv_classify);
        ll_subject_title = (LinearLayout) footerView.findViewById(R.id.ll_subject_title);

        lv.getRefreshableView().addFooterView(footerView, null, false);

        // Created once here and only cleared and refilled afterwards, so the adapter built in
        // handleMsg keeps a valid list.
        proList = new ArrayList<>();
        vColor = findViewById(R.id.v_color);
        vColor.setAlpha(0);
    }

    /**
     * Applies the parsed active to the header, and must run only after case 0 has assigned active.
     */
    protected void setData() {
        int is_center = active.getIs_center();
        int font_size = active.getFont_size();
        int title_font_size = active.getTitle_font_size();
        String font_color = active.getFont_color();
        String title_font_color = active.getTitle_font_color();
        // ImageTools adjusts the banner view to the image's width and height before Glide loads
        // into it. shape_background covers loading, error and null URLs.
        Glide.with(this)
                .load(active.getImage_url())
                .placeholder(R.drawable.shape_background)
                .error(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(this, ivHeader, 0, 1, active
                        .getImg_width(), active.getImg_height()));

        tvTitle.setText(active.getTitle());
        // is_center equal to 1 centres the title, and any other value aligns it left.
        if (is_center == 1) {
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvTitle.setGravity(Gravity.LEFT);
        }
        // Title size codes 1, 2 and 3 map to 14, 16 and 18 sp, and any other code gives 16.
        switch (font_size) {
            case 1:
                tvTitle.setTextSize(14);
                break;
            case 2:
                tvTitle.setTextSize(16);
                break;
            case 3:
                tvTitle.setTextSize(18);
                break;
            default:
                tvTitle.setTextSize(16);
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as a
        // non-empty value that is not a colour like "#FF0000".
        if (!TextUtils.isEmpty(title_font_color))
            tvTitle.setTextColor(Color.parseColor(title_font_color));

        tvDescription.setText(active.getContent());
        // The description size is chosen by title_font_size, and its colour below by font_color.
        // Codes 1, 2 and 3 give 11, 13 and 15 sp, and any other code gives 13.
        switch (title_font_size) {
            case 1:
                tvDescription.setTextSize(11);
                break;
            case 2:
                tvDescription.setTextSize(13);
                break;
            case 3:
                tvDescription.setTextSize(15);
                break;
            default:
                tvDescription.setTextSize(13);
        }
        if (!TextUtils.isEmpty(font_color))
            tvDescription.setTextColor(Color.parseColor(font_color));
        tvThemeDes.setText(active.getTheme_description());
        // The text block shows only when is_showword is 1. The white background below applies only
        // when is_showbackground is 1.
        if (active.getIs_showword() == 1) {
            ll_description_container.setVisibility(View.VISIBLE);
        } else {
            ll_description_container.setVisibility(View.GONE);

        }
        if (active.getIs_showbackground() == 1) {
            ll_content.setBackgroundResource(R.drawable.bg_white);
        } else {
            ll_content.setBackgroundResource(R.color.bg_null);
        }
        // Starts the asynchronous load of the share thumbnail into shareBitmap.
        getShareLogo();
        shareUrl = active.getShare_url();
        // 标题
        tvTitleRoot = SetTitle(active.getTitle());
        tvTitleRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the share image as a Bitmap and stores it when ready. Until then shareBitmap keeps its
     * previous value, which is null on first load.
     */
    private void getShareLogo() {
        Glide.with(this).load(active.getShare_small_image()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = resource;
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        // Codes 3 to 7 read active's fields for sharing, so they are ignored until the detail
        // reply has set active.
        if (msg.what >= 3 && msg.what <= 7 && active == null) {
            return;
        }
        switch (msg.what) {
            // 活动详情
            case 0:
                lv.onRefreshComplete();
                // A later code 0 replaces active and reapplies the whole header through setData.
                active = new DataManager<>(Active.class).load_Obj(msg.obj.toString());
                setData();
                break;
            case 1:
                lv.onRefreshComplete();
                List<ActiveProduct> products = new DataManager<>(ActiveProduct.class).load_Arr(msg.obj.toString());
                // The list is cleared and refilled in place, so an existing adapter only needs
                // notifyDataSetChanged.
                activeProduct.clear();
                activeProduct.addAll(products);
                if (product_adapter == null) {
                    product_adapter = new Active4_Product_Adapter(ctx, activeProduct);
                    mlv_product.setAdapter(product_adapter);
                } else
                    product_adapter.notifyDataSetChanged();
                // The footer's product list and its title hide when the reply is empty and show
                // again when a later reply has items.
                if (products.size() == 0) {
                    mlv_product.setVisibility(View.GONE);
                    ll_product_title.setVisibility(View.GONE);
                } else {
                    mlv_product.setVisibility(View.VISIBLE);
                    ll_product_title.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                lv.onRefreshComplete();
                List<ActiveProduct> products2 = new DataManager<>(ActiveProduct.class).load_Arr(msg.obj.toString());
                proList.clear();
                proList.addAll(products2);
                LogTM.I("详情" + proList.toString());
                // The main list's adapter is created on the first code 2 reply, and later replies
                // only notify it.
                if (activeDetailAdapter == null) {
                    activeDetailAdapter = new ActiveImageDetailAdapter(ctx, proList);
                    lv.getRefreshableView().setAdapter(activeDetailAdapter);
                } else {
                    activeDetailAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Codes 3 and 4 both call shareWeb. Code 3 passes the content and false, and code
                // 4 passes null content and true.
                ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), active.getContent(), false);
                break;
            case 4:
                ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), null, true);
                break;
            case 5:
                // Sends content, thumbnail, URL and title through weiboMessage, passing
                // shareBitmap for both image arguments.
                ShareLoginUtils.weiboMessage(this,
                        active.getContent(),
                        shareBitmap,
                        shareUrl,
                        1,
                        "MY DREAM",
                        active.getTitle(),
                        shareBitmap);

                break;
            case 6:
                // Codes 6 and 7 both call shareToQQ. Code 6 passes true with a BaseUiListener
                // whose success does nothing, and code 7 passes false and only logs the outcome.
                ShareLoginUtils.shareToQQ(this, active.getTitle(),
                        active.getContent(),
                        shareUrl, active.getShare_small_image(),
                        new BaseUiListener() {
                            @Override
                            public void success(Object result) {

                            }
                        }, true);
                break;
            case 7:
                ShareLoginUtils.shareToQQ(this, active.getTitle(),
                        active.getContent(),
                        shareUrl, active.getShare_small_image(),
                        new IUiListener() {
                            @Override
                            public void onComplete(Object arg0) {
                                LogTM.I("分享错成功");
                            }

                            @Override
                            public void onCancel() {
                                LogTM.I("取消了");
                            }

                            @Override
                            public void onError(UiError error) {
                                LogTM.I("分享错误码" + error.errorCode + "--" + error.errorDetail + "--" + error.errorMessage);
                            }
                        }, false);
                break;
            case RECOMMEND_SUBJECT:
                // The subjects list is created on first use and then refilled in place, so the
                // adapter keeps one list.
                List<RecyclePic> loadedSubjects = new DataManager<>(RecyclePic.class).load_Arr(msg.obj.toString());
                if (subjects == null) {
                    subjects = new ArrayList<>();
                }
                subjects.clear();
                subjects.addAll(loadedSubjects);
                if (subjectAdapter == null) {
                    subjectAdapter = new Recommend_Subjects_Adapter(this, httpRequestUtils, subjects);
                    mlv_classify.setAdapter(subjectAdapter);
                } else {
                    subjectAdapter.notifyDataSetChanged();
                }
                // As with the footer products, an empty subject reply hides both the list and its
                // title.
                if (subjects.size() == 0) {
                    mlv_classify.setVisibility(View.GONE);
                    ll_subject_title.setVisibility(View.GONE);
                } else {
                    mlv_classify.setVisibility(View.VISIBLE);
                    ll_subject_title.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
