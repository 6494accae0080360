/*
 * Lists nearby products page by page through requestNearbyProducts, sending the current
 * coordinates and a reply code that depends on whether a location has arrived yet. The Handler
 * built in onCreate treats code 1000 as a location: it stores the coordinates, sets hasLocation
 * and reloads. Product replies are parsed into mList and bound to the adapter, and code 2 requests
 * the praise list. Tapping an item records an event and opens the video screen. An EventBus event
 * of type 1 reloads page 1. Registration with EventBus happens in onCreate and removal in
 * onDestroy, where pending handler messages are also dropped.
 */
package com.peldevio.user.aboutfind;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.BaseFragment;
import com.peldevio.user.R;
import com.peldevio.user.To_Video_Activity;
import com.peldevio.user.adapter.Product_Nearby_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Nearby_Product_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Category_Nearby extends BaseFragment {

    /**
     * Page size sent with every request; page is 1-based, reset by pull-down and by events, and
     * incremented by pull-up.
     */
    private static final int PAGE_COUNT = 10;
    PullToRefreshListView lv = null;
    private LinearLayout ll_emptyview;
    protected boolean hasLoad;

    HttpRequestUtils httpRequestUtils;
    /**
     * Two reply codes, 11111 and 11112, separate replies to requests sent with a location from
     * those sent before one arrived.
     */
    private static final int NEARBY_PRODUCTS = 11111;
    private static final int NEARBY_PRODUCTS_NO_LOCATION = NEARBY_PRODUCTS + 1;
    private boolean hasLocation;
    List<Nearby_Product_Info> mList;


    Product_Nearby_Adapter adapter;

    /**
     * Both stay 0.0 until a location message sets them, and those zeros are sent with early
     * requests.
     */
    double geoLat;// 纬度
    double geoLng;// 经度
    int page = 1;
    boolean isFavorite;

    @Override
    protected void initData() {
        UserInfo_DataManager.getInstanct().setLocation(getActivity(), handler);
        // mList is created here, so the handler and click code that read it rely on initData
        // having run.
        mList = new ArrayList<Nearby_Product_Info>();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 进入视频界面
                if (isFavorite) {
                    // Positions are one ahead of mList because the pull-to-refresh list counts its
                    // header row, so position 1 is mList index 0.
                    EventRecord_Constants.record(httpRequestUtils, mList.get(position - 1).getProduct_id(),
                            mList.get(position - 1).getProduct_id(), EventRecord_Constants.PRAISE_PROD);
                } else {
                    EventRecord_Constants.record(httpRequestUtils, mList.get(position - 1).getProduct_id(),
                            mList.get(position - 1).getProduct_id(), EventRecord_Constants.HISTORY_PROD);
                }
                // Opens the video screen with the tapped item's shop id, product id and has_video
                // flag.
                To_Video_Activity.actionStart(getActivity(),
                        Long.valueOf(mList.get(position - 1).getShop_id()), Long
                                .valueOf(mList.get(position - 1).getProduct_id()), mList.get(position - 1)
                                .getHas_video());
            }
        });

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the reply handler clear mList before adding, so pull-down replaces
                // every row.
                page = 1;
                LogTM.I("onPullDownToRefresh");
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; the handler appends the reply, or shows a toast
                // and keeps the rows if that page is empty.
                page++;
                LogTM.I("onPullUpToRefresh");
                requestData(true);
            }
        });

    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        ll_emptyview = (LinearLayout) view.findViewById(R.id.ll_favorite);
    }

    /**
     * 收到类型为1的事件时，从第一页刷新列表
     */
    public void onEventMainThread(MyEvent event){
        // EventBus 2 finds onEventMainThread by name once this fragment is registered in onCreate
        // and delivers it on the main thread.
        if(event.eventType==1) {
            page = 1;
            LogTM.I("onEventMainThread");
            requestData(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so events stop when the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:// 收藏数据
                        // Asks for the praise list at the current page.
                        httpRequestUtils.requestPraiseList(handler, page, -1, -1, true);
                        break;
                    case 1000:// 位置信息处理
                        // Logs the coordinates before they are overwritten; the second log shows
                        // the new values.
                        LogTM.I("TAG", "点赞的经纬度" + geoLat + ":" + geoLng);
                        LocationTude location = (LocationTude) msg.obj;
                        geoLat = location.getGeoLat();
                        geoLng = location.getGeoLng();
                        // Later requests carry NEARBY_PRODUCTS, so any reply to an earlier
                        // no-location request that arrives after this is dropped below.
                        hasLocation = true;
                        LogTM.I("TAG", "点赞的经纬度" + geoLat + ":" + geoLng);
                        LogTM.I("定位");
                        requestData(true);

                        break;
                    // With no break, a no-location reply that arrives before any location falls
                    // through into the NEARBY_PRODUCTS handling.
                    case NEARBY_PRODUCTS_NO_LOCATION:
                        // Replies sent without a location are outdated once a location has arrived.
                        if (hasLocation) {
                            break;
                        }
                    case NEARBY_PRODUCTS:
                        // Ends the refresh indicator only for replies that reach this branch; a
                        // dropped no-location reply does not call it.
                        lv.onRefreshComplete();
                        List<Nearby_Product_Info> list1 = new DataManager(Nearby_Product_Info.class).load_Arr(msg.obj
                                .toString());
                        // An empty later page shows a toast and returns before the list is touched, so
                        // what is on screen stays as it was.
                        if (list1 != null && list1.size() == 0 && page != 1) {
                            MessageShow("没有更多数据了");
                            return;
                        }
                        // Page 1 replaces the contents, and later pages append to the end.
                        if (page == 1) {
                           mList.clear();
                        }
                        mList.addAll(list1);
                        // The adapter wraps mList itself, so notifyDataSetChanged is enough once
                        // it exists.
                        if (adapter == null) {
                            adapter = new Product_Nearby_Adapter(getActivity(), mList);
                            lv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view appears only when the whole list is empty, e.g. page 1
                        // came back with zero items.
                        if (mList == null || mList.size() == 0) {
                            showEmpty();
                        }
                        break;
                }
            }

        };
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before initBase, so the listeners and the first request find it set.
        if (httpRequestUtils == null) {
            httpRequestUtils = new HttpRequestUtils(getActivity());
        }
        if(view==null){
            view = inflater.inflate(R.layout.fragment_nearby, container, false);
            view.setBackgroundColor(getContext().getResources().getColor(R.color.bg_eef1f1));
            view.setPadding(MyUtil.dip2px(getActivity(),8), 0, MyUtil.dip2px(getActivity(),8), 0);
            initBase(view);
        }
        // First load happens here only if the fragment is already visible; otherwise
        // setUserVisibleHint makes it.
        if (!hasLoad && getUserVisibleHint()) {
            LogTM.I("onCreateView");
            requestData(true);
            hasLoad = true;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes every queued message and callback so no reply reaches handleMessage after
            // destruction; the next line clears the reference.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void requestData(boolean refresh) {
        // hasLocation picks the reply code, so the handler can later tell whether the request
        // carried real coordinates.
        httpRequestUtils.requestNearbyProducts(handler, geoLng, geoLat, page, PAGE_COUNT,
                hasLocation ? NEARBY_PRODUCTS : NEARBY_PRODUCTS_NO_LOCATION);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before onCreateView returns; in that case, onCreateView makes the first
        // load.
        if (getView() != null && getUserVisibleHint()) {
            if (!hasLoad) {
                LogTM.I("setUserVisibleHint");
                requestData(true);
            }
            hasLoad = true;
        }
    }

    protected void showEmpty() {
        // The layout is made visible and registered as the list's empty view, which the list shows
        // while the adapter holds no rows.
        ll_emptyview.setVisibility(View.VISIBLE);
        lv.setEmptyView(ll_emptyview);
    }
}
