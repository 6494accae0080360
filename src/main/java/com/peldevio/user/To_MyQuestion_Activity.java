/*
 * Shows a pull-to-refresh list of product questions and answers, and lets a logged-in user post a
 * new question to a shop. Launch extras set the shop, product and mode, and initData sends the
 * first page request. Every reply comes back through handleMsg, which parses it and merges it into
 * question_answers, the list the single adapter is built on. A page-1 reply replaces the list
 * while later pages append, so the page field must match the request in flight. A posted question
 * comes back as one item, is inserted at the top, and an event is posted on EventBus.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.adapter.MyQuestion_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.AppointProductAnswer;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.QuesterList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class To_MyQuestion_Activity extends BaseActivity { // 我的问题列表


    private PullToRefreshListView lv; // 下拉刷新的list控件
    private ListView refreshableView;// 刷新控件里面包含的listView

    private Context ctx;
    long shop_id; // 产品所属商家id
    long product_id; // 产品id

    /**
     * Chooses both the request used and whether the post box is shown: 1 loads the user's own list
     * through requestMyAnswer, and other values load the shop and product question list on
     * refresh. With 0, the default when the extra is absent, initData sends no request at all.
     */
    int type; //进来的类型 1是我的回答 2是提问的问题回答 默认为0
    private String shop_name; // 商家名

    // 自己写的http请求工具类
    HttpRequestUtils httpRequestUtils;
    /**
     * Page size sent with each question-list request, and the threshold handleMsg compares the
     * total count against to decide whether pull-up stays enabled.
     */
    private static final int PAGE_COUNT = 10; // 每页显示的数据
    /**
     * 1-based page of the current or next request; a reply handled while it is 1 clears the list
     * before adding.
     */
    int page = 1; // 显示的页数
    EditText et_question;


    private View txt_release; // 发布问题按钮
    private RelativeLayout rl_send_question; // 发表问题的控件

    /**
     * Created in initData, so every reply must arrive after that; the same list object is handed
     * to the adapter, so it is changed in place and the adapter is then notified.
     */
    private ArrayList<AppointProductAnswer> question_answers;// 封装的list
    private int question_count; // 回答总数

    private MyQuestion_Adapter adapter; // 自己写的adapter 回答list的适配器
    private LinearLayout ll_emptyview;
    public static final int TO_PRODUCTDETAIL_ACTIVITY = 2; // 发表自己问题
    public static final int MAINTAB_MY = 1; // 我的回答

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_myquestion);
        ctx = To_MyQuestion_Activity.this;
        handler = new MyHandler(this);
    }

    /**
     * Puts the four values under the keys parseIntentExtras reads back, so the two methods must
     * keep their keys in step.
     */
    public static void actionStart(Context ctx, long shop_id, long product_id, int type, String shop_name) {
        Intent in = new Intent(ctx, To_MyQuestion_Activity.class);
        in.putExtra("shop_id", shop_id);
        in.putExtra("product_id", product_id);
        in.putExtra("type", type);
        in.putExtra("shop_name", shop_name);
        ctx.startActivity(in);
    }

    private void parseIntentExtras() {
        Intent in = getIntent();
        shop_id = in.getLongExtra("shop_id", 0); // 产品所属商家id
        product_id = in.getLongExtra("product_id", 0); // 产品id
        type = in.getIntExtra("type", 0);
        shop_name = in.getStringExtra("shop_name"); // 商家名
    }

    @Override
    protected void initView() {
        ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
        httpRequestUtils = new HttpRequestUtils(ctx);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        et_question = (EditText) findViewById(R.id.et_question);
        rl_send_question = (RelativeLayout) findViewById(R.id.rl_send_question);
        refreshableView = lv.getRefreshableView();
        refreshableView.setSelection(0);
        txt_release = findViewById(R.id.txt_release);

    }


    @Override
    protected void handleMsg(Message msg) {
        // Every message stops the refresh indicator first, including codes that are not handled
        // below.
        lv.onRefreshComplete();
        switch (msg.what) {
            // A list of answers as text: it is parsed and merged by page, and the list mode is
            // always reset to both directions.
            case 1:
                List<AppointProductAnswer> my_question_answer = new DataManager<AppointProductAnswer>(AppointProductAnswer.class).load_Arr(msg.obj
                        .toString());
                lv.setVisibility(View.VISIBLE);
                ll_emptyview.setVisibility(View.GONE);
                if (page == 1) {
                    question_answers.clear();
                }
                lv.setMode(PullToRefreshBase.Mode.BOTH);
                question_answers.addAll(my_question_answer);
                if (adapter == null) {
                    adapter = new MyQuestion_Adapter(ctx, question_answers);
                    lv.setAdapter(adapter);
                } else {

                    adapter.setData(question_answers);
                }
                // An empty result swaps the list for the empty view; this branch makes the list
                // visible again on the next reply.
                if (question_answers == null || question_answers.size() == 0) {
                    ll_emptyview.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
                break;
            // Reply to a posted question; setData inserts the single item at the top.
            case 23:
                setData(msg.obj.toString());
                break;

            // A paged list with a total count. Pull-up is kept only when the total reaches one
            // page: a total of 7 against PAGE_COUNT 10 leaves pull-down only, while 23 keeps both
            // directions.
            case 25:
                QuesterList ql = new DataManager<QuesterList>(QuesterList.class).load_Obj(msg.obj.toString());
                question_count = ql.getQuestion_count();
                if (question_count < PAGE_COUNT) {
                    lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                }
                ArrayList<AppointProductAnswer> question_answer = ql.getQuestion_answer();
                if (page == 1) {
                    question_answers.clear();
                }
                question_answers.addAll(question_answer);
                if (adapter == null) {
                    adapter = new MyQuestion_Adapter(context, question_answers);
                    lv.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();

                if (question_answers == null || question_answers.size() == 0) {
                    // Unlike case 1, lv is not hidden here; showEmpty registers the empty view
                    // with the list instead.
                    showEmpty();
                }
                break;

            default:
                break;
        }

    }


    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 发表问题
        txt_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // When logged out, the login screen opens instead and the typed text is not sent.
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(context, 1);
                } else {
                    String question = MyUtil.getTextStr(et_question);
                    // Emptiness is tested on the trimmed raw text, so input made only of
                    // whitespace is rejected with a message.
                    if (!TextUtils.isEmpty(et_question.getText().toString().trim())) {
                        httpRequestUtils.requestDoQuestion(handler, shop_id, product_id, KApplication.loginInfo.getUser_id(), question);
                    } else {
                        MessageShow("问题不能为空");
                    }
                }

            }
        });

        // Tapping the input while logged out goes to login; taps while logged in do nothing extra.
        et_question.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(context, 1);
                }
            }
        });
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so the reply replaces the list rather than
                // appending to it.
                page = 1;
                // 如果是我的回答
                if (type == 1) {
                    httpRequestUtils.requestMyAnswer(handler, page);
                } else {
                    httpRequestUtils.requestDoQuestionList(handler, shop_id, product_id, page, PAGE_COUNT);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request: from 1 to 2, for example, so the page-2
                // reply is appended after the first ten items.
                page++;
                // 如果是我的回答
                if (type == 1) {
                    httpRequestUtils.requestMyAnswer(handler, page);
                } else {
                    httpRequestUtils.requestDoQuestionList(handler, shop_id, product_id, page, PAGE_COUNT);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Must exist before the first request below is sent, because handleMsg adds into it.
        question_answers = new ArrayList<AppointProductAnswer>();
        parseIntentExtras();
        // Uses et_question and, below, httpRequestUtils, both set in initView, so initView has to
        // run first.
        et_question.setHint("我要提问...@" + shop_name);
        // 如果是我的回答过来的 隐藏发表问题的控件
        if (type == 1) {
            SetTitle("我的提问");
            rl_send_question.setVisibility(View.GONE);
            httpRequestUtils.requestMyAnswer(handler, page);
        }
        if (type == 2) {
            httpRequestUtils.requestDoQuestionList(handler, shop_id, product_id, page, PAGE_COUNT);

        }

    }

    @Override
    protected void initEvent() {
        SetTitle("提问");
        showLeft(1);
    }


    /**
     * Creates the adapter if no list reply has set it yet. Resets page to 1 so the next
     * pull-up continues from the start.
     */
    protected void setData(String body) {
        page = 1;
        AppointProductAnswer question = new DataManager<AppointProductAnswer>(AppointProductAnswer.class).load_Obj(body);
        // Index 0 puts the new question first, and selecting position 0 below scrolls the list to
        // it.
        question_answers.add(0, question);
        if (adapter == null) {
            adapter = new MyQuestion_Adapter(ctx, question_answers);
            lv.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // The input is cleared here, when the reply arrives, not when the post button is pressed.
        et_question.setText("");
        refreshableView.setSelection(0);
        // Posts event type 3 to EventBus subscribers once a question has been added.
        EventBus.getDefault().post(new MyEvent(3));
    }

    protected void showEmpty() {
        ll_emptyview.setVisibility(View.VISIBLE);
        lv.setEmptyView(ll_emptyview);
    }

}
