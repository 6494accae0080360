/*
 * Shows the products of one category, or the shops of a business district or scene, in a
 * pull-to-refresh list, with a horizontal strip of sub-category labels above it. The intent extras
 * choose the mode: a category id and parent id drive product requests, while a district id plus
 * TYPE drive shop requests, and both modes can be active at once. Every network and location
 * result comes back through handleMsg on the shared handler, which fills the label strip or the
 * product list. The list is first loaded only after the location arrives. Label clicks, the "all"
 * button, pull gestures and EventBus events then change page, category_id and cate2_id and call
 * getNewData again.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.ClassifyLabelAdapter;
import com.peldevio.user.adapter.Product_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.icallBack.ICallBack_Checked;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.NewFindItem;
import com.peldevio.user.model.Product_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类后二级页面
 */
public class To_Classfiy_Activity extends BaseActivity {

    /**
     * Starts as -1 when the intent has no id, and getNewData then skips the product request; label
     * clicks and the "all" button overwrite it.
     */
    long category_id;//分类二级ID
    private String category_name;//二级名字
    private PullToRefreshListView lv;//列表
    private ListView refreshableView;//下拉刷新
    private Product_Adapter adapter;//适配器
    List<Product_Info> categoryProducts;//产品列表
    private View llTitleCotainer;
    /**
     * Passed to the product request as the level flag; label clicks set it false and the "all"
     * button sets it true.
     */
    boolean isLevel_1;//一级分类
    RecyclerView rvClassify;//标签
    long parent_id;//二级分类的父分类ID
    ArrayList<NewFindItem> labelList;
    private ClassifyLabelAdapter classifyLabelAdapter;
    private static final int LABEL_LIST_FIND = 998;//写在消息机制里面,二级标签
    private static final int LABEL_LIST_BUSINESS_SCENE = 999;
    private LinearLayout ll_emptyview;//空界面
    /**
     * Page numbers start at 1; page 1 replaces the list contents, and any higher page appends to
     * them.
     */
    int page=1;//换页
    private TextView tv_noplan;//空界面文字
    Context ctx;
    /**
     * Set to 2 when labels are requested for a parent category and 1 when they are requested for a
     * district, then passed to ClassifyLabelAdapter; if both ids are present it ends as 1.
     */
    private int flag;
    long district_id;//商圈id
    public static final int BUSINESS=1;//商圈
    public static final int SCENE=2;//场景
    int type;//用于区分商圈和场景
    private double geoLat;
    private double geoLng;//经纬度
    HttpRequestUtils httpRequestUtils;
    /**
     * Label filter for district and scene shop requests; 0 after the "all" button is pressed.
     */
    long cate2_id;
/**
 * The label currently drawn in the selected colour, so that the next click can reset it to the
 * unselected colour.
 */
TextView lastLabel;
    TextView tvAll;//全部按钮，可以获取所有商品，不用根据标签获取商品了
/**
 * Read once from the intent and never updated, so it always refers to the label that was first
 * selected.
 */
int postion=-1;//选中标签的位置，未传入时为-1

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_classfiy);
        // Runs before the handler exists; it only reads extras into fields.
        parseIntentExtras();
        ctx=this;
        labelList=new ArrayList<>();
        // The handler is created here, before initData passes it to the location and label
        // requests.
        handler=new MyHandler(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The location result comes back as message 1000, and that is what triggers the first list
        // load.
        UserInfo_DataManager.getInstanct().setLocation(this,handler);

        SetTitle(category_name);
        categoryProducts=new ArrayList<>();
        httpRequestUtils=new HttpRequestUtils(ctx);
        // A parent id means category mode, so the sibling sub-category labels are loaded; the
        // result arrives as LABEL_LIST_FIND.
        if(parent_id!=-1){
            flag=2;
                //根据一级id去请求二级标签
                httpRequestUtils.requestRecoveryLabelLevel2(handler,parent_id,LABEL_LIST_FIND);
            }
        // All label replies use the same what code, LABEL_LIST_FIND, so one handler case fills the
        // strip whichever request ran.
        if (district_id!=-1){
            flag=1;
            if(type==BUSINESS){
                httpRequestUtils.requestRecoveryLabelLevel2_business(handler,district_id,LABEL_LIST_FIND);
            }else if(type==SCENE){
                httpRequestUtils.requestRecoveryLabelLevel2_sence(handler,district_id,LABEL_LIST_FIND);
            }
        }
        }

        @Override
        protected void initView() {
            ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
            lv = (PullToRefreshListView) findViewById(R.id.activity_classfiy_listview);
            refreshableView = lv.getRefreshableView();
            View view=new View(ctx);
            // Adds a 5dp spacer header that cannot be selected; it shifts item click positions,
            // which the item listener allows for.
            refreshableView.addHeaderView(view,null,false);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MyUtil.dip2px(ctx,5)));
            rvClassify= (RecyclerView) findViewById(R.id.rv_classfiy);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvClassify.setLayoutManager(linearLayoutManager);
            llTitleCotainer=findViewById(R.id.ll_title_cotainer);
            tvAll= (TextView) findViewById(R.id.tv_classify_all);
            tv_noplan = (TextView) findViewById(R.id.tv_noplan);
            // With no label passed in, the "all" button starts in the selected colour.
            if(postion==-1)
            tvAll.setTextColor(getResources().getColor(R.color.text_33));

        }

        @Override
        protected void initEvent() {
            showLeft(1);
        }

        @Override
        protected void initListener() {
            setCallBack_Return(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pulling down reloads from page 1, and handleMsg clears the old items when
                    // that page arrives.
                    page = 1;
                    getNewData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The page is incremented before the request, so the reply appends to the
                    // current list.
                    page++;
                    getNewData();
                }

            });

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (type==BUSINESS){
                        // List positions include two leading rows, one of them the spacer header,
                        // so product index = position - 2; for example, position 2 opens
                        // categoryProducts.get(0).
                        EventRecord_Constants.record(httpRequestUtils,district_id,categoryProducts.get(position-2).getProduct_id(), EventRecord_Constants.DISTRICT_REF_PROD);
                    }else if(type==SCENE){
                        EventRecord_Constants.record(httpRequestUtils,district_id,categoryProducts.get(position-2).getProduct_id(), EventRecord_Constants.SCENE_REF_PROD);
                    }else{
                        if(isLevel_1){
                            EventRecord_Constants.record(httpRequestUtils,category_id,categoryProducts.get(position-2).getProduct_id(), EventRecord_Constants.CATEGORE1_REF_ROD);
                        }else{
                            EventRecord_Constants.record(httpRequestUtils,category_id,categoryProducts.get(position-2).getProduct_id(), EventRecord_Constants.CATEGORY2_REF_PROD);
                        }
                    }
                    To_Video_Activity.actionStart(ctx, categoryProducts.get(position-2).getShop_id(),
                            categoryProducts.get(position-2).getProduct_id(),
                            categoryProducts.get(position-2).getHas_video());
                }
            });
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the whole parent category: category_id becomes parent_id and the
                    // label filter is cleared to 0. If parent_id is -1, as in district mode, only
                    // the district request runs, with cate2_id 0.
                    page=1;
                    isLevel_1=true;
                    category_id=parent_id;
                    cate2_id=0;
                    EventRecord_Constants.record(httpRequestUtils,category_id,null, EventRecord_Constants.CATEGORE1);
                    getNewData();
                    // Clears the previous selection before highlighting this button, so only one
                    // item looks selected at a time.
                    if(lastLabel!=null){
                        lastLabel.setTextColor(context.getResources().getColor(R.color.text_99));
                    }
                    TextView textView= (TextView) v;
                    textView.setTextColor(context.getResources().getColor(R.color.text_33));
                    lastLabel=textView;
                }
            });
        }

        private void parseIntentExtras() {
            Intent intent = getIntent();
            // -1 is the sentinel for every missing id, and later code tests against it to decide
            // which requests to send.
            category_id = intent.getLongExtra("category_id", -1);
            category_name = intent.getStringExtra("category_name");
             // A true "fromFind" flag marks the category as level 1 for the product request and
             // for click recording.
             isLevel_1=intent.getBooleanExtra("fromFind",false);
           parent_id=intent.getLongExtra("parent_id",-1);
            district_id=intent.getLongExtra("district_id",-1);
            type=intent.getIntExtra("TYPE",-1);
            postion=intent.getIntExtra("position",-1);
            LogTM.I("位置是"+postion);

        }

    @Override
    protected void handleMsg(Message msg) {
            // Ends the refresh animation for every message, including the location and label
            // replies.
            lv.onRefreshComplete();//结束刷新
        switch (msg.what) {
            case 16:
                List<Product_Info> list=new DataManager<Product_Info>(Product_Info.class).load_Arr(msg.obj.toString());
                // An empty reply is accepted only on page 1, where it clears the list and shows
                // the empty view; an empty reply on a later page only shows the "no more data"
                // toast.
                if(list!=null&&(list.size()!=0||page==1)){//判断是否还有数据
                    if(page==1){
                        categoryProducts.clear();
                    }
                    categoryProducts.addAll(list);
                    // The adapter wraps categoryProducts itself, so later changes only need
                    // notifyDataSetChanged.
                    if(adapter==null){
                        adapter=new Product_Adapter(ctx, categoryProducts);
                        lv.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();//刷新界面
                    }
                    // With fewer than two items, pulling up to load more is turned off; otherwise
                    // both directions are allowed.
                    if(categoryProducts.size()<2)lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    else lv.setMode(PullToRefreshBase.Mode.BOTH);//默认设置
                    if(categoryProducts==null||categoryProducts.size()==0)showEmpty(type);
                }else{
                    MessageShow("没有更多数据了");
                }
                break;
                case 2:
                    // Requests the product list with -1 for both coordinates instead of the stored
                    // location.
                    httpRequestUtils.requestShopCategoryprodlist(handler,page,category_id, 1,1,1, -1, -1,isLevel_1, false);
                    break;
            case LABEL_LIST_FIND:
                //请求二级标签成功
                List<NewFindItem> datas=new DataManager<NewFindItem>(NewFindItem.class).load_Arr(msg.obj.toString());
                // With no labels, the whole title strip is hidden and the list stays unfiltered.
                if(datas==null||datas.size()==0){
                    llTitleCotainer.setVisibility(View.GONE);

                }else {
                    llTitleCotainer.setVisibility(View.VISIBLE);
                    labelList.clear();
                    labelList.addAll(datas);
                    if(classifyLabelAdapter==null){
                        // The adapter keeps a reference to labelList, so a later reply only
                        // refills that list and notifies the adapter.
                        classifyLabelAdapter=new ClassifyLabelAdapter(this,labelList,postion,flag);
                        rvClassify.setAdapter(classifyLabelAdapter);
                        classifyLabelAdapter.setItemClick(new ICallBack_Checked() {
                            @Override
                            public void postExec(int position, TextView textView) {
                                //设置点击时文字颜色变化
                                TextView lastView = postion == -1 ? tvAll : (TextView) rvClassify.getChildAt(postion);
                                if(lastView!=null){
                                    lastView.setTextColor(context.getResources().getColor(R.color.text_99));
                                }
                                if(lastLabel!=null){
                                    lastLabel.setTextColor(context.getResources().getColor(R.color.text_99));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.text_33));
                                 NewFindItem newFindItem=labelList.get(position);
                                page=1;
                                 // In category mode a label selects its category2 id; in district
                                 // mode the label's category1 id is used instead.
                                 if(parent_id!=-1){//二级分类
                                     category_id= newFindItem.getCategory2_id();
                                 }
                                if(district_id!=-1){
                                        category_id= newFindItem.getCategory1_id();
                                }
                                isLevel_1=false;
                                EventRecord_Constants.record(httpRequestUtils,category_id,null, EventRecord_Constants.CATEGORY2);
                                // The chosen id is kept as the shop filter. In district mode
                                // category_id is then set to -1, so getNewData sends only the shop
                                // request; for example, label category1_id 7 gives cate2_id 7 and
                                // category_id -1.
                                cate2_id = category_id;
                                if(district_id!=-1){
                                    category_id=-1;
                                }
                                getNewData();
                                 LinearLayoutManager linearLayoutManager= (LinearLayoutManager)rvClassify.getLayoutManager();
                                // Scrolls the clicked label to the left edge of the strip.
                                linearLayoutManager.scrollToPositionWithOffset(position,0);
                                lastLabel=textView;

                            }
                        });
                    }else{
                        classifyLabelAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1000:
                LogTM.I("TAG","分类页的经纬度"+geoLat+":"+geoLng);
                LocationTude geo= (LocationTude) msg.obj;
                geoLat=geo.getGeoLat();
                geoLng=geo.getGeoLng();
                LogTM.I("TAG","分类页的经纬度"+geoLat+":"+geoLng);
               //定位到一次再去请求数据
                getNewData();


                break;
        }
        }

        /**
         * EventBus delivers on the main thread. Event type 1 reloads the list from the first page.
         */
        public void onEventMainThread(MyEvent event) {
            // Only event type 1 is handled, as a reload from the first page.
            if (event.eventType == 1) {
                page = 1;
                getNewData();
            }
        }

    final void getNewData() {
        // The two checks are independent, so when both a category and a district are set, both
        // requests are sent with the same page number.
        if (category_id != -1) {

            httpRequestUtils.requestShopCategoryprodlist(handler,page,category_id, 1,1,1, geoLat, geoLng,isLevel_1, false);
        }
        if(district_id!=-1){
            if(type==BUSINESS){//商圈
                // District and scene shop requests use a fixed page size of 10 and filter by
                // cate2_id.
                httpRequestUtils.requestBusinessShop(handler, district_id, geoLat, geoLng, page, 10, cate2_id);
            }else if(type==SCENE){//场景
                httpRequestUtils.requestSceneShopList(handler, district_id, geoLat, geoLng, page, 10, cate2_id);
            }
        }
    }

    //实现空布局
    protected void showEmpty(int shopType) {
        ll_emptyview.setVisibility(View.VISIBLE);
        // When both ids are set, the district or scene text is written last and replaces the
        // category text.
        if (category_id != -1) {
            tv_noplan.setText("该分类暂无商品");
        }
        if (district_id != -1) {
            if (shopType == BUSINESS) {
                tv_noplan.setText("该商圈暂无商品");
            } else if (shopType == SCENE) {
                tv_noplan.setText("该场景暂无商品");
            }
        }
        // The list shows ll_emptyview only while its adapter is empty.
        lv.setEmptyView(ll_emptyview);
    }

}
