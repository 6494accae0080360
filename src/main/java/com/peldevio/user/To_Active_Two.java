/*
 * Shows one activity's combo page: a header with image, title, date range, theme text and content
 * above a pull-to-refresh list of combos, plus share actions. initData takes active_id from the
 * intent, and getData sends the activity-detail and combo-list requests, whose replies reach
 * handleMsg through handler as what 0 and what 1. What 0 parses the Active and setData fills the
 * header; what 1 refills comboList in place and ends the progress dialog and refresh. Share
 * choices arrive as what 3 to 7 and are ignored until active is set. Scrolling fades a color bar
 * in as the header leaves the screen.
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
import com.peldevio.user.adapter.PromotionComboAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.ActiveCombo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class To_Active_Two extends BaseActivity {
    protected static final String TAG = To_Active_Two.class.getSimpleName();
    private View headerView;

    private TextView tvThemeContent;
    private PullToRefreshListView lv;

    /**
     * Held by the adapter by reference, so replies refill it in place instead of replacing it.
     */
    ArrayList<ActiveCombo> comboList;
    private PromotionComboAdapter promotionAdapter;

    private TextView tvDate;
    private TextView tvTitle;
    private TextView themeDes;
    ImageView ivHeader;
    Context ctx;
    private View ivFinish, ivShare;
    /**
     * Id of the activity to show, read from the extra named active_id; it is -1 when the intent
     * has no such extra.
     */
    private long active_id;
    private double geoLat;
    private double geoLng;
    int page = 1;

    private HttpRequestUtils httpRequestUtils;
    private Active active;

    /**
     * Starts this screen for the given activity id, passed as a long extra under active_id for
     * initData to read.
     */
    public static void actionStart(Context context, long active_id) {
        Intent intent = new Intent(context, To_Active_Two.class);
        intent.putExtra("active_id", active_id);
        context.startActivity(intent);
    }

    /**
     * Sends the activity-detail and combo-list requests together; both reply through handler, so a
     * pull-down refresh reloads the header and the list.
     */
    final void getData() {
        httpRequestUtils.requestActiveInfo(handler, active_id);
        httpRequestUtils.requestProList2(handler, active_id);
    }

    private String shareUrl;
    /**
     * Set asynchronously by getShareLogo; a share handled before Glide finishes still sees null
     * here.
     */
    Bitmap shareBitmap;

    /**
     * Loads the activity's small share image as a Bitmap into shareBitmap; called from setData,
     * after active is set.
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
        // Share cases read title, content or image URL from active, so they are skipped until the
        // activity reply has been parsed.
        if (msg.what >= 3 && msg.what <= 7 && active == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // The refresh spinner is ended only by the list reply, not by this one.
                DataManager<Active> dataManager = new DataManager<>(Active.class);
                active = dataManager.load_Obj(msg.obj.toString());
                setData();
                break;
            case 1:
                DataManager<ActiveCombo> dataManager2 = new DataManager<>(ActiveCombo.class);
                List<ActiveCombo> activeCombos = dataManager2.load_Arr(msg.obj.toString());
                // A null parse keeps the previous list. The dialog dismissal and onRefreshComplete
                // run for every list response, so any response ends a refresh.
                if (activeCombos != null) {
                    comboList.clear();
                    comboList.addAll(activeCombos);

                    // The adapter is built on the first non-null reply; later ones reuse it and
                    // only notify it, since comboList is the same object it holds.
                    if (promotionAdapter == null) {
                        promotionAdapter = new PromotionComboAdapter(ctx, comboList);
                        lv.setAdapter(promotionAdapter);
                    } else {
                        promotionAdapter.notifyDataSetChanged();
                    }
                }
                RoundProcessDialog.dismissRoundProcessDialog();
                lv.onRefreshComplete();
                break;
            // Cases 3 and 4 share the page as a web link; case 4 passes no description text and
            // the opposite final flag.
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
            // Cases 6 and 7 both share to QQ using the image URL; 6 passes true with an empty
            // success callback, 7 passes false with a listener that only logs.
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
                // The title-bar share button and the header's share icon both open the same dialog
                // with handler, whose choices come back as what 3 to 7.
                SimpleDialog.getInstance().showShareDialog(ctx, handler);

            }
        });

        ivFinish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share icon lives inside the header here, so it scrolls away with the list.
        ivShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });

        lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Integer isVideo = 0;
                if (comboList.get(position - 2).getHas_video() != null) {
                    isVideo = comboList.get(position - 2).getHas_video();
                }
                // Adapter positions count two rows ahead of the first combo, so position - 2 is
                // the comboList index; position 3 opens comboList.get(1).
                To_Video_Activity.actionStart(context, comboList.get(position - 2).getShop_id(), comboList.get(
                        position - 2).getProduct_id(), comboList.get(position - 2).getHas_video());
            }
        });

        lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            // Pull-down resets page to 1 and re-requests both the activity and its combos.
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
                // The header's negated on-screen top y is how far it has scrolled above the screen
                // edge; divided by its height it gives the bar's alpha. A height of 300 and a top
                // at -150 give 0.5, and past -300 the bar is opaque and the title shows.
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
        // This header layout also holds the close and share icons, so ivFinish and ivShare are
        // looked up in it rather than in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_promotion_other, null, false);
        tvThemeContent = ((TextView) headerView.findViewById(R.id.tv_theme_des));
        ivFinish = headerView.findViewById(R.id.iv_finish);
        ivShare = headerView.findViewById(R.id.iv_share);

        ivHeader = (ImageView) headerView.findViewById(R.id.iv_header_promoiton);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_header_promotion);
        tvDate = (TextView) headerView.findViewById(R.id.tv_header_date);
        themeDes = (TextView) headerView.findViewById(R.id.tv_header_time);

        // Added as a non-selectable header, so taps on it are not item clicks and combo rows start
        // after it.
        lv.getRefreshableView().addHeaderView(headerView, null, false);

        comboList = new ArrayList<>();
        vColor = findViewById(R.id.v_color);
        // vColor starts transparent; onScroll raises its alpha as the header scrolls off.
        vColor.setAlpha(0);

    }

    View vColor;
    TextView tvTitleRoot;

    /**
     * Runs after each activity reply: loads the header image sized from the reported width and
     * height, fills the texts and starts the share-bitmap load.
     */
    protected void setData() {

        Glide.with(this).load(active.getImage_url()).fallback(R.drawable.shape_background)
                .error(R.drawable.shape_background).placeholder(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(this, ivHeader, 0, 1, active.getImg_width(),
                        active.getImg_height()));
        tvTitle.setText(active.getTitle());
        themeDes.setText(active.getTheme_description());
        // Shows the first ten characters of start and end joined by 至; each string needs at least
        // ten characters or the substring call throws.
        tvDate.setText(active.getStart_at().subSequence(0, 10) + "至" + active.getEnd_at().substring(0, 10));
        tvThemeContent.setText(active.getContent());
        getShareLogo();
        shareUrl = active.getShare_url();

        // The title-bar text stays hidden until onScroll finds the header scrolled off screen.
        tvTitleRoot = SetTitle(active.getTitle());
        tvTitleRoot.setVisibility(View.INVISIBLE);
    }
}
