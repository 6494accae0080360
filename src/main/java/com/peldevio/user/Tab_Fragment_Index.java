/*
 * Builds the home tab: a pull-to-refresh list of themes whose header holds a looping banner pager
 * with indicator dots, a horizontal category strip, and labels whose texts come from SPUtil.
 * request() fires four HTTP calls that post their JSON back to the handler made in onCreateView,
 * and handleMessage parses each result with DataManager by its what code and updates the matching
 * views. request() needs both the handler and the httpRequestUtils created in initEvent to exist
 * first. The banner's auto-scroll timer is started and stopped from the pause, resume and hidden
 * callbacks, gated by canLoop, and EventBus events trigger theme reloads and praise updates.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.Tab_Index_Theme_Adapter;
import com.peldevio.user.adapter.Vp_Fragment_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.impl.Base_OnPageChangeListener;
import com.peldevio.user.about.wish.To_WishList_Activity;
import com.peldevio.user.model.Home_Classify_Info;
import com.peldevio.user.model.IndexTitleImage_Info;
import com.peldevio.user.model.Index_ThemeImage_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.PraiseChange_Info;
import com.peldevio.user.model.WishPicture_Info;
import com.peldevio.user.view.LoopViewPager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Tab_Fragment_Index extends BaseFragment {
    Context ctx;
    HttpRequestUtils httpRequestUtils;

    /**
     * Banner item for the current page, or the first item when the banner does not loop; the
     * static image's click handler and praiseVideo both act on it.
     */
    IndexTitleImage_Info indexTitleImage_Info;
    List<IndexTitleImage_Info> loopImageList;
    LoopViewPager vp_main_title;
    LinearLayout ll_indicator;
    TextView txt_title;
    TextView txt_content;

    LinearLayout ll_classify;
    private TextView txt_choose_city;

    PullToRefreshListView lv;

    List<Index_ThemeImage_Info> themeList;

    Tab_Index_Theme_Adapter adapter;

    /**
     * Copy of the first banner's is_showTxt flag; -1 hides the title and description block.
     */
    int isShowDescription;
    int param_width;
    int param_height;
    /**
     * Index of the indicator dot that is currently selected, so onPageSelected can clear it before
     * selecting the new one; addIndicator resets it to 0.
     */
    int prePosition;
    /**
     * True only when there is more than one banner and the first has is_cycle 1; onResume and
     * onHiddenChanged restart the timer only when it is set.
     */
    boolean canLoop;
    View block;
    View ll_description;
    ImageView img_empty;
    private ImageView img_title;
    WishPicture_Info wishInfo;
    ImageView img_wish;

    List<Home_Classify_Info> classifyInfos;

    private TextView tv_classify;
    private TextView tv_recommend;
    private TextView tv_search_keyword;
    private View v_space;
    private View img_category;
    private View rl_search;
    private HorizontalScrollView hsv_classify;
    private View classify_view;

    Vp_Fragment_Adapter vp_Fragment_Adapter;
    public static final int CALLBACK_LOOP_IMG = 1;
    public static final int CALLBACK_WISH = 2;
    /**
     * What codes are handed to HttpRequestUtils and come back in the handler's messages;
     * CALLBACK_TOP_IMAGE is matched by an empty branch, so such messages only end the refresh.
     */
    public static final int CALLBACK_CLASSIFY_LIST = 33333;
    public static final int CALLBACK_TOP_IMAGE = 45632;

    @Override
    protected void initData() {

        // The name labels are set only when their stored value is non-empty, so otherwise they
        // keep the layout's texts; the search hint has a non-empty default and is therefore
        // normally set.
        String topImgUrl = SPUtil.getInstance(ctx).getString("首页头部图片URL", "");
        String classifyName = SPUtil.getInstance(ctx).getString("首页分类模块名", "");
        String recommendName = SPUtil.getInstance(ctx).getString("首页推荐模块名", "");
        String twSearchKeyword = SPUtil.getInstance(ctx).getString("首页搜索框提示文字", "搜索");

        if (!TextUtils.isEmpty(topImgUrl)) {
            Glide.with(ctx).load(SPUtil.getInstance(ctx).getString("首页头部图片URL", "")).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).fallback
                    (R.drawable.shape_background).into(img_title);
        }
        if (!TextUtils.isEmpty(classifyName)) {
            tv_classify.setText(classifyName);
        }
        if (!TextUtils.isEmpty(recommendName)) {
            tv_recommend.setText(recommendName);
        }
        if (!TextUtils.isEmpty(twSearchKeyword)) {
            tv_search_keyword.setText(twSearchKeyword);
        }

        // Starts the first load; runs after the views and httpRequestUtils are ready.
        request();
    }

    @Override
    protected void initEvent() {
        httpRequestUtils = new HttpRequestUtils(ctx);
        // The adapter is built with the current themeList, which may still be null; the theme
        // response later replaces the data through setData.
        adapter = new Tab_Index_Theme_Adapter(ctx, httpRequestUtils, themeList);

        lv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        img_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while the fragment is not visible.
                if (isVisible()) {
                    To_Category_Activity.actionstart(ctx, 0);
                }
            }
        });
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                request();
            }

            // Left empty because the mode is PULL_FROM_START, so a pull-up refresh is never
            // offered.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        vp_main_title.addOnPageChangeListener(new Base_OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fade the overlay in towards the middle of a page swipe
                if (block != null) {
                    // Alpha follows 1 - |offset - 0.5| * 2: at offset 0 it is 0, at 0.25 it is
                    // 0.5, at 0.5 it peaks at 1, and at 0.75 it is back to 0.5.
                    block.setAlpha(1 - Math.abs(positionOffset - 0.5f) * 2);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores page events until a banner list has loaded, since the index lookups
                // below would fail on a null or empty list.
                if (loopImageList != null && loopImageList.size() != 0) {
                    // Converts the pager's position into an index into loopImageList, which
                    // indexes both the banner item and the indicator dots.
                    int real_position = LoopViewPager.toRealPosition(position, loopImageList.size());
                    indexTitleImage_Info = loopImageList.get(real_position);
                    int is_showTxt = indexTitleImage_Info.getIs_showTxt();
                    if (is_showTxt != -1) {
                        txt_title.setText(indexTitleImage_Info.getHome_title());
                        txt_content.setText(loopImageList.get(real_position).getHome_content());
                        ll_description.setVisibility(View.VISIBLE);
                    } else {
                        ll_description.setVisibility(View.GONE);
                    }
                    // Dots exist only in the looping case (added by addIndicator), so this is
                    // skipped for a single static banner.
                    if (ll_indicator.getChildCount() != 0) {
                        ll_indicator.getChildAt(prePosition).setSelected(false);
                        ll_indicator.getChildAt(real_position).setSelected(true);
                        prePosition = real_position;
                    }
                }
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_SearchProduct_Activity.actionStart(ctx);
            }
        });
        ll_description.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the touch is not consumed here and the view's normal touch
                // handling still runs.
                return false;
            }
        });
        img_wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_WishList_Activity.actionStart(ctx);
            }
        });
    }

    @Override
    protected void initView() {
        // The header is inflated on its own and added to the list below, so it scrolls together
        // with the theme rows.
        View head = LayoutInflater.from(ctx).inflate(R.layout.tab_fragment_index_head, null);
        vp_main_title = (LoopViewPager) head.findViewById(R.id.vp_main_title);
        // The stored interval defaults to "3"; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        String time = SPUtil.getInstance(ctx).getString("首页轮播间隔", "3");
        vp_main_title.setLoopTime(Integer.parseInt(time));
        img_empty = (ImageView) head.findViewById(R.id.img_empty);
        txt_title = (TextView) head.findViewById(R.id.txt_title);
        txt_content = (TextView) head.findViewById(R.id.txt_content);
        ll_indicator = (LinearLayout) head.findViewById(R.id.ll_indicator);
        ll_description = head.findViewById(R.id.ll_description);
        block = head.findViewById(R.id.block);
        img_title = (ImageView) head.findViewById(R.id.img_title);
        ll_classify = (LinearLayout) head.findViewById(R.id.ll_classify);
        tv_classify = (TextView) head.findViewById(R.id.tv_classify);
        hsv_classify = (HorizontalScrollView) head.findViewById(R.id.hsv_classify);
        v_space = head.findViewById(R.id.v_space);
        tv_recommend = (TextView) head.findViewById(R.id.tv_recommend);
        // From here on the views are looked up in the fragment's root layout rather than in the
        // header.
        img_wish = (ImageView) view.findViewById(R.id.img_wish);


        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        ListView mListView = lv.getRefreshableView();
        // The third argument makes the header non-selectable, so tapping it does not act as a list
        // item click.
        mListView.addHeaderView(head, null, false);
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        txt_choose_city = (TextView) view.findViewById(R.id.txt_choose_city);
        img_category = view.findViewById(R.id.img_category);
        rl_search = view.findViewById(R.id.rl_search);

        tv_search_keyword = (TextView) view.findViewById(R.id.tv_search_keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is assigned before initBase(view) below, which is handed the inflated root.
        view = inflater.inflate(R.layout.tab_fragment_index, null, false);
        ctx = getActivity();
        EventBus.getDefault().register(this);
        // Registers a second subscription that delivers PraiseChange_Info events to the named
        // praiseVideo method; the default registration above covers onEventMainThread.
        EventBus.getDefault().register(this, "praiseVideo",PraiseChange_Info.class);

        handler = new Handler() {
            // Rebuilds the indicator with one dot per banner item and resets prePosition to 0; the
            // dots stay unselected until onPageSelected marks one.
            private void addIndicator() {
                ll_indicator.removeAllViews();
                prePosition = 0;
                for (int i = 0; i < loopImageList.size(); i++) {
                    ImageView img = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                            .LayoutParams.MATCH_PARENT);
                    img.setLayoutParams(params);
                    img.setPadding(MyUtil.dip2px(getActivity(), 2), 0, 0, 0);
                    img.setImageResource(R.drawable.selector_indicator_recovery);
                    ll_indicator.addView(img);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Runs for every message, so the pull-down indicator ends as soon as the first of
                // the four responses arrives.
                lv.onRefreshComplete();
                if (msg.what == CALLBACK_LOOP_IMG) {
                    // A null payload leaves the banner exactly as it was.
                    if (msg.obj != null) {
                        DataManager<IndexTitleImage_Info> dm = new DataManager<>(IndexTitleImage_Info.class);
                        loopImageList = dm.load_Arr(msg.obj.toString());
                        if (loopImageList != null && loopImageList.size() != 0) {
                            IndexTitleImage_Info mInfo = loopImageList.get(0);
                            // The pager is scaled to the screen width minus 26dp and keeps the
                            // first image's aspect ratio; for example, with a 1080px screen and
                            // 78px for 26dp the width is 1002, and a 750x375 image gives 1002 *
                            // 375 / 750 = 501 in integer arithmetic.
                            param_width = DisplayUtil.getScreenMetrics(ctx).x - MyUtil.dip2px(ctx, 26);
                            param_height = param_width * mInfo.getHeight_new() / mInfo.getWidth_new();

                            ViewGroup.LayoutParams params = vp_main_title.getLayoutParams();
                            params.width = param_width;
                            params.height = param_height;
                            vp_main_title.setLayoutParams(params);
                            // The fallback image view is sized the same as the pager so the header
                            // does not jump when one replaces the other.
                            ViewGroup.LayoutParams params2 = img_empty.getLayoutParams();
                            params2.width = param_width;
                            params2.height = param_height;
                            img_empty.setLayoutParams(params2);
                            img_empty.setVisibility(View.GONE);

                            vp_Fragment_Adapter = new Vp_Fragment_Adapter(getChildFragmentManager(), loopImageList);
                            vp_main_title.setAdapter(vp_Fragment_Adapter);
                            // Only the first item's is_cycle decides whether the banner loops; a
                            // single item never loops.
                            if (loopImageList.size() > 1 && loopImageList.get(0).getIs_cycle() ==
                                    1) {
                                canLoop = true;
                                vp_main_title.setVisibility(View.VISIBLE);
                                vp_main_title.startImageTimerTask();
                                addIndicator();
                            } else {
                                canLoop = false;
                                vp_main_title.stopImageTimerTask();
                                vp_main_title.setVisibility(View.INVISIBLE);
                                img_empty.setVisibility(View.VISIBLE);
                                // In the non-looping case only the first item is shown, as a
                                // static image whose click runs that item's onClickEvent.
                                indexTitleImage_Info = loopImageList.get(0);
                                Glide.with(Tab_Fragment_Index.this).load(indexTitleImage_Info.getUrl_new())
                                        .into(img_empty);
                                img_empty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (indexTitleImage_Info != null) {
                                            indexTitleImage_Info.onClickEvent(ctx, httpRequestUtils);
                                        }
                                    }
                                });
                            }
                            // The first item's description is applied here because onPageSelected
                            // is not called for the page that is shown when the adapter is first
                            // set.
                            isShowDescription = loopImageList.get(0).getIs_showTxt();
                            if (isShowDescription != -1) {
                                txt_title.setText(loopImageList.get(0).getHome_title());
                                txt_content.setText(loopImageList.get(0).getHome_content());
                                ll_description.setVisibility(View.VISIBLE);
                            } else {
                                ll_description.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty or unparseable list shows the plain background and removes
                            // the old click handler, so a stale banner cannot be tapped.
                            canLoop = false;
                            vp_main_title.stopImageTimerTask();
                            vp_main_title.setVisibility(View.INVISIBLE);
                            img_empty.setVisibility(View.VISIBLE);
                            img_empty.setImageResource(R.drawable.shape_background);
                            img_empty.setOnClickListener(null);
                        }
                    }
                } else if (msg.what == CALLBACK_TOP_IMAGE) {

                } else if (msg.what == 1000) {
                    // Messages with what 1000 carry the theme list; it replaces themeList, is
                    // passed to the adapter, and closes the shared progress dialog.
                    DataManager<Index_ThemeImage_Info> dm = new DataManager<>(Index_ThemeImage_Info.class);
                    themeList = dm.load_Arr(msg.obj.toString());
                    adapter.setData(themeList);
                    RoundProcessDialog.dismissRoundProcessDialog();
                } else if (msg.what == CALLBACK_WISH) {
                    DataManager<WishPicture_Info> dm = new DataManager<>(WishPicture_Info.class);
                    if (msg.obj != null) {
                        wishInfo = dm.load_Obj(msg.obj.toString());
                        // Loads the wish image as a bitmap; the callback shows img_wish when a
                        // bitmap arrives and hides it when the resource is null.
                        Glide.with(Tab_Fragment_Index.this).load(wishInfo.getImg_url()).asBitmap().placeholder
                                (R.drawable.shape_background_1_1).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        com.bumptech.glide.request.animation.GlideAnimation<?
                                                                super Bitmap> glideAnimation) {
                                if (resource == null) {
                                    img_wish.setVisibility(View.GONE);
                                } else {
                                    img_wish.setVisibility(View.VISIBLE);
                                    img_wish.setImageBitmap(resource);
                                }
                            }
                        });
                    }
                } else if (msg.what == CALLBACK_CLASSIFY_LIST) {
                    DataManager<Home_Classify_Info> dm = new DataManager<>(Home_Classify_Info.class);
                    if (msg.obj != null) {
                        classifyInfos = dm.load_Arr(msg.obj.toString());
                        // Rebuilds the category strip from the parsed list; a null result hides
                        // the strip inside initClassify.
                        initClassify(ll_classify, classifyInfos);
                    }
                }
            }
        };
        initBase(view);
        return view;
    }

    /**
     * Clears parent and inflates one item per category; a null or empty list instead hides the
     * label, scroller and spacer and returns without touching parent.
     */
    final void initClassify(LinearLayout parent, List<Home_Classify_Info> categories) {
        if (categories == null || categories.size() == 0) {
            tv_classify.setVisibility(View.GONE);
            hsv_classify.setVisibility(View.GONE);
            v_space.setVisibility(View.GONE);
            return;
        }
        tv_classify.setVisibility(View.VISIBLE);
        hsv_classify.setVisibility(View.VISIBLE);
        v_space.setVisibility(View.VISIBLE);
        LayoutInflater mlayoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent.removeAllViews();
        for (Home_Classify_Info info : categories) {
            // The field is overwritten on every pass, so after the loop it holds only the last
            // item's view.
            classify_view = mlayoutInflater.inflate(R.layout.item_classify_list, null);
            ImageView img_classify = (ImageView) classify_view.findViewById(R.id.img_classify);
            TextView txt_name = (TextView) classify_view.findViewById(R.id.txt_name);
            Glide.with(ctx).load(info.getRefImageUrl())
                    .error(R.drawable.shape_background)
                    .fallback(R.drawable.shape_background)
                    .placeholder(R.drawable.shape_background)
                    .into(ImageTools.getAdjustBoundsImageView(ctx, img_classify, 25, 5, info
                            .getRefImageWidth() / 5, info.getRefImageHight()/ 5));
            txt_name.setText(info.getRefName());
            classify_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens To_Classfiy_Activity as a category with refId as both category
                    // and parent id; type 2 opens the same activity with refId as a district id
                    // and TYPE 2; any other type does nothing.
                    switch (info.getType()) {
                        case 1:
                            Intent toCategory = new Intent(ctx, To_Classfiy_Activity.class);
                            toCategory.putExtra("category_id", info.getRefId());
                            toCategory.putExtra("category_name", info.getRefName());
                            toCategory.putExtra("parent_id", info.getRefId());
                            toCategory.putExtra("fromFind", true);
                            ctx.startActivity(toCategory);
                            break;
                        case 2:
                            Intent to = new Intent(ctx, To_Classfiy_Activity
                                    .class);
                            to.putExtra("category_name", info.getRefName());
                            to.putExtra("district_id", info.getRefId());
                            to.putExtra("TYPE", 2);
                            ctx.startActivity(to);
                            break;
                    }
                }
            });
            parent.addView(classify_view);
        }
    }

    /**
     * Always refreshes the city label, but reloads the data and clears the description texts only
     * when id differs from the stored KApplication.ADDRESS_ID; id must be non-null, since equals
     * is called on it.
     */
    public void setCityInfo(Long id) {
        txt_choose_city.setText(KApplication.ADDRESS_CITY);
        if (!id.equals(KApplication.ADDRESS_ID)) {
            KApplication.ADDRESS_ID = id;
            request();
            txt_title.setText("");
            txt_content.setText("");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (vp_main_title != null) {
            // The timer runs only while the fragment is shown and the banner can loop, matching
            // the rule in onResume.
            if (hidden || !canLoop) {
                vp_main_title.stopImageTimerTask();
            } else {
                vp_main_title.startImageTimerTask();
            }
        }

    }

    /**
     * The four requests are independent; each result is handled by its own what code, so none of
     * them depends on another arriving first.
     */
    public void request() {
        httpRequestUtils.requestHomeClassifyList(handler, CALLBACK_CLASSIFY_LIST);
        httpRequestUtils.requestHomeImage(handler, null, CALLBACK_LOOP_IMG);
        httpRequestUtils.requestThemeListWithProd(handler);
        httpRequestUtils.requestWishPicture(handler, CALLBACK_WISH);
    }

    public void onEventMainThread(MyEvent event) {
        // Only event type 1 triggers a reload, and it reloads only the theme list.
        if (event.eventType == 1) {
            httpRequestUtils.requestThemeListWithProd(handler);
        }
    }

    public void praiseVideo(PraiseChange_Info info) {
        // Copies the new praise flag onto the held banner item, so later clicks on the static
        // image see the updated value.
        if (info != null && indexTitleImage_Info != null) {
            indexTitleImage_Info.setIs_praised(info.getIs_praised());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (vp_main_title != null) {
            // Stops the timer unconditionally; onResume restarts it only when canLoop is set.
            vp_main_title.stopImageTimerTask();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vp_main_title != null && canLoop) {
            vp_main_title.startImageTimerTask();

        }
    }

    @Override
    public void onDestroyView() {
        // Removes both EventBus subscriptions made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
