/*
 * Builds a discovery page of three grids: businesses, scenes and recommended categories. initData
 * fills each grid with its own request, and the handler routes each reply by its own code. Pulling
 * down reruns initData to send all three requests again, while pulling up does nothing.
 * onCreateView inflates a new view each time, so initView reattaches any adapters built earlier.
 * Tapping a category records a click and opens To_Classfiy_Activity with that category's id and
 * name.
 */
package com.peldevio.user.aboutfind;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldevio.user.BaseFragment;
import com.peldevio.user.R;
import com.peldevio.user.To_Classfiy_Activity;
import com.peldevio.user.adapter.BusinessAdapter;
import com.peldevio.user.adapter.CategoryNewAdapter;
import com.peldevio.user.adapter.SceneAdapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.BusinessModel;
import com.peldevio.user.model.NewFind;
import com.peldevio.user.view.MGridView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Category_New extends BaseFragment {
    MGridView gvCategory,gv_sence,gvBusiness;
    CategoryNewAdapter categoryNewAdapter;
    SceneAdapter adapter;
    HttpRequestUtils httpRequestUtils;
    ArrayList<NewFind> categoryList;
    PullToRefreshScrollView pls;//下拉加载
    BusinessAdapter businessAdapter;

    /**
     * Reply code passed with the business request and matched by case BUSINESS in the handler.
     */
    public final static int BUSINESS=699;

    @Override
    protected void initData() {
        // 1 and Integer.MAX_VALUE fill the arguments where the other fragments pass a page number
        // and page size, so each list is asked for in one go.
        httpRequestUtils.requestBusinessList(handler,1, Integer.MAX_VALUE,BUSINESS);
        httpRequestUtils.requestScene(handler, 1, Integer.MAX_VALUE);
        httpRequestUtils.requestRecommendCategory(handler);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes categoryList directly, the same list the category adapter
                // shows.
                NewFind cateGoreBean = categoryList.get(position);
                //记录点击事件
                EventRecord_Constants.record(httpRequestUtils, cateGoreBean.getCategory_id(), null, EventRecord_Constants.CATEGORE1);
                Intent intent = new Intent(getActivity(), To_Classfiy_Activity.class);
                intent.putExtra("category_id", cateGoreBean.getCategory_id());
                intent.putExtra("category_name", cateGoreBean.getCategory_name());
                // parent_id is set to the tapped category's own id, as is category_id.
                intent.putExtra("parent_id", cateGoreBean.getCategory_id());
                intent.putExtra("fromFind",true);
                startActivity(intent);
            }
        });
        pls.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Sends all three requests again; the first reply to arrive ends the refresh
                // indicator.
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

    }

    @Override
    protected void initView() {
        gvBusiness = (MGridView)view.findViewById(R.id.gv_business);
        gv_sence  = (MGridView)view.findViewById(R.id.gv_sence);
        gvCategory=(MGridView)view.findViewById(R.id.gv_category);
        pls = (PullToRefreshScrollView)view.findViewById(R.id.psv_category);
        // Adapters outlive each inflated view, so a re-created view gets the grids' earlier
        // contents back at once.
        if (businessAdapter != null) gvBusiness.setAdapter(businessAdapter);
        if (adapter != null) gv_sence.setAdapter(adapter);
        if (categoryNewAdapter != null) gvCategory.setAdapter(categoryNewAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        categoryList=new ArrayList<>();
        httpRequestUtils=new HttpRequestUtils(getActivity());
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Runs for every message, so the first of the three replies stops the refresh
                // indicator.
                pls.onRefreshComplete();
                switch (msg.what){
                   case 20:
                        List<NewFind> loadArr = new DataManager(NewFind.class).load_Arr(msg.obj.toString());
                        // The category list is replaced in full on every reply, and the adapter
                        // holds this same list.
                        categoryList.clear();
                        categoryList.addAll(loadArr);
                        if (categoryNewAdapter == null) {
                            categoryNewAdapter = new CategoryNewAdapter(getActivity(), categoryList);
                            gvCategory.setAdapter(categoryNewAdapter);
                        } else {
                            categoryNewAdapter.notifyDataSetChanged();
                        }
                        break;                   
                   case 1000:
                        if (msg.obj != null) {
                            List<BusinessModel> lolist = new DataManager(BusinessModel.class).load_Arr(msg.obj
                                    .toString());
                            // A null or empty scene reply returns early, keeping the old grid and
                            // skipping super.handleMessage.
                            if(lolist==null||lolist.size()==0){
                                return;
                            }
                            if (adapter == null) {
                                adapter = new SceneAdapter(getActivity(), httpRequestUtils,lolist);
                                gv_sence.setAdapter(adapter);
                            }else {
                                // Scene data is handed over as a new list, while categories mutate
                                // the shared categoryList.
                                adapter.update(lolist);
                            }
                        }
                        break;
                    case BUSINESS:
                        if (msg.obj != null) {
                            List<BusinessModel> lolist1 = new DataManager(BusinessModel.class).load_Arr(msg.obj
                                    .toString());
                            // There is no emptiness check here, so an empty business reply is
                            // passed to the adapter as well.
                            if (businessAdapter == null) {
                                businessAdapter= new BusinessAdapter(getActivity(), httpRequestUtils,lolist1);
                                gvBusiness.setAdapter(businessAdapter);
                            }else {
                                businessAdapter.setDatas(lolist1);
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        initBase(view);
        return view;
    }
    /**
     * Adds spacing around list items: every item gets left, right and bottom space, but only items
     * from position 2 on get top space. With a space of 8, items 0 and 1 get a top of 0 and item 2
     * gets 8, so the first two children sit flush at the top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                RecyclerView parent, RecyclerView.State state) {
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=space;

            if(parent.getChildPosition(view)-2>=0) {
                outRect.top = space;
            }
        }
    }

}
