/*
 * Shows one activity's promotion page: a header with image, title, description and theme text
 * above a pull-to-refresh list of its products, plus share actions. initData reads active_id from
 * the launching intent, and getData fires two requests whose replies come back to handleMsg
 * through the shared handler: what 0 carries the activity object and what 1 the product array.
 * setData fills the header from that Active and starts loading the share bitmap, while product
 * rows are copied into proList, which the adapter reads. Share choices arrive as what 3 to 7 and
 * read fields of active, so they are ignored until the activity reply has been parsed.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qqconnect.sample.common.BaseUiListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.PromotionDetailAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveProduct;
import com.peldevio.user.model.MyEvent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_Active_Three extends BaseActivity {
    protected static final String TAG = To_Active_Three.class.getSimpleName();
    /**
     * Pull-to-refresh wrapper; the inner ListView that carries the header view is reached through
     * getRefreshableView.
     */
    private PullToRefreshListView lv;
    private View headerView;

    /**
     * Backing list handed to the adapter by reference; each list reply clears and refills it in
     * place so the same adapter only needs to be notified.
     */
    ArrayList<ActiveProduct> proList;
    private PromotionDetailAdapter promotionAdapter;

    private TextView tvTitle;
    private TextView tvDescription;
    private TextView themeDes;
    ImageView ivHeader;
    Context ctx;
    private View ivFinish, ivShare;
    /**
     * Id of the activity to show, read from the extra named active_id; it is -1 when the launching
     * intent has no such extra.
     */
    private long active_id;
    private double geoLat;
    private double geoLng;
    int page = 1;

    private HttpRequestUtils httpRequestUtils;

    private Active active;

    /**
     * Starts this screen for the given activity id; the id travels as a long extra under
     * active_id, which initData reads back.
     */
    public static void actionStart(Context context, long active_id) {
        Intent intent = new Intent(context, To_Active_Three.class);
        intent.putExtra("active_id", active_id);
        context.startActivity(intent);
    }

    /**
     * Issues the activity-detail and product-list requests together; both reply through handler,
     * so a pull-down refresh reloads header and list at once.
     */
    final void getData() {
        httpRequestUtils.requestActiveInfo(handler, active_id);
        httpRequestUtils.requestProList3(handler, active_id);
    }

    private String shareUrl;
    /**
     * Filled asynchronously by getShareLogo; until Glide delivers the image it is still null when
     * a share message is handled.
     */
    Bitmap shareBitmap;

    /**
     * Loads the activity's small share image as a Bitmap and keeps it in shareBitmap; called from
     * setData, so active is already set when it runs.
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
        // Cases 3 to 7 read title, content or image from active, so a share choice made before the
        // activity reply is parsed is dropped rather than dereferencing null.
        if (msg.what >= 3 && msg.what <= 7 && active == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    DataManager<Active> dataManager = new DataManager<>(Active.class);
                    // Both replies end the refresh spinner, so it stops as soon as either one
                    // arrives.
                    lv.onRefreshComplete();
                    active = dataManager.load_Obj(msg.obj.toString());
                    setData();
                }
                break;
            case 1:
                if (msg.obj != null) {
                    DataManager<ActiveProduct> dataManager = new DataManager<>(ActiveProduct.class);
                    List<ActiveProduct> activeProducts = dataManager.load_Arr(msg.obj.toString());
                    lv.onRefreshComplete();

                    // Clearing happens before the null check, so a reply that parses to null
                    // empties the list instead of keeping the old rows.
                    proList.clear();
                    if (activeProducts != null) {
                        proList.addAll(activeProducts);
                    }
                    // The adapter is created on the first list reply only; later replies reuse it
                    // with notifyDataSetChanged because proList is the same object it already
                    // holds.
                    if (promotionAdapter == null) {
                        promotionAdapter = new PromotionDetailAdapter(ctx, proList);
                        lv.setAdapter(promotionAdapter);
                    } else {
                        promotionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Cases 3 and 4 share the page as a web link; they differ in the final flag and in
            // case 4 passing no description text.
            case 3:
                ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), active.getContent(), false);
                break;
            case 4:
                ShareLoginUtils.shareWeb(ctx, shareUrl, shareBitmap, active.getTitle(), null, true);
                break;
            case 5:// 新浪微博
                ShareLoginUtils.weiboMessage(this, active.getContent(), shareBitmap, shareUrl, 1, "MY DREAM",
                        active.getTitle(), shareBitmap);
                break;
            // Cases 6 and 7 both share to QQ with the image URL rather than the bitmap; 6 passes
            // true with an empty success callback, 7 passes false with a listener that only logs
            // cancel, completion and error.
            case 6:
                ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), shareUrl,
                        active.getShare_small_image(), new BaseUiListener() {

                            @Override
                            public void success(Object o) {

                            }
                        }, true);
                break;
            case 7:
                ShareLoginUtils.shareToQQ(this, active.getTitle(), active.getContent(), shareUrl,
                        active.getShare_small_image(), new IUiListener() {

                            @Override
                            public void onCancel() {
                                LogTM.I("取消了");
                            }

                            @Override
                            public void onComplete(Object response) {
                                LogTM.I("分享错成功");
                            }

                            @Override
                            public void onError(UiError uiError) {
                                LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorDetail + "--" + uiError.errorMessage);
                            }
                        }, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.listview_pulltorefresh);
        ctx = this;
        // Registering lets onEventMainThread receive MyEvent posts from elsewhere in the app.
        EventBus.getDefault().register(this);
        // handler is created here because getData and the share dialog both post through it.
        handler = new MyHandler(this);

        /** 网络请求工具类初始化 */
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    @Override
    protected void initData() {
        active_id = getIntent().getLongExtra("active_id", -1);
        getData();
    }

    @Override
    protected void initEvent() {
        showLeft(1).setImageResource(R.drawable.icon_back_active);
        showOther(R.drawable.icon_share_active);
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        setCallBack_Other(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passes handler to the share dialog; handleMsg treats what 3 to 7 as the share
                // channels.
                SimpleDialog.getInstance().showShareDialog(ctx, handler);

            }
        });

        ivFinish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions count two rows ahead of the first product, so position - 2 is
                // the index into proList; a tap on position 2 opens proList.get(0).
                To_Video_Activity.actionStart(ctx, proList.get(position - 2).getShop_id(), proList.get(position - 2)
                        .getProduct_id(), proList.get(position - 2).getHas_video());
            }
        });

        lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            // Pull-down resets page to 1 and re-requests both the activity and its products.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                page = 1;
                // 进行请求

                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
            }
        });

        lv.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fades vColor in as the header scrolls up: the header's on-screen top y is
                // negated to get how far it has moved above the screen edge. With a height of 400
                // and a top at -100 the alpha is 0.25; once more than 400 px are above the edge,
                // the bar is fully opaque and the page title is shown.
                int[] position = new int[2];
                ivHeader.getLocationOnScreen(position);
                if (-position[1] > ivHeader.getHeight()) {
                    vColor.setAlpha(1);
                    if (tvTitleRoot != null) {
                        tvTitleRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    vColor.setAlpha((float) -position[1] / (float) ivHeader.getHeight());
                    if (tvTitleRoot != null) {
                        tvTitleRoot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) findViewById(R.id.lv);

        // Inflated without a parent and added as a non-selectable header, so taps on it are not
        // item clicks and product rows start after it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_promotion, null, false);
        ivHeader = (ImageView) headerView.findViewById(R.id.iv_header_promoiton);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_header_promotion);
        tvDescription = (TextView) headerView.findViewById(R.id.tv_header_description);
        themeDes = (TextView) headerView.findViewById(R.id.tv_header_time);

        lv.getRefreshableView().addHeaderView(headerView, null, false);

        proList = new ArrayList<>();
        ivFinish = findViewById(R.id.iv_finish);
        ivShare = findViewById(R.id.iv_share);
        // vColor starts transparent; onScroll raises its alpha as the header leaves the screen.
        vColor = findViewById(R.id.v_color);
        vColor.setAlpha(0);

    }

    /**
     * EventBus delivers this on the main thread; eventType 1 refetches only the product list and
     * leaves the header as is, and other types are ignored.
     */
    public void onEventMainThread(MyEvent e) {
        switch (e.eventType) {
            case 1:
                httpRequestUtils.requestProList3(handler, active_id);
                break;

        }
    }

    View vColor;
    TextView tvTitleRoot;

    /**
     * Runs after each activity reply: fills the header from active, sizes ivHeader from the
     * reported image width and height through ImageTools, and starts the share-bitmap load.
     */
    protected void setData() {
        Glide.with(this).load(active.getImage_url()).fallback(R.drawable.shape_background)
                .error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(this, ivHeader, 0, 1, active.getImg_width(),
                        active.getImg_height()));
        tvTitle.setText(active.getTitle());
        tvDescription.setText(active.getContent());
        themeDes.setText(active.getTheme_description());
        getShareLogo();
        shareUrl = active.getShare_url();
        // The title-bar text stays hidden until onScroll finds the header scrolled off screen.
        tvTitleRoot = SetTitle(active.getTitle());
        tvTitleRoot.setVisibility(View.INVISIBLE);

    }
}
