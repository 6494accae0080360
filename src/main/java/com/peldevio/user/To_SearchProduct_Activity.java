/*
 * Runs a search screen that starts on a panel of saved history and hot words, then switches to a
 * pull-to-refresh result list when a query runs. That list shows products under a header of
 * related posts and users. A query can come from the search button, the keyboard action, a history
 * row or a hot-word label. Each first asks UserInfo_DataManager for a location through the shared
 * handler. handleMsg stores the coordinates on message 1000 and calls requestSearchResult, whose
 * reply comes back as message 15 and is bound by bindData. searchContent, page and the coordinates
 * are the shared state these steps read, and the hot words requested in initData arrive separately
 * as CALL_BACK_HOTSEARCH.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.History_Adapter;
import com.peldevio.user.adapter.Product_Adapter;
import com.peldevio.user.adapter.Search_DynamicRv_Adapter;
import com.peldevio.user.adapter.Search_User_Adapter;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.model.Dynamic_Info;
import com.peldevio.user.model.HotSearchWord;
import com.peldevio.user.model.LocationTude;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.model.SearchHistory_Info;
import com.peldevio.user.model.SearchProduct_Info;
import com.peldevio.user.model.SearchUser_Info;
import com.peldevio.user.view.FlowLinearLayout;
import com.peldevio.user.view.FullyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class To_SearchProduct_Activity extends BaseActivity {

    /**
     * Message code passed to requestHotSearch for the hot-word reply. It has to stay distinct from
     * the 1000 and 15 codes that handleMsg also switches on.
     */
    public static final int CALL_BACK_HOTSEARCH = 4563;
    private ImageView img_search1;

    /**
     * Page size sent with every search request. bindData treats a product page shorter than this
     * as the last one.
     */
    private static final int PAGE_COUNT = 10;
    Context ctx;

    History_Adapter history_Adapter;
    private ListView lv_history;
    private List<SearchHistory_Info> list;
    private PullToRefreshListView lv_product;
    private List<Dynamic_Info> dynamicLists;
    List<Product_Info> productLists;
    private List<SearchUser_Info> userLists;
    private Product_Adapter nearAdapter;
    DataManager<SearchHistory_Info> dataManager;
    private Search_DynamicRv_Adapter dynamicRvAdapter;
    private Search_User_Adapter userAdapter;
    private RecyclerView rv_dynamic;
    private RecyclerView rv_user;
    private View ll_dynamic;
    private View ll_user;
    private TextView txt_dynamic;
    private TextView txt_user;
    private TextView txt_search;
    LinearLayout ll_history;
    private LinearLayout ll_emptyview;
    /**
     * Product page number, starting at 1. It is reset to 1 for a new location reply or a
     * pull-down, and incremented on a pull-up.
     */
    int page = 1;
    EditText et_search;
    private TextView tv_noplan;
    private LayoutInflater from;
    private View search;
    private TextView txt_clear_history;
    private ImageView img_clear;
    SearchHistory_Info item;
    private LinearLayout ll_hot_history;
    private FlowLinearLayout fllHot;
    private LinearLayout ll_hotword_container;

    private List<HotSearchWord> hotWordList;
    private HttpRequestUtils httpRequestUtils;
    /**
     * The query that pull-down and pull-up re-run with the current page and coordinates.
     */
    String searchContent;
    private double geoLng;
    private double geoLat;

    public static void actionStart(Context ctx) {
        Intent intent = new Intent(ctx, To_SearchProduct_Activity.class);
        ctx.startActivity(intent);
    }
    /**
     * Products accumulate across pages, but posts and users are replaced by each reply. A page-2
     * reply therefore overwrites the header lists with whatever that reply carries.
     */
    private void bindData(SearchProduct_Info searchProduct_info) {

        //产品
        if(page == 1){
            productLists.clear();
        }
        productLists.addAll(searchProduct_info.getHotproduct());
        nearAdapter.notifyDataSetChanged();
        // For example, with PAGE_COUNT 10, a reply of 7 products switches to pull-down only, so no
        // further page can be requested. A full 10 keeps both directions open.
        if(searchProduct_info.getHotproduct().size() < PAGE_COUNT){
            lv_product.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else {
            lv_product.setMode(PullToRefreshBase.Mode.BOTH);
        }



        //动态
        dynamicLists.clear();
        dynamicLists.addAll(searchProduct_info.getDynamics());
        dynamicRvAdapter.notifyDataSetChanged();
        txt_dynamic.setText("动态 (" + dynamicLists.size() + ")");
        if (dynamicLists.size() == 0) {
            ll_dynamic.setVisibility(View.GONE);
        } else {
            ll_dynamic.setVisibility(View.VISIBLE);
        }

        //相关用户
        userLists.clear();
        userLists.addAll(searchProduct_info.getUsers());
        userAdapter.notifyDataSetChanged();
        txt_user.setText("相关用户 (" + userLists.size() + ")");
        if (userLists.size() == 0) {
            ll_user.setVisibility(View.GONE);
        } else {
            ll_user.setVisibility(View.VISIBLE);
        }


        // The empty view appears only when all three lists are empty after this reply, counting
        // the products accumulated from earlier pages.
        if (productLists.size() == 0 && dynamicLists.size() == 0 && userLists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

    }


    /**
     * Besides showing the idle panel, this creates dataManager, which setSearchHistoryToAppDB and
     * the clear-history button use. It must therefore run before either, and initEvent calls it
     * once at start.
     */
    final void readHistory() {
        ll_hot_history.setVisibility(View.VISIBLE);
        lv_product.setVisibility(View.GONE);
        ll_emptyview.setVisibility(View.GONE);
        dataManager = new DataManager<>(SearchHistory_Info.class);
        list = dataManager.getListFromAppDB();
        if (list == null || list.size() == 0) {
            ll_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            history_Adapter = new History_Adapter(list, ctx);
            lv_history.setAdapter(history_Adapter);
        }

        // The hot words may not have arrived yet; when they do, handleMsg shows the container
        // itself.
        if (hotWordList != null && hotWordList.size() > 0) {
            ll_hotword_container.setVisibility(View.VISIBLE);
        } else {
            ll_hotword_container.setVisibility(View.GONE);
        }

    }


    protected void addLabel() {

        // Clearing first keeps labels from doubling if the hot-word reply is handled more than
        // once.
        fllHot.removeAllViews();
        LayoutInflater from = LayoutInflater.from(this);
        for (HotSearchWord hotSearchWord : hotWordList) {
            final String comment_name = hotSearchWord.getComment_name();
            TextView labelValue = (TextView) from.inflate(R.layout.label_value_bad,
                    fllHot, false);
            labelValue.setSelected(false);
            labelValue.setText(comment_name);
            labelValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A label tap fills the box and saves the word to history. The location
                    // request then leads to the search through message 1000.
                    searchContent = comment_name;
                    et_search.setText(comment_name);
                    setSearchNameToDb();
                    UserInfo_DataManager.getInstanct().setLocation(To_SearchProduct_Activity.this, handler);

                }
            });

            fllHot.addView(labelValue);
        }
    }
    @Override
    protected void handleMsg(Message msg) {
        // Called for every message, so any pending pull animation ends whichever reply arrives.
        lv_product.onRefreshComplete();
        switch (msg.what) {
            case CALL_BACK_HOTSEARCH:
                DataManager<HotSearchWord> manager = new DataManager<>(HotSearchWord.class);
                // Parsing the reply replaces hotWordList, which readHistory later checks to decide
                // the container's visibility.
                hotWordList = manager.load_Arr(msg.obj.toString());
                if(hotWordList.size()!=0){
                    ll_hotword_container.setVisibility(View.VISIBLE);
                    addLabel();
                }else {
                    ll_hotword_container.setVisibility(View.GONE);
                }
                break;


            case 1000:
                LocationTude loca = (LocationTude) msg.obj;
                geoLat = loca.getGeoLat();
                geoLng = loca.getGeoLng();
                // A location reply always restarts at page 1, so the following bindData clears the
                // old products.
                page = 1;
                requestSearchResult(searchContent);
                LogTM.I("TAG", "分类页的经纬度" + geoLat + ":" + geoLng);
                break;
            case 15:
                DataManager<SearchProduct_Info> dataManager  = new DataManager<>(SearchProduct_Info.class);
                SearchProduct_Info searchProduct_info = dataManager.load_Obj(msg.obj.toString());
                bindData(searchProduct_info);
                break;
            default:
                break;
        }
    }

    protected void hideEmptyView() {
        ll_emptyview.setVisibility(View.GONE);
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_search);
        ctx = this;
        EventBus.getDefault().register(this);
        handler = new MyHandler(this);
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    @Override
    protected void initData() {
        productLists = new ArrayList<>();
        nearAdapter = new Product_Adapter(ctx, productLists, R.layout.item_product_list_with_padding);
        lv_product.setAdapter(nearAdapter);

        dynamicLists = new ArrayList<>();
        dynamicRvAdapter = new Search_DynamicRv_Adapter(ctx, dynamicLists);
        rv_dynamic.setAdapter(dynamicRvAdapter);

        userLists = new ArrayList<>();
        userAdapter = new Search_User_Adapter(ctx, userLists);
        rv_user.setAdapter(userAdapter);

        // The reply comes back through handler as CALL_BACK_HOTSEARCH.
        httpRequestUtils.requestHotSearch(handler);

    }

    @Override
    protected void initEvent() {
        readHistory();
    }

    @Override
    protected void initListener() {
        img_search1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row runs the same location-then-search path but does not save the
                // query to history again.
                UserInfo_DataManager.getInstanct().setLocation(To_SearchProduct_Activity.this, handler);

                item = history_Adapter.getItem(position);


                searchContent = item.getSearch_name();
                et_search.setText(item.getSearch_name());
            }
        });

        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset of 2 skips the list rows ahead of the first product, one of which is
                // the search header added in initView. With it, row position 2 maps to
                // productLists index 0.
                if(productLists.get(position-2).getHas_video() == 1){
                    To_Video_Activity.actionStart(ctx, productLists.get(position - 2).getShop_id(),productLists.get(position - 2).getProduct_id(),1);
                }else {
                    To_Video_Activity.actionStart(ctx, productLists.get(position - 2).getShop_id(),productLists.get(position - 2).getProduct_id(),2);
                }
            }
        });

        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preSearch();
            }
        });

        txt_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This empties the stored history and hides the section. The adapter keeps its old
                // rows until readHistory builds a new one.
                dataManager.cleanToAppDB(SearchHistory_Info.class);
                ll_history.setVisibility(View.GONE);
            }
        });
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying the box returns to the idle panel and re-reads the database, so queries
                // saved since the last read show up.
                et_search.setText("");
                readHistory();
            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key-up half of a hardware Enter press is ignored so that one press searches
                // once. Other calls, including soft-keyboard actions that pass a null event, hide
                // the keyboard and search. Returning true in both cases consumes the action.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                hideSoftInput(et_search);
                preSearch();
                return true;
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tapping the box moves the cursor to the end of the text and brings back the
                // history panel.
                CharSequence text = et_search.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                readHistory();
            }
        });

        lv_product.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down re-runs the current query from the first page, and bindData then
                // replaces the products.
                page = 1;
                requestSearchResult(searchContent);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page, and bindData appends it, since page is no
                // longer 1.
                page++;
                requestSearchResult(searchContent);
            }
        });
    }

    @Override
    protected void initView() {
        img_search1 = (ImageView) findViewById(R.id.img_search1);

        lv_product = (PullToRefreshListView) findViewById(R.id.lv_product);

        View inflate = LayoutInflater.from(this).inflate(R.layout.header_search_product, null);

        ll_user = inflate.findViewById(R.id.ll_user);
        ll_dynamic = inflate.findViewById(R.id.ll_dynamic);
        txt_user = (TextView) inflate.findViewById(R.id.txt_user);
        txt_dynamic = (TextView) inflate.findViewById(R.id.txt_dynamic);

        rv_user = (RecyclerView) inflate.findViewById(R.id.rv_user);
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(ctx);
        // 0 is LinearLayoutManager.HORIZONTAL, so the user and post rows scroll sideways inside
        // the header.
        linearLayoutManager.setOrientation(0);
        rv_user.setLayoutManager(linearLayoutManager);
        rv_dynamic = (RecyclerView) inflate.findViewById(R.id.rv_dynamic);
        LinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(ctx);
        linearLayoutManager1.setOrientation(0);
        rv_dynamic.setLayoutManager(linearLayoutManager1);

        // The header is added as not selectable and scrolls with the products. It is part of the
        // offset handled in the product click listener.
        lv_product.getRefreshableView().addHeaderView(inflate, null, false);
        lv_product.setMode(PullToRefreshBase.Mode.BOTH);

        ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);

        lv_history = (ListView) findViewById(R.id.lv_history);
        ll_hot_history = (LinearLayout) findViewById(R.id.ll_hot_history);
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        ll_hotword_container = (LinearLayout) findViewById(R.id.ll_hotword_container);

        img_clear = (ImageView) findViewById(R.id.img_clear);

        et_search = (EditText) findViewById(R.id.et_search);
        // The view bound here is the one whose click runs preSearch in initListener.
        txt_search = (TextView) findViewById(R.id.txt_cancel);
        tv_noplan = (TextView) findViewById(R.id.tv_noplan);

        from = LayoutInflater.from(ctx);
        search = from.inflate(R.layout.search_footer, null);
        txt_clear_history = (TextView) search.findViewById(R.id.txt_clear_history);

        // The footer carries the clear-history button, so it scrolls below the saved entries.
        lv_history.addFooterView(search);
        fllHot = (FlowLinearLayout) findViewById(R.id.fll_hot_search);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void showEmptyView() {
        ll_emptyview.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(MyEvent event) {
    }

    /**
     * When MyUtil.getTextStr returns an empty string, this only shows a message. Otherwise it
     * starts the location request that leads to the search and saves the query to history.
     */
    public void preSearch() {
        searchContent = MyUtil.getTextStr(et_search);
        if (TextUtils.isEmpty(searchContent)) {
            MessageShow("搜索内容不能为空!");
        } else {
            UserInfo_DataManager.getInstanct().setLocation(To_SearchProduct_Activity.this, handler);
            setSearchNameToDb();
        }
    }


    /**
     * The result list is shown and the idle panel hidden before the reply arrives. The request
     * carries the current page, PAGE_COUNT and the last stored coordinates.
     */
    public void requestSearchResult(String productname) {
        lv_product.setVisibility(View.VISIBLE);
        ll_hot_history.setVisibility(View.GONE);
        httpRequestUtils.requestSearch(handler,productname,geoLat,geoLng,page,PAGE_COUNT);

    }

    /**
     * Each saved entry gets id 1 and the current time. This method depends on dataManager having
     * been created by readHistory.
     */
    public void setSearchNameToDb() {
        SearchHistory_Info searchHistory = new SearchHistory_Info();
        searchHistory.setSearch_name(searchContent);
        searchHistory.setId(1l);
        searchHistory.setUpdate_at(new Date(System.currentTimeMillis()));
        dataManager.setSearchHistoryToAppDB(searchHistory);
    }
}
