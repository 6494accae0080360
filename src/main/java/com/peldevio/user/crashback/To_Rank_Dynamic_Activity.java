/*
 * Shows a queue area screen filled from two chained requests whose replies arrive as handler
 * messages. The summary reply (REQUEST_CASHBACK_INDEX) fills the header, saves special_activity_id
 * to preferences and then requests the dynamic list for that id. The dynamic reply
 * (REQUEST_CASHBACK_DYNAMIC) feeds RankCommonAdapter, which then becomes the PraiseCallback for
 * messages with what 1000. The refresh button, onResume and a COMMENT_DYNAMIC_UPDATE event each
 * reload the data, and the refresh button also scrolls back to the top with repeated delayed
 * messages.
 */
package com.peldevio.user.crashback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.MyRank_Adapter;
import com.peldevio.user.adapter.RankCommonAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.CashbackDynamicPraise;
import com.peldevio.user.model.Cashback_Commen_Detail;
import com.peldevio.user.model.Cashback_Dynamic_Modle;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.SpecialQueueUserViewModel;
import com.peldevio.user.view.MyListView;
import com.peldevio.user.view.MyScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排队专区
 */
public class To_Rank_Dynamic_Activity extends BaseActivity {

    private static final int REQUEST_CASHBACK_INDEX = 9999;
    /**
     * Equals 8999, so it stays apart from the other message codes in handleMsg: 9999, 10000, 1000
     * and 100011.
     */
    private static final int REQUEST_CASHBACK_DYNAMIC = REQUEST_CASHBACK_INDEX - 1000;
    private MyListView mlv_myqueue_info;
    private MyListView mlv_rank;
    private RankCommonAdapter commonAdapter;
    private MyRank_Adapter rank_Adapter;
    Context ctx;
    private List<Cashback_Dynamic_Modle> ranks_dynamic;
    private List<SpecialQueueUserViewModel> ranks;
    private Cashback_Commen_Detail cashback_Commen_Detail;
    private HttpRequestUtils httpRequestUtils;
    private TextView tv_rule;
    private ImageView iv_head_pic;
    private TextView tv_queue_count;
    private TextView tv_used_count;
    TextView tv_extra_des;
    TextView tv_extra;
    ImageView iv_refresh;
    /**
     * Stays 0 until a summary reply is parsed, so any dynamic request sent before that carries 0.
     */
    private long special_activity_id;
    MyScrollView parent;
    /**
     * Scroll offset taken when refresh is tapped, then lowered by 200 on each scroll-back step.
     */
    int y;
    /**
     * Holds the RankCommonAdapter once the dynamic list has arrived; the assignment compiles only
     * because that adapter implements this interface.
     */
    private PraiseCallback callback;
    TextView tv_noActivity;
    RelativeLayout layout_head;
    ImageView iv_noWinActivity;

    public interface PraiseCallback {
        void praise(CashbackDynamicPraise praise);
    }

    public To_Rank_Dynamic_Activity() {
    }

    public static void actionstart(Context ctx) {
        Intent i = new Intent(ctx, To_Rank_Dynamic_Activity.class);
        ctx.startActivity(i);
    }

    private void initExtra() {
    }

    /**
     * Needs cashback_Commen_Detail to be parsed first, and it must run before the dynamic request
     * because it sets special_activity_id.
     */
    private void initOthers() {
        SharedPreferences sp = getSharedPreferences("myPreference",
                Context.MODE_PRIVATE);
        special_activity_id = cashback_Commen_Detail.getSpecial_activity_id();
        SharedPreferences.Editor editor = sp.edit();
        // Saved under "special_activity_id" in "myPreference"; commit writes synchronously.
        editor.putLong("special_activity_id",special_activity_id);
        editor.commit();
        // The width and height strings must parse as decimal integers, or Integer.parseInt throws
        // NumberFormatException.
        Glide.with(ctx).load(cashback_Commen_Detail.getImage_url()).error(R.drawable.shape_background).placeholder(R.drawable.shape_background).fallback(R.drawable.shape_background)
                .into(ImageTools.getAdjustBoundsImageView(ctx, iv_head_pic, 0, 1, Integer.parseInt(cashback_Commen_Detail.getImage_width()), Integer.parseInt(cashback_Commen_Detail.getImage_height())));
        // The one span object is applied to both builders below to colour just the number black.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));  //指定颜色
        tv_queue_count.setText("共有  " + cashback_Commen_Detail.getQueue_user_count() + " 号排队");
        SpannableStringBuilder queueBuilder = new SpannableStringBuilder(tv_queue_count.getText().toString());
        // "共有  " is 4 characters, so for a count of 25 the text is "共有  25 号排队" and the span
        // covers indices 4 to 6, which is "25".
        queueBuilder.setSpan(colorSpan, "共有  ".length(), ("共有  " + cashback_Commen_Detail.getQueue_user_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_queue_count.setText(queueBuilder);
        tv_used_count.setText("已兑换 " + cashback_Commen_Detail.getBack_cash_count() + " 个号");
        SpannableStringBuilder usedBuilder = new SpannableStringBuilder(tv_used_count.getText().toString());
        // "已兑换 " is also 4 characters, so a count of 7 colours only index 4 to 5.
        usedBuilder.setSpan(colorSpan, "已兑换 ".length(), ("已兑换 " + cashback_Commen_Detail.getBack_cash_count()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_used_count.setText(usedBuilder);
        tv_extra.setVisibility(View.GONE);
        tv_extra_des.setVisibility(View.GONE);
    }

    private void initRankDynamic() {
        // A null list, or an empty one before any adapter exists, returns early; an empty list
        // otherwise clears the adapter.
        if (ranks_dynamic == null || (ranks_dynamic.size() == 0 && commonAdapter == null))
            return;
        // The adapter is built on the first usable list and reused afterwards, so a later refresh
        // only swaps its data.
        if (commonAdapter == null) {
            commonAdapter = new RankCommonAdapter(ctx, ranks_dynamic, httpRequestUtils, handler);
            mlv_rank.setAdapter(commonAdapter);
        } else {
            commonAdapter.update(ranks_dynamic);
        }
    }

    private void initRanks() {
        ranks = cashback_Commen_Detail.getQueues();
        // An empty or null queue list hides both sections, but the old adapter is kept and is
        // reused if queues come back.
        if (ranks == null || ranks.size() == 0) {
            findViewById(R.id.fl_my_ranks).setVisibility(View.GONE);
            findViewById(R.id.tv_myrank_des).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fl_my_ranks).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_myrank_des).setVisibility(View.VISIBLE);
            if (rank_Adapter == null) {
                rank_Adapter = new MyRank_Adapter(ctx, ranks);
                mlv_myqueue_info.setAdapter(rank_Adapter);
            } else {
                rank_Adapter.update(ranks);
            }
            mlv_myqueue_info.smoothScrollToPosition(0);
        }

    }

    private void showListView() {
        if (commonAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < commonAdapter.getCount(); i++) {
                // 获取ListView的每一个子项
                View listViewItem = commonAdapter.getView(i, null, mlv_rank);
                // 这个方法是调用子项的，目的是通知子项，外层布局的mode为MeasureSpec.UNSPECIFIED
                listViewItem.measure(0, 0);
                // 获取子项的高度
                totalHeight += listViewItem.getMeasuredHeight();
            }

            // 获取mlv_rank的布局参数
            ViewGroup.LayoutParams params = mlv_rank.getLayoutParams();
            // 把所有子项的高度相加，其中mlv_rank.getDividerHeight()用来获取分割线的高度
            params.height = totalHeight
                    + (mlv_rank.getDividerHeight() * (commonAdapter
                    .getCount() - 1));
            // Example: three items of 100 px each with a 2 px divider give 300 + 2 × 2 = 304 px,
            // which is enough to show every row without inner scrolling.
            mlv_rank.setLayoutParams(params);

        }

    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case REQUEST_CASHBACK_INDEX:
                // A null reply means there is no current activity, so only tv_noActivity is shown.
                if (msg.obj != null) {
                    parent.setVisibility(View.VISIBLE);
                    layout_head.setVisibility(View.VISIBLE);
                    tv_noActivity.setVisibility(View.GONE);
                    // Parsing must come before initOthers and initRanks, because both read this
                    // object.
                    cashback_Commen_Detail = new DataManager<Cashback_Commen_Detail>(Cashback_Commen_Detail.class).load_Obj(msg.obj.toString());
                    mlv_rank.setFocusable(false);
                    mlv_myqueue_info.setFocusable(false);
                    initOthers();
                    initExtra();
                    initRanks();
                    // Uses the id that initOthers has just stored, so this request must come after
                    // it.
                    httpRequestUtils.requestCashbackDynamic(handler, special_activity_id, REQUEST_CASHBACK_DYNAMIC);
                } else {
                    tv_noActivity.setVisibility(View.VISIBLE);
                    parent.setVisibility(View.GONE);
                    layout_head.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CASHBACK_DYNAMIC:
                // A null reply is treated as an empty list, which shows iv_noWinActivity below.
                ranks_dynamic = msg.obj == null ? new ArrayList<Cashback_Dynamic_Modle>() : new DataManager<Cashback_Dynamic_Modle>(Cashback_Dynamic_Modle.class).load_Arr(msg.obj.toString());
                initRankDynamic();
                // If the first dynamic list was empty, no adapter exists and callback stays null,
                // so praise messages are dropped by the null check below.
                callback = commonAdapter;
                if (ranks_dynamic.size() != 0) {
                    iv_noWinActivity.setVisibility(View.GONE);
                } else {
                    iv_noWinActivity.setVisibility(View.VISIBLE);
                }
                break;
            case 10000:
                // Jumps the dynamic list to a fixed position.
                mlv_rank.setSelection(130);
                break;
            case 1000:
                // Parses the praise reply and hands it to the adapter through the callback.
                CashbackDynamicPraise demo = new DataManager<CashbackDynamicPraise>(CashbackDynamicPraise.class).load_Obj(msg.obj.toString());
                if (callback != null) {
                    callback.praise(demo);
                }
                break;
            case 100011:
                // 逐步滚动回顶部
                if (y > 0) {
                    // Example: from y = 450 the view scrolls to 250, then 50, then -150, and after
                    // that y ≤ 0 stops any further posting.
                    y = y - 200;
                    parent.scrollTo(0, y);
                    // Posting again every 10 ms keeps the steps going until y drops to 0 or below.
                    handler.sendEmptyMessageDelayed(100011, 10);
                }

                break;
        }
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_rank_dynamic);
        ctx = this;
        // The handler must exist before initData, because both requests post their replies to it.
        handler = new CommonBaseActivity.MyHandler(this);
        // Registration is what lets onEventMainThread receive MyEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        httpRequestUtils = new HttpRequestUtils(ctx);
        // The reply comes back through handleMsg with what REQUEST_CASHBACK_INDEX, which then
        // chains the dynamic request.
        httpRequestUtils.requestCashback(handler, REQUEST_CASHBACK_INDEX);
    }

    @Override
    protected void initEvent() {
        showLeft(1);
        SetTitle("排队专区");
        // The right-hand title button opens To_Cashback_MyRank_Activity; its listener is set in
        // initListener.
        showOther("去排队");
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setCallBack_Other(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                To_Cashback_MyRank_Activity.actionstart(ctx);
            }
        });
        tv_rule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                To_Cashback_Rule_Activity.actionstart(ctx);
            }
        });
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns one full circle about the icon's centre over 1000 ms while the data
                // reloads.
                RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                iv_refresh.setAnimation(rotate);
                rotate.startNow();
                initData();
                // The offset is read before the scroll-back steps start, because those steps count
                // down from it.
                y = parent.getScrollY();
                handler.sendEmptyMessage(100011);
            }
        });

    }

    @Override
    protected void initView() {
        mlv_myqueue_info = (MyListView) findViewById(R.id.mlv_myqueue_info);
        mlv_rank = (MyListView) findViewById(R.id.mlv_rank);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        parent = (MyScrollView) findViewById(R.id.parent);
        iv_head_pic = (ImageView) findViewById(R.id.iv_head_pic);
        tv_queue_count = (TextView) findViewById(R.id.tv_queue_count);
        tv_used_count = (TextView) findViewById(R.id.tv_used_count);
        tv_extra_des = (TextView) findViewById(R.id.tv_extra_des);
        tv_extra = (TextView) findViewById(R.id.tv_extra);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        tv_noActivity = (TextView) findViewById(R.id.tv_noActivity);
        layout_head = (RelativeLayout) findViewById(R.id.layout_head);
        iv_noWinActivity = (ImageView) findViewById(R.id.iv_noWinActivity);
    }

    /**
     * EventBus delivers this on the main thread; only COMMENT_DYNAMIC_UPDATE reloads, and the
     * summary reply then refreshes the dynamic list too.
     */
    public void onEventMainThread(MyEvent event) {
        if (event.eventType == MyEvent.COMMENT_DYNAMIC_UPDATE) {  //更新一下数据
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpRequestUtils.requestCashback(handler, REQUEST_CASHBACK_INDEX);
        // Sent with the id currently held, while a successful summary reply sends another dynamic
        // request, so the list can be fetched twice per resume.
        httpRequestUtils.requestCashbackDynamic(handler, special_activity_id, REQUEST_CASHBACK_DYNAMIC);
    }
}
