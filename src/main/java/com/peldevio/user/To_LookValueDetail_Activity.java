/*
 * Shows one "face" post in detail: its picture, the author's portrait, name and coin total, the
 * author's portrait grid and a paged list of comments, with actions to send a coin, follow, report
 * or delete, and comment or reply. getData sends the detail and first comment-page requests, and
 * every response comes back through handleMsg. handleMsg fills lookValue_Info and questionList and
 * shows them through setData, updata and the comment adapter. Fields such as isPraise, is_delete,
 * comment_num and icon_num record what changed on this screen, and finish returns them to the
 * launching activity as the result.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldevio.user.adapter.FaceComment_Adapter;
import com.peldevio.user.adapter.Pro_Portrait_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.LookValue_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.view.InputWithEmoji_View;
import com.peldevio.user.view.MGridView;
import com.peldevio.user.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 颜值详情
 * 
 */
public class To_LookValueDetail_Activity extends BaseNetActivity {

    /**
     * Passed to the comment and reply requests as the message code, so handleMsg can tell which
     * send succeeded.
     */
    private static final int CALLBACK_COMMENT = 0X52EF;//评论
    private static final int CALLBACK_REPLY_COMMENT = 0X52F0;//回复评论

    /**
     * 进入此界面
     * 
     */
    public static void actionStart(Activity ctx, Long face_id) {
        // Uses FLAG_ACTIVITY_CLEAR_TOP by default; the overload below skips setFlags when given
        // -1.
        actionStart(ctx, face_id, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void actionStart(Activity ctx, Long face_id, int flags) {
        Intent intent = new Intent(ctx, To_LookValueDetail_Activity.class);
        intent.putExtra("face_id", face_id);
        if (flags != -1) {
            intent.setFlags(flags);
        }
        // Started for a result under FACE_REQUEST so the caller receives the extras that finish()
        // puts on the intent.
        ctx.startActivityForResult(intent, FACE_REQUEST);
    }

    private ImageView img_people;
    private ImageView img_head;
    private TextView txt_name, txt_info, txt_content;
    private TextView txt_coin_count;
    private View img_send_coin;
    TextView txt_report_delete;

    private TextView tv_comment_count;
    private View rl_empty;
    private MyListView lv;
    private MGridView gv_head;
    private PullToRefreshScrollView sc;
    private InputWithEmoji_View input_view;
    EditText et_input;

    Context ctx;
    HttpRequestUtils httpRequestUtils;
    /**
     * page starts at 1: a pull-down or retry resets it to 1, and each pull-up adds one before
     * asking for the next 10 comments.
     */
    int page = 1, pageCount = 10;// 当前页面
    LookValue_Info lookValue_Info;
    long face_id;// 颜值id

    /**
     * Each result flag stays -1 until this screen changes the matching value; finish() sends the
     * value back either way.
     */
    private int isPraise = -1;//是否点赞
    private int comment_num = -1;//评论数
    private int icon_num = -1;//钻石

    private int is_delete = -1;//是否删除
    /**
     * Total comment count: set from the list response's "count" and raised by one for each comment
     * or reply posted here.
     */
    private int count;
    ArrayList<ActiveQuestion> questionList;
    private ActiveQuestion activeQuestion;
    private FaceComment_Adapter active_Question_Adapter;
    /**
     * Null means the next send is a new top-level comment; a tapped row sets it so the send
     * becomes a reply to that comment.
     */
    Long comment_id;//回复评论id

    public static final int FACE_REQUEST = 252;//进颜值详情request_code
    /**
     * Also the message code handleMsg handles after a delete succeeds.
     */
    public static final int DELETE_FACE = 423;//删除颜值

    final void getData() {
        // When offline, only the bad-network view is shown and no request is sent.
        if (!NetUtil.isNetworkConnected(ctx)) {
            showBadNet();
        } else {
            httpRequestUtils.requestFaceDetail(handler, face_id);
            // Both requests use the same handler, so their responses can reach handleMsg in either
            // order.
            httpRequestUtils.requestFaceCommentList(handler, page, pageCount, face_id);
        }
    }

    private boolean isMySelf(LookValue_Info info) {
        // Returns false when nobody is logged in; otherwise compares the author's id with the
        // logged-in user's id as long values.
        return (KApplication.loginInfo != null && info.getUser_id() == KApplication.loginInfo
                .getUser_id().longValue());
    }

    /**
     * 设置数据
     * 
     */
    private void setData() {

        // The author sees "删除" (delete) and no coin button; anyone else sees "举报" (report). The
        // report/delete click handler branches on this text.
        if (isMySelf(lookValue_Info)) {
            txt_report_delete.setText("删除");
            img_send_coin.setVisibility(View.GONE);
        } else {
            img_send_coin.setVisibility(View.VISIBLE);
            txt_report_delete.setText("举报");
        }
        // A coin already sent to this post leaves the button visible but disabled.
        if (lookValue_Info.getIs_send_coin() == 1) {//是否已赠送钻石【0:未赠送，1:已赠送】
            img_send_coin.setEnabled(false);
        } else {
            img_send_coin.setEnabled(true);
        }
        // The follow button in the title bar is hidden for your own post or for an author you
        // already follow.
        if (isMySelf(lookValue_Info) || lookValue_Info.getIs_focus() == 1) {

            hideCallBack_Other();
        } else {
            showOther(R.drawable.icon_person_add);
        }
        // The loaded picture goes into the view returned by ImageTools.getAdjustBoundsImageView,
        // which receives the post's stored image width and height.
        Glide.with(context)
                .load(lookValue_Info.getImage_url())
                .placeholder(R.drawable.shape_background)
                .fallback(R.drawable.shape_background)
                .error(R.drawable.shape_background)
                .into(
                        ImageTools.getAdjustBoundsImageView(ctx, img_people, 60, 1,
                                lookValue_Info.getImage_width(), lookValue_Info.getImage_height()));

        Glide.with(context).load(lookValue_Info.getPortrait()).fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head).placeholder(R.drawable.ico_head).transform(new GlideCircleTransform(context))
                .into(img_head);

        txt_name.setText(lookValue_Info.getUser_name());
        txt_info.setText(lookValue_Info.getYear_name() + " " + lookValue_Info.getCons_name());
        txt_coin_count.setText(lookValue_Info.getCoin() + " Dream币");
        // Recorded so the caller learns the latest coin total after a refresh, such as the one
        // that follows sending a coin.
        icon_num = lookValue_Info.getCoin();
        txt_content.setText(StringUtils.getEmotionContent(ctx, txt_content,
                lookValue_Info.getContent()));

        img_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User_Personal_Activity.actionStart(ctx, lookValue_Info.getUser_id());
            }
        });
        // The adapter gets the portrait list and the column count from getGvColumns; its count
        // click opens the full portrait list for this face_id.
        Pro_Portrait_Adapter pro_Portrait_Adapter = new Pro_Portrait_Adapter(ctx,
                lookValue_Info.getUser_portraits(), getGvColumns());
        pro_Portrait_Adapter.setNumListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, To_PortraitList_Activity.class);
                intent.putExtra("face_id", face_id);
                startActivity(intent);
            }
        });
        gv_head.setAdapter(pro_Portrait_Adapter);
        // Scrolls the comment list back to the top after each fill.
        lv.scrollTo(0, 0);
    }

    /**
     * 更新本地list;
     */
    private void updata(Object obj_msg) {

        if (obj_msg != null) {
            DataManager<ActiveQuestion> dataManager = new DataManager<ActiveQuestion>(
                    ActiveQuestion.class);
            // The comment comes back as a JSON string that is parsed into an ActiveQuestion.
            ActiveQuestion q = dataManager.load_Obj(obj_msg.toString());

            // Puts the logged-in user's nickname and portrait on the new comment before it is
            // shown.
            q.setUser_name(KApplication.loginInfo.getNickname());
            q.setPortrait(KApplication.loginInfo.getPortrait());

            // Inserted at index 0 so the newest comment shows first. questionList and the adapter
            // are created here if the first comment-list response (case 2) has not created them.
            if (questionList == null) {
                questionList = new ArrayList<ActiveQuestion>();
            }
            if (active_Question_Adapter == null) {
                active_Question_Adapter = new FaceComment_Adapter(ctx, questionList);
                lv.setAdapter(active_Question_Adapter);
            }
            questionList.add(0, q);
            // Raising count locally keeps the header and comment_num in step without fetching the
            // list again.
            count++;
            setCommentCount();
            shouldShowEmptyView();
            active_Question_Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Reuses the launching intent as the result data, so its face_id extra goes back along
        // with the four flags.
        Intent intent = getIntent();
        intent.putExtra("isPraise", isPraise);
        intent.putExtra("is_delete", is_delete);
        intent.putExtra("comment_num", comment_num);
        intent.putExtra("icon_num", icon_num);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public int getGvColumns() {
        // Columns equal the screen width less 60 dp of padding, divided by 48 dp per cell, using
        // integer division. If dip2px gives 180 for 60 and 144 for 48 on a 1080 px screen, (1080 -
        // 180) / 144 = 900 / 144 = 6.
        int screenWidth = DisplayUtil.getScreenMetrics(ctx).x;
        int gvWidth = screenWidth - MyUtil.dip2px(ctx, 60);
        return gvWidth / MyUtil.dip2px(ctx, 48);
    }

    public int getListSize() {
        // Valid only after a detail response has filled lookValue_Info.
        return lookValue_Info.getUser_portraits().size();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Runs for every response, so the pull-to-refresh indicator stops no matter which request
        // replied.
        hideBadNet();
        sc.onRefreshComplete();
        switch (msg.what) {
            case 0://颜值详情
                // An empty detail response means the post no longer exists: the user is told and
                // the screen closes.
                if (msg.obj == null) {
                    MessageShow("对方已删除此颜值!");
                    finish();
                    break;
                }
                DataManager<LookValue_Info> dm = new DataManager<LookValue_Info>(
                        LookValue_Info.class);
                lookValue_Info = dm.load_Obj(msg.obj.toString());
                if (lookValue_Info != null) {
                    setData();
                }
                break;

            case 1://赠送钻石
                MessageShow("赠送成功!");
                // isPraise is the flag the caller reads to learn that a coin was sent.
                isPraise = 1;
                img_send_coin.setEnabled(false);
                if (lookValue_Info != null) {
                    lookValue_Info.setIs_send_coin(1);
                }
                // Fetches the detail again so setData shows the new coin total and records it in
                // icon_num.
                httpRequestUtils.requestFaceDetail(handler, face_id);
                notifyDataChanged();
                EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));
                break;
            case DELETE_FACE://删除颜值
                MessageShow("删除成功!");
                // finish() right after this hands is_delete = 1 back to the caller.
                is_delete = 1;
                notifyDataChanged();
                finish();
                break;

            //---------------评论--------------------
            case 2:
                try {
                    DataManager<ActiveQuestion> dm_questions = new DataManager<ActiveQuestion>(
                            ActiveQuestion.class);
                    JSONObject json = (JSONObject) msg.obj;
                    // The total from the server replaces any local count, so the header matches
                    // the server after a refresh.
                    count = json.getInt("count");
                    setCommentCount();
                    List<ActiveQuestion> list = dm_questions.load_Arr(json.getString("list"));

                    if (questionList == null) {
                        questionList = new ArrayList<ActiveQuestion>();
                    }
                    // Page 1 replaces the list, as after a pull-down or retry; later pages are
                    // added to the end.
                    if (page == 1) {
                        questionList.clear();
                    }
                    questionList.addAll(list);
                    if (active_Question_Adapter == null) {
                        // The adapter is created on the first response and holds questionList
                        // itself, so later changes only need notifyDataSetChanged.
                        active_Question_Adapter = new FaceComment_Adapter(ctx, questionList);
                        lv.setAdapter(active_Question_Adapter);
                    } else {
                        active_Question_Adapter.notifyDataSetChanged();
                    }
                    shouldShowEmptyView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both sends end the same way: the returned comment is put at the top of the list.
            case CALLBACK_COMMENT:
                MessageShow("评论成功");
                updata(msg.obj);
                break;
            case CALLBACK_REPLY_COMMENT:
                MessageShow("回复成功");
                updata(msg.obj);
                break;
            //---------------关注---------------------
            case To_AttentionFans_Activity.ATTENTION_ADD:
                MessageShow("关注成功!");
                // After a follow, the follow button is hidden and the local flag is set, so
                // setCallBack_Other will not send the request again.
                hideCallBack_Other();
                lookValue_Info.setIs_focus(1);
                notifyDataChanged();
                break;
            case To_AttentionFans_Activity.ATTENTION_CANCEL:
                MessageShow("取消成功!");
                lookValue_Info.setIs_focus(0);
                notifyDataChanged();
                break;
            case 1000://点赞
                // Toggles the like on activeQuestion: is_praised flips between 0 and 1, and the
                // count moves with it. A comment with praise 5 and is_praised 0 becomes is_praised
                // 1 with praise 6; tapped again it goes back to 0 and 5.
                if (activeQuestion != null) {
                    activeQuestion.setIs_praised(activeQuestion.getIs_praised() == 0 ? 1 : 0);
                    long praise = activeQuestion.getPraise();
                    LogTM.I("点赞数量" + praise);
                    long newPraise = praise + (activeQuestion.getIs_praised() == 1 ? 1 : -1);
                    activeQuestion.setPraise(newPraise);
                    active_Question_Adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_look_value_detail);
        // ctx must be set here, before initData and the listeners use it.
        ctx = this;
        handler = new MyHandler(this);
    }

    @Override
    protected void initData() {
        // Created only once, so later initData calls reuse the same request helper.
        if (httpRequestUtils == null) {
            httpRequestUtils = new HttpRequestUtils(ctx);
        }
        // face_id is -1 when the intent has no "face_id" extra.
        face_id = getIntent().getLongExtra("face_id", -1);
        getData();
    }

    @Override
    protected void initEvent() {
        SetTitle("颜值详情");
        showLeft(1);
        lv.setFocusable(false);
        // Uses the same column count that the portrait adapter receives in setData.
        gv_head.setNumColumns(getGvColumns());
    }

    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setCallBack_Other(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only sends a follow request when the author is not yet followed; lookValue_Info
                // must already be loaded by the time this is tapped.
                if (lookValue_Info.getIs_focus() == 0) {
                    httpRequestUtils.requestAttention(handler, lookValue_Info.getUser_id());
                }
            }
        });
        sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down refreshes the detail and restarts the comments from page 1.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks only for the next comment page; the detail is left as it is.
                page++;
                httpRequestUtils.requestFaceCommentList(handler, page, pageCount, face_id);
            }
        });
        setCallBack_TryAgain(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                page = 1;
                getData();
            }
        });
        img_send_coin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the quick-login screen instead of sending the coin.
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(ctx, 1);
                } else {
                    httpRequestUtils.requestSendFaceCoin(handler, face_id, 1);
                }
            }
        });

        txt_report_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(ctx, 1);
                } else {
                    // The text set by setData decides the action: "举报" opens the complaint screen
                    // for this face with type 2, and anything else asks to delete the post.
                    if (txt_report_delete.getText().toString().trim().equals("举报")) {
                        Intent intent = new Intent(ctx, To_Complaint_Activity.class);
                        intent.putExtra("face_id", face_id);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        httpRequestUtils.requestDeleteFace(handler, face_id);
                    }
                }
            }
        });
        /**
         * 底部设置
         */

        input_view.setOnReleaseListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Commenting needs a login whose id is not negative; otherwise the quick-login
                // screen opens.
                if (KApplication.loginInfo == null || KApplication.loginInfo.getId() < 0) {
                    User_FastLogin_Activity.actionStart(ctx, 1);
                } else {

                    String content = MyUtil.getTextStr(et_input);
                    if (TextUtils.isEmpty(content)) {
                        MessageShow("评论内容不能为空!");
                    } else {
                        // comment_id is set by tapping a comment row; without one, the text goes
                        // out as a new comment on the face.
                        if (comment_id == null) {
                            httpRequestUtils.requestCommentFace(handler, face_id, content,
                                    CALLBACK_COMMENT);
                        } else {
                            httpRequestUtils.requestFaceCommentFeedback(handler, comment_id,
                                    content, face_id, CALLBACK_REPLY_COMMENT);
                        }
                        // Resets comment_id so the next send is a top-level comment unless a row
                        // is tapped again.
                        comment_id = null;
                        et_input.setText("");
                        closeInput();
                    }
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getId() < 0) {
                    User_FastLogin_Activity.actionStart(ctx, 1);
                } else {

                    // The tapped position indexes questionList directly, so the list and the
                    // adapter must stay in the same order.
                    comment_id = questionList.get(position).getId();
                    et_input.setHint("回复" + questionList.get(position).getUser_name() + ":");
                    openInput();
                }
            }
        });
        img_people.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lookValue_Info != null) {
                    // Tapping the picture opens its image URL once the detail has loaded.
                    To_Pic_Activity.actionstart(context, lookValue_Info.getImage_url());
                }
            }
        });
    }

    @Override
    protected void initView() {
        rl_empty = findViewById(R.id.rl_empty);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        txt_report_delete = (TextView) findViewById(R.id.txt_report_delete);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_info = (TextView) findViewById(R.id.txt_info);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_coin_count = (TextView) findViewById(R.id.txt_coin_count);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_people = (ImageView) findViewById(R.id.img_people);
        img_send_coin = findViewById(R.id.img_send_coin);
        lv = (MyListView) findViewById(R.id.lv);
        gv_head = (MGridView) findViewById(R.id.gv_head);
        sc = (PullToRefreshScrollView) findViewById(R.id.sc);
        // BOTH enables pull-down refresh and pull-up paging, which are handled in initListener.
        sc.setMode(PullToRefreshBase.Mode.BOTH);
        input_view = (InputWithEmoji_View) findViewById(R.id.input_view);
        et_input = input_view.getEditTextView();

    }

    public void notifyDataChanged() {
        // Posts FACE_LIST on the EventBus for listeners of that event type.
        EventBus.getDefault().post(new MyEvent(MyEvent.FACE_LIST));

    }

    public void onEventMainThread(MyEvent event) {
        // A change in follow status reloads the detail and the first page of comments, so the
        // follow button and data are current.
        if (event.eventType == MyEvent.ATTENTION_STATUS) {
            page = 1;
            getData();
        }
    }

    /**
     * 设置评论数
     */
    public void setCommentCount() {
        tv_comment_count.setText("评论(" + String.valueOf(count).trim() + ")");
        // Keeps comment_num, the value finish() returns, equal to the shown count.
        comment_num = count;
    }

    public void shouldShowEmptyView() {
        // Expects questionList to exist; both callers create it first. An empty list shows the
        // empty view in place of the list.
        if (questionList.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
    }

}
