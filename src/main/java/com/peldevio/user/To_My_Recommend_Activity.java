/*
 * Shows the user's recommendation records in a pull-to-refresh RecyclerView, fetched page by page.
 * initData always requests the current page. Pull gestures and a type-998 EventBus event set page
 * first, then call it. handleMsg replaces the list on page 1 and appends on later pages. A null or
 * failed reply moves page back one step, so the next pull-up asks for the same page again. The
 * EventBus subscription is made in initBase and removed in onDestroy.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.Recommend_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Recommend;
import com.peldevio.user.view.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_My_Recommend_Activity extends BaseNetActivity { // 我的推荐 记录
    // 把推荐全部表示
    private RecyclerView refreshableView;
    private PullToRefreshRecyclerView plr;
    /**
     * Code the list request is tagged with, so handleMsg can tell its replies apart from the 404
     * failure code.
     */
    private static final int RECOMMEND_LIST = 699;
    private Recommend_Adapter recommend_Adapter;
    private ArrayList<Recommend> recommendList;
    /**
     * Six records are asked for per page.
     */
    private static final int PAGE_COUNT = 6;
    int page = 1;

    private HttpRequestUtils httpRequestUtils;

    public static void actionStart(Context ctx) {
        Intent in = new Intent(ctx, To_My_Recommend_Activity.class);
        ctx.startActivity(in);
    }

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {

            case RECOMMEND_LIST:
                plr.onRefreshComplete();
                // On a null reply the adapter is still attached and the dialog closed. The page
                // counter goes back so the same page is requested again.
                if (msg.obj == null) {
                    if (page > 1) {
                        page--;
                    }
                    if (recommend_Adapter == null) {
                        recommend_Adapter = new Recommend_Adapter(recommendList, context);
                        refreshableView.setAdapter(recommend_Adapter);
                    }
                    RoundProcessDialog.dismissRoundProcessDialog();
                    return;
                }
                List<Recommend> record_list = new DataManager<Recommend>(Recommend.class).load_Arr(msg.obj.toString());
                // Page 1 comes from the first load, a pull-down or a 998 event, and replaces the
                // list; later pages append to it.
                if (page == 1) {
                    recommendList.clear();
                }
                recommendList.addAll(record_list);
                // The adapter is built once around recommendList; after that, the same list is
                // changed in place and notifyDataSetChanged redraws it.
                if (recommend_Adapter == null) {
                    recommend_Adapter = new Recommend_Adapter(recommendList, context);
                    refreshableView.setAdapter(recommend_Adapter);
                } else {
                    recommend_Adapter.notifyDataSetChanged();
                }
                RoundProcessDialog.dismissRoundProcessDialog();
                break;
            case 404:
                // A failed request goes back a page too.
                plr.onRefreshComplete();
                // Example: a pull-up moved page from 3 to 4; the failure sets it back to 3, so the
                // next pull-up requests page 4 again.
                if (page > 1) {
                    page--;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_pulltorefresh_recyclerview);
        hideBadNet(); //隐藏没网图层
        // refreshView is the method subscribed for MyEvent posts; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this, "refreshView", MyEvent.class); //注册一个消息订阅者
        recommendList = new ArrayList<Recommend>();
        httpRequestUtils = new HttpRequestUtils(context);
        handler = new MyHandler(this);
    }

    @Override
    protected void initData() {
        // Sends whatever page is current. Callers set page first, so the same method serves the
        // first load, pull-down, pull-up and refresh events.
        httpRequestUtils.requestRecommendList(handler, page, PAGE_COUNT, RECOMMEND_LIST);
    }

    @Override
    protected void initEvent() {
        showOther("新增"); //其他按钮
        showLeft(1); //设置左边按钮返回样式
        SetTitle("我的推荐"); //标题
    }

    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() { // 返回按钮监听

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setCallBack_Other(new View.OnClickListener() { // 其他按钮监听

            @Override
            public void onClick(View v) {
                To_Add_Recommend_Activity.actionStart(context);
            }
        });
        plr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() { // 刷新的回调
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                initData(); // 初始化数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                initData();
            }
        });
    }

    @Override
    protected void initView() {
        // plr is assigned here and initListener uses it, so initView must run before initListener.
        plr = (PullToRefreshRecyclerView) findViewById(R.id.plv);
        plr.setMode(PullToRefreshBase.Mode.BOTH); // 上下拉
        refreshableView = plr.getRefreshableView(); // 对Recyclerview的引用
        LinearLayoutManager llm = new LinearLayoutManager(context); // 用线性布局管理器
        llm.setOrientation(LinearLayoutManager.VERTICAL); // 上下布局
        refreshableView.setLayoutManager(llm); // 设置布局方式
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super, so refreshView is no longer delivered to a screen that
        // is being destroyed.
        EventBus.getDefault().unregister(this); //在生命周期结束时取消消息订阅
        super.onDestroy();
    }

    /**
     * Acts only on eventType 998, ignoring other types such as 3. It shows the refresh indicator,
     * resets to page 1 and reloads, so the reply replaces the whole list.
     */
    public void refreshView(MyEvent e) {
        if (e.eventType == 998) {
            plr.setRefreshing();
            page = 1;
            initData(); // 初始化数据
        }
    }
}
