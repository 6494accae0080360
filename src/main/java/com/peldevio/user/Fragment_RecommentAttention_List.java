/*
 * Shows a paged list of LookValue_Info entries, either recommended or followed depending on type,
 * where each row can be followed, unfollowed or sent a coin. One handler receives every server
 * answer. List pages go through bindData, while follow and coin results update the last clicked
 * row and post MyEvent.FACE_LIST. That event, like ATTENTION_STATUS, resets to page 1 and reloads,
 * so every registered list fragment refreshes together. Opening a row starts the detail screen for
 * a result, and onActivityResult then patches or removes that row.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peldevio.user.adapter.LookValue_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.LookValue_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.UserPortraits_Info;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐、关注列表
 */
public class Fragment_RecommentAttention_List extends BaseFragment {
    private View view;

    public static final int TYPE_RECOMMENT = 0;
    public static final int TYPE_ATTENTION = 1;
    PullToRefreshListView lv;
    LookValue_Adapter adapter;
    List<LookValue_Info> mList;
    /**
     * Index in mList of the row opened in the detail screen, read back in onActivityResult.
     */
    int currentPosition;
    /**
     * 网络请求
     */
    HttpRequestUtils httpRequestUtils;
    int page = 1;
    /**
     * info and v hold the row and button of the last follow click, and sendCoin holds the last
     * coin button; the handler updates them when the answer arrives.
     */
    LookValue_Info info;
    TextView v;
    private int type;
    Context ctx;
    View sendCoin;

    /**
     * The system recreates the fragment through this constructor; onCreateView then reads type
     * back from the arguments.
     */
    public Fragment_RecommentAttention_List() {
    }

    public Fragment_RecommentAttention_List(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ctx = getActivity();
        if (getArguments() != null) type = getArguments().getInt("type");
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_recomment_attention, null, false);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                lv.onRefreshComplete();
                // Message 100 carries the page as a string in msg.obj and goes through bindData.
                if (msg.what == 100) {
                    List<LookValue_Info> list = new DataManager<LookValue_Info>(LookValue_Info.class).load_Arr(msg.obj.toString());
                    bindData(list);
                } else if (msg.what == To_AttentionFans_Activity.ATTENTION_ADD) {
                    v.setVisibility(View.GONE);
                    info.setIs_focus(1);
                    v.setText("已关注");
                    EventBus.getDefault()
                            .post(new MyEvent(MyEvent.FACE_LIST));
                } else if (msg.what == To_AttentionFans_Activity.ATTENTION_CANCEL) {
                    v.setText("关注");
                    info.setIs_focus(0);
                    v.setSelected(false);
                    EventBus.getDefault()
                            .post(new MyEvent(MyEvent.FACE_LIST));
                } else if (msg.what == 404) {
                    --page;
                } else if (msg.what == 1)//赠送成功
                {
                    MessageShow("赠送成功!");
                    sendCoin.setEnabled(false);
                    EventBus.getDefault()
                            .post(new MyEvent(MyEvent.FACE_LIST));
                    adapter.notifyDataSetChanged();

                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing here.
                return false;
            }

        });
        initBase(view);
        return view;
    }

    @Override
    protected void initData() {
        // httpRequestUtils is built on first use. A type other than the two constants sends no
        // request.
        if (httpRequestUtils == null)
            httpRequestUtils = new HttpRequestUtils(ctx);
        if (type == TYPE_RECOMMENT)
            httpRequestUtils.requestFaceList(handler, TYPE_RECOMMENT, page, null);
        else if (type == TYPE_ATTENTION)
            httpRequestUtils.requestFaceList(handler, TYPE_ATTENTION, page, null);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {
        // initView sets PULL_FROM_END, so only pull-up fires here; page 1 reloads come from events
        // instead.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page; a 404 answer takes the increment back.
                ++page;
                initData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(ctx, To_LookValueDetail_Activity.class);
                // position - 1 maps the clicked row onto mList, so row 1 opens mList.get(0).
                intent.putExtra("face_id", mList.get(position - 1).getId());
                startActivityForResult(intent, To_LookValueDetail_Activity.FACE_REQUEST);
                currentPosition = position - 1;
            }
        });
    }

    /**
     * 绑定数据
     */
    public void bindData(List<LookValue_Info> list) {
        // The first answer builds mList and the adapter, wires the row buttons and appends
        // whatever page arrived. Later answers replace the rows on page 1 and append otherwise.
        if (adapter == null) {
            if (mList == null) {
                mList = new ArrayList<LookValue_Info>();
            }
            mList.addAll(list);
            adapter = new LookValue_Adapter(ctx, httpRequestUtils, mList);
            adapter.setOnAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a logged-in user the click opens fast login instead of sending a
                    // request.
                    if (KApplication.loginInfo != null) {
                        Fragment_RecommentAttention_List.this.v = (TextView) v;
                        // The tag must be the row's index in mList as an Integer, used without the
                        // minus one of item clicks.
                        int position = (int) v.getTag();
                        info = mList.get(position);
                        // A row with is_focus 1 is unfollowed; any other value sends a follow
                        // request.
                        if (info.getIs_focus() == 1) {
                            httpRequestUtils.requestCancelAttention(
                                    handler, info.getUser_id());
                        } else {
                            httpRequestUtils.requestAttention(handler, Long
                                    .valueOf(info.getUser_id()));
                        }
                    } else {
                        User_FastLogin_Activity.actionStart(ctx, 0);
                    }
                }
            });
            adapter.setOnSendCoinListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KApplication.loginInfo != null) {
                        sendCoin = v;
                        int position = (int) v.getTag();
                        info = mList.get(position);
                        // Sends one coin for the row's id; the button is kept in sendCoin so the
                        // handler can disable it on success.
                        httpRequestUtils.requestSendFaceCoin(handler,
                                info.getId(), 1);

                    } else {
                        User_FastLogin_Activity.actionStart(ctx, 0);
                    }
                }
            });
            lv.setAdapter(adapter);
        } else {
            // After the view is rebuilt the adapter field survives but the new list view has no
            // adapter, so it is attached again here.
            if (lv.getRefreshableView().getAdapter() == null)
                lv.setAdapter(adapter);
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        // Only pull-up is enabled, for loading further pages.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data, as when the detail screen closes without setting a result, leaves the list
        // unchanged.
        if (requestCode == To_LookValueDetail_Activity.FACE_REQUEST) {
            if (data != null) {
                // The detail's FACE_LIST event may have reloaded page 1 meanwhile: a row that no
                // longer holds this face is left as the reload shows it.
                if (currentPosition >= mList.size() || mList.get(currentPosition).getId() != data.getLongExtra("face_id", -1)) return;
                // is_delete 1 drops the row; otherwise comment_num is copied back, defaulting to
                // the row's current count.
                if (data.getIntExtra("is_delete", 0) == 1) {
                    mList.remove(currentPosition);
                } else {
                    LookValue_Info info = mList.get(currentPosition);
                    info.setComment_num(data.getIntExtra("comment_num", info.getComment_num()));
                    // A present isPraise marks the coin as sent and puts the logged-in user's
                    // portrait first, unless a reload already shows the coin. This requires
                    // KApplication.loginInfo to be set.
                    if (data.getIntExtra("isPraise", -1) != -1 && info.getIs_send_coin() != 1) {
                        info.setIs_send_coin(1);
                        // icon_num falls back to the row's current coin count when it is absent.
                        info.setCoin(data.getIntExtra("icon_num", info.getCoin()));
                        UserPortraits_Info u = new UserPortraits_Info();
                        u.setUser_id(KApplication.loginInfo.getUser_id());
                        u.setPortrait(KApplication.loginInfo.getPortrait());
                        info.getUser_portraits().add(0, u);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(MyEvent event) {

        if (MyEvent.FACE_LIST == event.eventType
                || event.eventType == MyEvent.ATTENTION_STATUS) {
            // Both event types restart at page 1, so bindData clears the rows before adding the
            // fresh page.
            page = 1;
            initData();
        }
    }
}
