/*
 * Shows a paged vertical list of RecyclePic items loaded through requestRecoveryRecommend. Pulling
 * down reloads from page 1, and pulling up appends the next page. The Handler built in onCreate
 * takes each reply, stops the refresh indicator and, for code 1, passes the reply to setData.
 * setData parses the reply into the shared list and either creates the adapter or refreshes it.
 * The first fetch is made once, by onCreateView or setUserVisibleHint, whichever first finds the
 * view built and the fragment visible; hasLoad blocks any repeat.
 */
package com.peldevio.user.aboutfind;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.BaseFragment;
import com.peldevio.user.R;
import com.peldevio.user.adapter.ActiveAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.RecyclePic;
import com.peldevio.user.view.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Category_Active  extends BaseFragment {

    /**
     * Page size sent with every request, while page is 1-based: pull-down resets it to 1 and
     * pull-up increments it.
     */
    private static final int PAGE_COUNT = 10;
    PullToRefreshRecyclerView plvContent;//下拉加载
    private RecyclerView rvBusiness;
    protected boolean hasLoad;
    private HttpRequestUtils httpRequestUtils;
    private ActiveAdapter headAdapter;
    private List<RecyclePic> list;
    int page=1;

    @Override
    protected void initData() {

    }
    @Override
    protected void initEvent() {
        // Guarded so repeated calls keep one request helper, which getData and the adapter share.
        if(httpRequestUtils==null){
            httpRequestUtils = new HttpRequestUtils(getActivity());
        }
    }

    @Override
    protected void initListener() {
        plvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Page 1 makes setData clear the list before adding, so pull-down replaces all
                // rows.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Incremented before the request, e.g. from 1 to 2, so the reply is appended after
                // the existing rows.
                page++;
                getData();
            }
        });

    }

    @Override
    protected void initView() {
        // Looked up by tag rather than id; findViewWithTag returns null when no view carries that
        // tag.
        plvContent = (PullToRefreshRecyclerView)view.findViewWithTag("PullToRefreshRecyclerView");
        rvBusiness =plvContent.getRefreshableView();
        // BOTH enables pull-down and pull-up, which drive the two listener callbacks.
        plvContent.setMode(PullToRefreshBase.Mode.BOTH);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBusiness.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        list=new ArrayList<>();
        // Built in onCreate so every later request has a target. It calls onRefreshComplete for
        // every message, so it relies on initView having set plvContent.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                plvContent.onRefreshComplete();
                switch (msg.what){
                    case 1:
                    setData(msg);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the inherited field and built only once, so a later
        // onCreateView returns the same view and its list.
        if(view==null){
            view = inflater.inflate(R.layout.activity_pulltorefresh_recyclerview_charactor, container, false);
            view.setBackgroundColor(getContext().getResources().getColor(R.color.bg_eef1f1));
            // 8dp horizontal padding converted to pixels for the current screen density.
            view.setPadding(MyUtil.dip2px(getActivity(),8), 0, MyUtil.dip2px(getActivity(),8), 0);
            initBase(view);
        }
        // Loads only when not yet loaded and already visible; if the fragment becomes visible
        // later, setUserVisibleHint does the first load.
        if (!hasLoad && getUserVisibleHint()) {
            getData();
            hasLoad = true;
        }
        return view;

    }

    final void getData(){
        httpRequestUtils.requestRecoveryRecommend(handler, page, PAGE_COUNT, null);
    }

    protected void setData(Message msg) {
        // The reply object is turned into text with toString and parsed as an array of RecyclePic.
        List<RecyclePic> loadArr = new DataManager(RecyclePic.class).load_Arr(msg.obj.toString());
        // Page 1 replaces the contents and later pages append, so a second page of 10 items takes
        // the list from 10 to 20 rows.
        if (page == 1) {
            list.clear();
        }
        list.addAll(loadArr);
        // The adapter is built once around this same list object, so later changes only need
        // notifyDataSetChanged.
        if(headAdapter==null){
            headAdapter = new ActiveAdapter(getActivity(), httpRequestUtils,list);
            rvBusiness.setAdapter(headAdapter);
        }else{
            headAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null until onCreateView returns; before then, this only records visibility
        // and onCreateView makes the first load.
        if (getView() != null && getUserVisibleHint()) {
            if (!hasLoad) {
                getData();
            }
            hasLoad = true;
        }
    }


    }
