/*
 * Shows one tab of a discovery feed (hot, recommended or followed) as a pull-to-refresh list under
 * a header that depends on the tab. requestData sends the list request and, on the hot and
 * recommend tabs, one extra header request. Each reply comes back to the one Handler built in
 * onCreateView, which parses the JSON with DataManager and binds it to the list or the header. The
 * page field is shared state: pull-down, onResume and EventBus events set it to 1 so bindData
 * replaces the list, and pull-up increments it so bindData appends. Row buttons save the tapped
 * row and its view in fields before sending a request, and the handler reads those fields back
 * when the reply arrives.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.BaseFragment;
import com.peldevio.user.R;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.To_AttentionFans_Activity;
import com.peldevio.user.To_LookValueDetail_Activity;
import com.peldevio.user.To_Category_Activity;
import com.peldevio.user.about.wish.To_WishDetailBase_Activity;
import com.peldevio.user.adapter.Find_RecommendActiveAdapter;
import com.peldevio.user.adapter.Tab_Find_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.model.IndexTitleImage_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.TabFindList_Info;
import com.peldevio.user.model.Topic_Info;
import com.peldevio.user.view.MGridView;
import com.peldevio.video.VideoPlayerManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one tab, chosen by type. Data flows through requestData, then the handler,
 * then bindData or the header binders.
 */
public class Fragment_TabFindChild extends BaseFragment {
    /**
     * The three CALLBACK ids and UPDATE_DATA are Message.what values that the handler switches on.
     * UPDATE_DATA is also posted locally to redraw the list.
     */
    private static final int CALLBACK_PRAISE = 345;
    private static final int CALLBACK_RECOMMEND_TOPIC = 346;
    private static final int CALLBACK_RECOMMEND_ACTIVE=347;
    public static final int UPDATE_DATA = 348;
    //第一个页面
    public static final int TYPE_HOT = 0;
    //第二个页面
    public static final int TYPE_RECOMMEND = 1;
    //第三个页面
    public static final int TYPE_ATTENTION = 2;
    /**
     * Holds the four header text views of the hot tab in layout order. Only the first three
     * receive topics, and the fourth opens the full topic list.
     */
    ArrayList<TextView> topicViewList;
    /**
     * Set to the adapter in bindData, so list scroll events are forwarded to the adapter once it
     * exists.
     */
    OnScrollCallBack onScrollCallBack;
    HttpRequestUtils httpRequestUtils;
    /**
     * Backs the adapter. Item-click and button indexes are looked up in it, so it must stay in the
     * same order as the rows the adapter shows.
     */
    List<TabFindList_Info> infoList;
    LinearLayout ll_container;
    Tab_Find_Adapter adapter;
    private View txt_more;
    Context ctx;
    int type;
    PullToRefreshListView lv;
    List<Topic_Info> recommendTopicList;
    Find_RecommendActiveAdapter activeAdapter;
    List<IndexTitleImage_Info> recommendActiveList;
    MGridView gv_active;
    /**
     * The 1-based page sent with the list request. It is reset to 1 before a full reload and
     * incremented on pull-up.
     */
    int page=1;
    private View rl_empty;
    /**
     * The row whose button was tapped last. The listeners set it before each request and the
     * handler reads it when the reply arrives, so one tap's reply can see another row if a second
     * tap lands in between.
     */
    TabFindList_Info clickInfo;
    private View rl_login;
    private View img_login;
    private ImageView img_empty;

    /**
     * 点赞赠送
     */
    protected TextView sendCoin;

    /**
     * 关注
     */
    protected TextView attentionView;

    protected View wishPraiseView;
    /**
     * The user id that the attention tab last loaded for. It starts at 0, so check reloads the
     * first time a user is logged in.
     */
    private long user_id;

    /**
     * The system recreates the fragment through this constructor; onCreateView then reads type
     * back from the arguments.
     */
    public Fragment_TabFindChild()
    {

    }
    /**
     * Stores type in the arguments as well as the field, so a fragment recreated through the empty
     * constructor can read it back in onCreateView.
     */
    public Fragment_TabFindChild(int type)
    {
        this.type=type;
        Bundle args=new Bundle();
        args.putInt("type",type);
        setArguments(args);
    }
    /**
     * Listners
     */

    @Override
    protected void initEvent() {
        // Every request is sent through this helper, so it must exist before requestData runs.
        httpRequestUtils=new HttpRequestUtils(ctx);
    }

    @Override
    protected void initListener() {
        // Nothing is done on scroll-state changes. Only the scroll positions are forwarded.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(onScrollCallBack!=null)
                {
                    onScrollCallBack.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        // The two directions drive paging. A pull-down reloads page 1, replacing the list, and a
        // pull-up fetches the next page, which bindData appends.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page=1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                requestData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position counts the list's header rows, one of which is the header added in
                // initView. Subtracting 2 maps it to an infoList index, so row 0 of the data is at
                // position 2.
                TabFindList_Info info=infoList.get(position-2);
                // Each row type records a click event with its own id and category, then opens its
                // detail screen. Topic rows open the discovery detail without recording an event.
                if(info.getType()==TabFindList_Info.TYPE_DISCOVERY)
                {
                    EventRecord_Constants.record(httpRequestUtils,info.getDiscover_id(),info.getDiscover_id(),EventRecord_Constants.DISCOVERY_DYNAMIC);
                    // Discovery rows without a video URL open the plain detail. Otherwise the
                    // video URL, the cover image and its size are passed along.
                    if(TextUtils.isEmpty(info.getUser_video_url())) {
                        To_FindDetail_Activity.actionStart(getActivity(), info.getUser_id(), info.getDiscover_id(), 0);
                    }
                    else
                    {
                        To_FindDetail_Activity.actionStart(getActivity(), info.getUser_id(), info.getDiscover_id(), info.getUser_video_url(), info.getUser_video_image_url(), info.getUser_video_image_width(), info.getUser_video_image_height(), 0);
                    }
                }
                else if(info.getType()==TabFindList_Info.TYPE_FACE)
                {
                    EventRecord_Constants.record(httpRequestUtils,info.getFace_id(),info.getFace_id(),EventRecord_Constants.DISCOVERY_DYNAMIC_FACE);
                    To_LookValueDetail_Activity.actionStart(getActivity(),info.getFace_id());
                }
                else if(info.getType()==TabFindList_Info.TYPE_WISH)
                {
                    EventRecord_Constants.record(httpRequestUtils,info.getUser_wish_id(),info.getUser_wish_id(),EventRecord_Constants.DISCOVERY_DYNAMIC_WISH);
                    To_WishDetailBase_Activity.actionStart(getActivity(), info.getUser_id(), info.getWish_id());
                }
                else if(info.getType()==TabFindList_Info.TYPE_TOPIC)
                {
                    To_FindDetail_Activity.actionStart(getActivity(), info.getUser_id(), info.getDiscover_id(),1);
                }
            }
        });
        img_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User_FastLogin_Activity.actionStart(ctx, 1);
            }
        });
        // txt_more is set only by initHead on the recommend tab, so the other tabs skip this
        // listener.
        if(txt_more!=null) {
            txt_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    To_Category_Activity.actionstart(ctx,To_Category_Activity.PAGE_ACTIVE);
                }
            });
        }
    }

    /**
     * Operations
     */
    @Override
    protected void initView() {
        rl_empty=view.findViewById(R.id.rl_empty);
        rl_login=view.findViewById(R.id.rl_unlogin);
        img_login=view.findViewById(R.id.img_login);
        img_empty= (ImageView) view.findViewById(R.id.img_empty);
        lv=(PullToRefreshListView) view.findViewById(R.id.lv);
        // BOTH allows pulling from the top and from the bottom, which is what lets
        // OnRefreshListener2 receive both callbacks.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The header is inflated with ctx, so ctx must already be set, as onCreateView does before
        // it calls initBase.
        View headerView= LayoutInflater.from(ctx).inflate(R.layout.layout_find_head,null);
        ll_container=(LinearLayout)headerView.findViewById(R.id.ll_container);
        // The header cannot be selected. Its ll_container holds the tab-specific header that
        // initHead adds, and the handler hides the container when the header data is empty.
        lv.getRefreshableView().addHeaderView(headerView,null,false);
        initHead();
    }
    /**
     * 添加头
     */
    private void initHead()
    {
        // The hot tab gets four topic labels. The recommend tab gets an activity grid with a
        // "more" link. The attention tab adds nothing here.
        if(type==TYPE_HOT) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.header_find_topic, null);
            topicViewList=new ArrayList<>();
            TextView view1=(TextView)view.findViewById(R.id.txt_topic_blue);
            TextView view2=(TextView)view.findViewById(R.id.txt_topic_red);
            TextView view3=(TextView)view.findViewById(R.id.txt_topic_yellow);
            TextView view4=(TextView)view.findViewById(R.id.txt_topic_black);
            topicViewList.add(view1);
            topicViewList.add(view2);
            topicViewList.add(view3);
            topicViewList.add(view4);
            // The fourth label is not filled by bindTopicData. It always opens the topic list
            // screen.
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    To_TopicList_Activity.actionStart(ctx,0);
                }
            });
            ll_container.addView(view);
        }
        else if(type==TYPE_RECOMMEND)
        {
            View view=LayoutInflater.from(ctx).inflate(R.layout.header_find_recommend_active,null);
            ll_container.addView(view);
            txt_more=view.findViewById(R.id.txt_more);
            gv_active=(MGridView)view.findViewById(R.id.gv_active);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ctx and type are set first because initView and initHead read them.
        ctx=getActivity();
        if(getArguments()!=null) type=getArguments().getInt("type");
        view=inflater.inflate(R.layout.fragment_tabfind_child,null);
        //observe event bus
        EventBus.getDefault().register(this);
        // Every request in this fragment passes this handler, so all replies are processed here on
        // the thread that created it.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Any reply, whatever its id, ends the pull-to-refresh animation.
                lv.onRefreshComplete();
                switch (message.what)
                {
                    // 1000 is the id passed with requestFindList. An optional "active" string in
                    // the message data is parsed into a separate list for the adapter.
                    case 1000:
                        DataManager<TabFindList_Info> dataManager=new DataManager<>(TabFindList_Info.class);
                        List<TabFindList_Info> list=dataManager.load_Arr(message.obj.toString());
                        String strActive=message.getData().getString("active");
                        List<IndexTitleImage_Info> activeList=new ArrayList<>();
                        if(strActive!=null)
                        {
                            activeList=new DataManager<IndexTitleImage_Info>(IndexTitleImage_Info.class).load_Arr(strActive);
                            // The recommend tab drops the first three images. With 5 images, only
                            // those at index 3 and 4 are kept.
                            if(type==TYPE_RECOMMEND&&activeList.size()>3)
                            {
                                activeList=activeList.subList(3,activeList.size());
                            }
                        }
                        bindData(list, activeList);
                        RoundProcessDialog.dismissRoundProcessDialog();
                        break;
                    // A null reply hides the whole header container.
                    case CALLBACK_RECOMMEND_TOPIC:
                        if(message.obj!=null) {
                            DataManager<Topic_Info> manager1 = new DataManager<Topic_Info>(Topic_Info.class);
                            recommendTopicList = manager1.load_Arr(message.obj.toString());
                        bindTopicData(recommendTopicList);
                        }
                        else
                        {
                            ll_container.setVisibility(View.GONE);
                        }
                        break;
                    // Same rule as the topic reply: a null body hides the header, otherwise the
                    // grid is rebound.
                    case CALLBACK_RECOMMEND_ACTIVE:
                        if(message.obj!=null) {
                            DataManager<IndexTitleImage_Info> manager2 = new DataManager<IndexTitleImage_Info>(IndexTitleImage_Info.class);
                            bindActiveData(manager2.load_Arr(message.obj.toString()));
                        }
                        else
                        {
                            ll_container.setVisibility(View.GONE);
                        }
                        break;
                    // 赠送颜值币成功
                    case 1:
                        // Updates the face row's praise button that the face-praise listener
                        // stored in sendCoin, then posts FACE_LIST. onEventMainThread here reacts
                        // to FACE_LIST by reloading page 1.
                        MessageShow("赠送成功!");
                        sendCoin.setSelected(true);
                        sendCoin.setText("已赞");
                        EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
                        break;
                    // After a cancelled follow, the stored button and the clicked row both go back
                    // to "not following".
                    case To_AttentionFans_Activity.ATTENTION_CANCEL:
                      attentionView.setText("关注");
                        clickInfo.setIs_attention(0);
                        attentionView.setSelected(false);
                        EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
                        break;
                    // After a follow, the row is marked as followed and its button is hidden
                    // rather than relabelled.
                    case To_AttentionFans_Activity.ATTENTION_ADD:
                        clickInfo.setIs_attention(1);
                        attentionView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
                        break;
                    // The wish praise count is incremented locally instead of being re-fetched. If
                    // the count was 4, it becomes 5, and UPDATE_DATA redraws the row.
                    case CALLBACK_PRAISE:
                        clickInfo.setWish_is_prise(1);
                        clickInfo.setWish_prise(clickInfo.getWish_prise()+1);
                        handler.sendEmptyMessage(UPDATE_DATA);
                        break;
                    // Relayout plus notifyDataSetChanged makes the adapter show the current
                    // infoList contents.
                    case UPDATE_DATA:
                        lv.requestLayout();
                        adapter.notifyDataSetChanged();
                        break;
                }
                // Returning false still lets the Handler's own handleMessage run after this
                // callback.
                return false;
            }

            // Fills the recommend grid. The list object stays the same and only its contents
            // change, because the adapter built on first use keeps a reference to it.
            private void bindActiveData(final List<IndexTitleImage_Info> titleImages)
            {
                if(recommendActiveList==null)
                {
                    recommendActiveList=new ArrayList<>();
                }
                recommendActiveList.clear();
                recommendActiveList.addAll(titleImages);
                if(activeAdapter==null)
                {
                    activeAdapter=new Find_RecommendActiveAdapter(ctx,httpRequestUtils,recommendActiveList);
                gv_active.setAdapter(activeAdapter);
                }
                else
                {
                    activeAdapter.notifyDataSetChanged();
                }
                // An empty image list hides the header container, and a non-empty one shows it
                // again.
                if(recommendActiveList.size()==0)
                {
                    ll_container.setVisibility(View.GONE);
                }
                else
                {
                    ll_container.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 显示推荐话题
             * @param topicList 话题列表
             */
            private void bindTopicData(List<Topic_Info> topicList)
            {

                    TextView view;
                    // At most three topics are shown, one per coloured label. With 5 topics, only
                    // indexes 0 to 2 are filled, and with 2 topics the third label keeps its old
                    // text.
                    for(int i=0;i<(topicList.size()>3?3:topicList.size());i++)
                    {
                        view= topicViewList.get(i);
                        final Topic_Info info=topicList.get(i);
                        view.setText("#"+info.getTopic_name()+"#");
                        // A font colour is applied only when one is present. Color.parseColor
                        // throws on a string it cannot read.
                        if(!TextUtils.isEmpty(info.getFont_color()))
                        {
                            view.setTextColor(Color.parseColor(info.getFont_color()));
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                To_TopicListOfUser_Activity.actionStart(ctx,info.getTopic_name(),info.getTopic_id());
                            }
                        });
                    }
                // The header is hidden when there are no topics and shown again once some arrive.
                if(topicList.size()==0)
                {
                    ll_container.setVisibility(View.GONE);
                }
                else
                {
                    ll_container.setVisibility(View.VISIBLE);
                }
            }
        });
        initBase(view);
        return view;
    }

    public static interface OnScrollCallBack
    {
        void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
    /**
     * Merges a page of list data into infoList and shows an empty-state view when the merged list
     * is empty. activeList reaches the adapter only when the adapter is first created.
     */
    public void bindData(List<TabFindList_Info> lt,List<IndexTitleImage_Info> activeList) {
        if(infoList==null)
        {
            infoList=new ArrayList<>();
        }
        // Page 1 replaces the contents. Later pages are appended, so page 3 adds its rows after
        // pages 1 and 2.
        if(page==1) {
            infoList.clear();
        }
        infoList.addAll(lt);
        // The adapter is created once, with its button listeners and scroll forwarding. Later
        // calls only redraw it through UPDATE_DATA.
        if(adapter==null) {
            adapter = new Tab_Find_Adapter(ctx, infoList, activeList, httpRequestUtils,false);
            setAdapterListener();
            // Assigning the adapter here compiles only because Tab_Find_Adapter implements
            // OnScrollCallBack.
            onScrollCallBack=adapter;
            lv.setAdapter(adapter);
        }
        else
        {
            // If the list view has lost its adapter, the same adapter is attached again.
            if(lv.getRefreshableView().getAdapter()==null)
            {
                lv.setAdapter(adapter);
            }
            handler.sendEmptyMessage(UPDATE_DATA);
        }
        // The attention and recommend tabs set their own empty image. The hot tab keeps the image
        // from the layout.
        if(infoList.size()==0)
        {
            rl_empty.setVisibility(View.VISIBLE);
            if(type==TYPE_ATTENTION) {
                img_empty.setImageResource(R.drawable.ico_empty_find_attention);
            }
            else if(type==TYPE_RECOMMEND)
            {
                img_empty.setImageResource(R.drawable.ico_empty_find_recommend);
            }
        }
        else {
            rl_empty.setVisibility(View.GONE);
        }
    }

    private void setAdapterListener() {
        // Each row button carries its row index in its view tag. Without a logged-in user, the tap
        // opens the login screen and sends no request.
        adapter.setOnAttentionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(KApplication.loginInfo==null)
                {
                    User_FastLogin_Activity.actionStart(ctx,1);
                }
                else {
                    attentionView = ((TextView) view);
                    int index = (Integer) view.getTag();
                    clickInfo = infoList.get(index);
                    // The request sent depends on the row's current follow state. The handler then
                    // applies the cancel or add result to the same row.
                    if (clickInfo.getIs_attention() == 1) {
                        //取消关注
                        httpRequestUtils.requestCancelAttention(handler, clickInfo.getUser_id());
                    } else {
                        //关注
                        httpRequestUtils.requestAttention(handler, clickInfo.getUser_id());
                    }
                }
            }
        });
        // The face-praise tap stores the tapped view in sendCoin so the success case can restyle
        // it, then sends one coin for the row's face id.
        adapter.setOnFacePraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(KApplication.loginInfo==null)
                {
                    User_FastLogin_Activity.actionStart(ctx,1);
                }
                else {
                    sendCoin = (TextView) view;
                    int index = (Integer) view.getTag();
                    clickInfo = infoList.get(index);
                    httpRequestUtils.requestSendFaceCoin(handler, clickInfo.getFace_id(), 1);
                }
            }
        });
        // The reply comes back as CALLBACK_PRAISE, which increments the row's praise count
        // locally.
        adapter.setOnWishPraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(KApplication.loginInfo==null)
                {
                    User_FastLogin_Activity.actionStart(ctx,1);
                }
                else {
                    wishPraiseView = view;
                    int index = (Integer) view.getTag();
                    clickInfo = infoList.get(index);
                    httpRequestUtils.requestPraiseWish(handler, clickInfo.getUser_wish_id(), CALLBACK_PRAISE);
                }
            }
        });
    }

    /**
     * Shows the login prompt when no user is logged in. Otherwise it hides the prompt and reloads
     * when the list is empty or the user has changed.
     */
    public void check()
    {
        if(KApplication.loginInfo==null)
        {
            rl_login.setVisibility(View.VISIBLE);
        }
        else {
            rl_login.setVisibility(View.GONE);
            // Any user id different from the saved one forces a reload, so switching accounts does
            // not leave the previous user's feed on screen.
            if(infoList==null||infoList.size()==0||user_id!=KApplication.loginInfo.getUser_id()) {
                requestData();
                user_id=KApplication.loginInfo.getUser_id();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the attention tab, check may already request data. Every tab then reloads from the
        // first page, so the pages already shown are not appended again.
        if(type==TYPE_ATTENTION)
        {
            check();
        }
        page=1;
        requestData();
    }

    /**
     * Only the attention tab depends on the login state here. The other tabs always load.
     */
    @Override
    protected void initData() {
        if(type==TYPE_ATTENTION)
        {
            check();
        }
        else
        {
            requestData();
        }
    }

    /**
     * 导航的请求
     */
    public void requestData()
    {
        // The list request is sent for every tab. The hot tab also asks for the first 3 recommended
        // topics, whatever the list's page, and the recommend tab asks for home images with
        // argument 2. Their replies are handled separately, as CALLBACK_RECOMMEND_TOPIC and
        // CALLBACK_RECOMMEND_ACTIVE.
        httpRequestUtils.requestFindList(handler, page, type,1000);
        if(type==TYPE_HOT) {
            httpRequestUtils.requestFindHotRecommendTopicList(handler,1,3,CALLBACK_RECOMMEND_TOPIC);
        }
        else if(type==TYPE_RECOMMEND)
        {
            httpRequestUtils.requestHomeImage(handler,2,CALLBACK_RECOMMEND_ACTIVE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes the shared video player at the "position" extra returned by the finished
        // activity, or at 0 when the extra is absent.
        VideoPlayerManager.getInstance().seekTo(data.getIntExtra("position",0));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so a destroyed view receives no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers these on the main thread. Follow, wish praise, list refresh and face-list
     * events each reload the tab from page 1.
     */
    public void onEventMainThread(MyEvent event) {
        if(event.eventType == MyEvent.ATTENTION_STATUS || event.eventType == MyEvent.WISH_DO_PRAISE
                || event.eventType == MyEvent.FIND_LIST_REFRESH ||event.eventType== MyEvent.FACE_LIST) {
            //通知刷新事件
            page = 1;
            requestData();
        }
    }
    /**
     * Any login event reloads the tab from page 1.
     */
    public void onEventMainThread(LoginEvent event) {
            page = 1;
            requestData();
    }
}
