/*
 * Shows the user's orders as a paged pull-to-refresh list of MyOrder rows, where each row opens a
 * detail screen or acts through its label buttons. The handler built in onCreate receives two
 * kinds of answer. A list response replaces the rows on page 1 and is appended on later pages. A
 * cancel result marks the clicked row cancelled. Loading waits until the fragment is both created
 * and visible, then repeats on pull-down, pull-up and Event_Refresh_OrderStaus. clickPosition is
 * shared state: label clicks set it, and the cancel dialog, the handler and the share logo load
 * read it later.
 */
package com.peldevio.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.OrderAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.Event_Refresh_OrderStaus;
import com.peldevio.user.icallBack.OnPositiveClickListener;
import com.peldevio.user.model.MyOrder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表 Fragment
 *
 */
public class Fragment_My_Order extends BaseFragment {
    HttpRequestUtils httpRequestUtils;
    /**
     * Page size sent with every list request; page counts from 1 and is reset to 1 by pull-down
     * and refresh events.
     */
    private static final int PAGE_COUNT = 6;
    PullToRefreshListView plv;

    /**
     * Row index of the last label click, read later by the cancel confirmation, the cancel result
     * and the share logo load.
     */
    int clickPosition;

    protected int clickPositon;

    ArrayList<MyOrder> tracks;

    OrderAdapter trackAdapter;

    private int id;
    View ll_emptyview;
    private View txt_noplan_back;
    Bitmap shareBitmap;
    int page = 1;

    @Override
    protected void initView() {

        plv = (PullToRefreshListView) view.findViewById(R.id.lv_my_track);
        ll_emptyview = view.findViewById(R.id.ll_emptyview);
        txt_noplan_back = view.findViewById(R.id.txt_noplan_back);
        trackAdapter = new OrderAdapter(getActivity(), tracks);
        plv.setAdapter(trackAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        httpRequestUtils = new HttpRequestUtils(getActivity());
        Bundle bundle = getArguments();
        // The arguments must carry an int under "id"; without arguments bundle is null and this
        // line throws.
        id = bundle.getInt("id");
        tracks = new ArrayList<>();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message ends the refresh animation first, including codes that are not
                // handled below.
                plv.onRefreshComplete();
                switch (msg.what) {

                    // Message 28 carries the order list as a string in msg.obj. Page 1 replaces
                    // the rows, so a pull-down after three pages shows only the fresh first page,
                    // while later pages append; an empty result shows ll_emptyview.
                    case 28:
                        List<MyOrder> t = new DataManager<MyOrder>(
                                MyOrder.class).load_Arr(msg.obj.toString());
                        if (page == 1) {
                            tracks.clear();
                        }
                        tracks.addAll(t);
                        if (tracks.size() == 0) {
                            ll_emptyview.setVisibility(View.VISIBLE);
                        } else {
                            ll_emptyview.setVisibility(View.GONE);
                        }
                        trackAdapter.notifyDataSetChanged();
                        // With fewer than two rows only pull-down stays enabled, so a list of 0 or
                        // 1 orders offers no load-more; two or more enable both directions.
                        if (tracks.size() < 2) {
                            plv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            plv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        break;
                    // Message 1 follows a confirmed cancel; status -1 is set locally on the row at
                    // clickPosition instead of reloading the list.
                    case 1:
                        MessageShow("订单已取消");
                        tracks.get(clickPosition).setStatus(-1);
                        trackAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

            private String getFormatDescription() {
                return tracks.get(clickPosition).getDescription();
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view is assigned before initBase(view) because initView reads this field.
        view = inflater.inflate(R.layout.activity_to_order, container, false);
        initBase(view);
        // Registration is paired with unregister in onDestroyView, so refresh events only reach a
        // fragment whose views exist.
        EventBus.getDefault().register(this);
        // Covers a fragment that is already visible when its view is created; setUserVisibleHint
        // covers one that is shown later.
        lazyLoad();
        return view;
    }

    /**
     * 懒加载
     */
    protected boolean hasLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the load waits for onCreateView, since the handler touches plv
        // and ll_emptyview.
        if (getView() == null) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // hasLoad lets only the first visible moment trigger a request; later visits rely on pulls
        // and events. It is set right after the request is sent, not when the answer arrives.
        if (!hasLoad && getUserVisibleHint()) {
            getData();
            hasLoad = true;
        }
    }

    protected void getData() {
        // Sends the argument id plus one, so an id of 0 requests with 1; the answer comes back to
        // handler.
        httpRequestUtils.requestUserList(handler, page, PAGE_COUNT, id + 1);
    }

    @Override
    protected void initListener() {
        txt_noplan_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Index_Activity) getActivity()).transfer(0);
            }
        });
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so the response replaces the list.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, for example 2 after the first load, and the
                // response is appended.
                ++page;
                getData();
            }
        });

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position - 1 maps the clicked row onto tracks, so row 1 opens tracks.get(0).
                MyOrder order = tracks.get(position - 1);
                // Type 2 orders open To_CheapBuySuccess_Activity with the order id as a Long; all
                // other types open the bill detail with shop, order, status and consume type.
                if (order.getType() == 2) {
                    To_CheapBuySuccess_Activity.actionstart(getActivity(),
                            Long.valueOf(order.getOrder_id()));
                } else {
                    To_My_BillDetail_Activity.actionStart(getActivity(),
                            order.getShop_id(), order.getOrder_id(),
                            order.getStatus(), true, order.getConsume_type());
                }

            }
        });

        trackAdapter.setOnItemLabelClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast requires the adapter to tag each label view with its row index as an
                // Integer; that index is used directly, without the minus one of item clicks.
                clickPosition = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.rl_item_order_evaluate:
                        To_Shop_Evaluate_Activity.actionstart(getActivity(), tracks
                                        .get(clickPosition).getShop_id(), tracks.get(clickPosition)
                                        .getOrder_id(), clickPosition,
                                tracks.get(clickPosition).getConsume_type());

                        break;
                    case R.id.rl_item_order_evaluation:
                        To_Shop_Evaluate_OK_Activity.actionstart(getActivity(),
                                tracks.get(clickPosition).getOrder_id(), tracks
                                        .get(clickPosition).getShop_id());
                        break;
                    case R.id.rl_item_order_star:

                        // A comment_waiter_id of 0 opens To_Star_Waiter_Activity for the shop and
                        // order; any other value opens To_Star_Activity with that id and the shop.
                        if (tracks.get(clickPosition).getComment_waiter_id() == 0)
                            To_Star_Waiter_Activity.actionstart(getActivity(),
                                    tracks.get(clickPosition).getShop_id(), tracks.get(
                                            clickPosition).getOrder_id());
                        else
                            To_Star_Activity.actionstart(getActivity(), tracks
                                            .get(clickPosition).getComment_waiter_id(), tracks
                                    .get(clickPosition).getShop_id());

                        break;
                    case R.id.rl_item_order_share:// 分享按钮
                        SimpleDialog.getInstance().showShareDialog(getActivity(),
                                handler);
                        LogTM.I("位置是" + clickPosition);
                        MyUtil.dip2px(getActivity(), 20);
                        // The shop logo loads asynchronously after the share dialog opens, so
                        // shareBitmap keeps its previous value until onResourceReady runs.
                        Glide.with(Fragment_My_Order.this).load(tracks.get(clickPosition).getShop_logo()).asBitmap()
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap>
                                            glideAnimation) {
                                        shareBitmap = resource;
                                    }
                                })
                                .getRequest().begin();
                        break;
                    case R.id.rl_item_order_cancel:
                        SimpleDialog dialog = SimpleDialog.getInstance();
                        dialog.setPositiveListener(new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {


                                // clickPosition is read when the user confirms, and the result
                                // arrives at handler as message 1.
                                httpRequestUtils.requestCancelBill(handler, tracks.get(clickPosition).getShop_id(), tracks.get(clickPosition).getOrder_id(), "测试");

                            }
                        });
                        dialog.showChooseTitleDialog(getActivity(), "提示", "取消订单后，优惠券仍可使用", true, true);

                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 刷新状态
     */
    public void onEventMainThread(Event_Refresh_OrderStaus event) {
        // A refresh event reloads page 1, replacing the list with the server's current statuses.
        page = 1;
        getData();
    }


    public PullToRefreshListView getPlv() {
        return plv;
    }
}
