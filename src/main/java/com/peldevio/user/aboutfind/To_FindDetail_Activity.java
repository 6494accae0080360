/*
 * Shows the detail page of one feed post, either a dynamic or a topic post: its author, text,
 * picture or video, and two tabs with the post's comments and the users who praised it. Each
 * HttpRequestUtils request carries the shared handler and a what code, and handleMsg dispatches on
 * that code to parse the JSON reply with DataManager and bind it to the views. The comment page
 * and praise-avatar page counters are shared by pull-to-refresh, comment posting and the login
 * return, and a page of 1 replaces a list while higher pages append to it. The code expects
 * initBase, then initView, then initEvent to run before initData, since requests need the handler
 * and httpRequestUtils. Praise, comment and delete results are kept in fields and handed back to
 * the caller in finish.
 */
package com.peldevio.user.aboutfind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peldevio.user.BaseNormalActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_AttentionFans_Activity;
import com.peldevio.user.To_Complaint_Activity;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.adapter.AttentionFans_Adapter;
import com.peldevio.user.adapter.FindDetail_Comment_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.emoji.SoftKeyBoardListener;
import com.peldevio.user.emoji.StringUtils;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ActiveQuestion;
import com.peldevio.user.model.AttentionFans_Info;
import com.peldevio.user.model.FindDetail_Info;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.view.InputWithEmoji_View;
import com.peldevio.user.view.MyListView;
import com.peldevio.user.view.ShopInfo_View;
import com.peldevio.video.FullVideoActivity;
import com.peldevio.video.VideoPlayerManager;
import com.peldevio.video.VideoSuperPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区详情页面
 */
public class To_FindDetail_Activity extends BaseNormalActivity {
    /**
     * Set to this activity in initBase; used as the Context for adapters, Glide transforms and
     * request helpers.
     */
    Context ctx;
    /**
     * Created in initEvent, so initData and every listener that sends a request can only run after
     * initEvent.
     */
    HttpRequestUtils httpRequestUtils;
    RadioGroup rg;
    private PullToRefreshScrollView sc;
    MyListView lv, lv_praise;
    private FindDetail_Comment_Adapter adapter;

    /**
     * The attention button clicked in the praise list, kept so the ATTENTION_ADD or
     * ATTENTION_CANCEL reply can restyle that same button.
     */
    View v;

    private ImageView img_return, img_head,img_show,img_sign;
    private TextView txt_name, txt_topic, txt_description, txt_delete, txt_praise;
    private RadioButton rb_comment, rb_praise;
    TextView txt_empty;
    private View rl_empty;
    private ImageView img_attention;
    private View rl_comment, rl_praise;

    /**
     * 0 while the comment tab is checked, 1 for the praise tab; decides which list pull-up pages
     * and which list checkEmpty inspects. Starts at 0.
     */
    int currentSelect;

    View ll_foot;
    /**
     * Made visible by showInput, and hidden again after a comment is posted or when the tab
     * changes.
     */
    InputWithEmoji_View layout_input;//                                     输入词父布局
    EditText et_input;

    private ShopInfo_View shopinfo_view;
    private View line_shopinfo;
    private ImageView iv_inform;


    /**
     * 主题     */
    public static final int TYPE_DYNAMIC = 0;
    /**
     * 话题     */
    public static final int TYPE_TOPIC = 1;

    /**
     * Read from the "type" extra with TYPE_DYNAMIC as default; TYPE_DYNAMIC hides the topic label
     * and is the only type that may show shop info.
     */
    private int type;

    /**
     * 目标用户ID     */
    Long user_id, reply_user_id;
    /**
     * Both read from intent extras in initEvent, each -1 when the extra is missing. user_id
     * (above) holds the post author and is only set once setData runs; reply_user_id stays null
     * unless a comment row was tapped.
     */
    long discover_id, other_user_id;

    /**
     * Last parsed detail reply; null until the first what-1000 message, and read later by the
     * praise handler and the picture click.
     */
    FindDetail_Info info;
    /**
     * One-based page numbers, page for comments and headPage for praise avatars; resetting one to
     * 1 makes the next reply replace its list instead of appending.
     */
    int page = 1, headPage = 1;
    /**
     * Row data of the attention button clicked in the praise list; its is_attention flag is
     * flipped when the reply arrives.
     */
    AttentionFans_Info clickInfo;

    /**
     * Backing list of the comment adapter; the same instance is reused so notifyDataSetChanged
     * sees every change.
     */
    List<ActiveQuestion> mList;
    List<AttentionFans_Info> mAttentionFansList;
    private AttentionFans_Adapter attentionFansAdatper;

    /**
     * Request code the actionStart overloads pass to startActivityForResult, so the caller can
     * match the result sent by finish.
     */
    public static final int FIND_DETAIL = 3;
    /**
     * -1 when praise was not toggled here, 1 after it became praised, 2 after it became unpraised.
     */
    private int isPraise = -1;                                          //                                该页面点赞改变,先保存至此,返回原页面时传递至原页面
    /**
     * -1 until comments are bound, then the number of comments loaded so far, not a server total.
     */
    private int comment_num = -1;                                       //                                评论数变化
    /**
     * Becomes 1 only after a delete reply, just before finish.
     */
    private int is_delete = -1;                                         //                                删除

    private static final int CALLBACK_PRAISE = 90;                     //                                点赞
    /**
     * What codes attached to each request so handleMsg can tell the replies apart; the detail
     * request uses the literal 1000 instead.
     */
    private static final int CALLBACK_COMMENT = 909;
    private static final int CALLBACK_DELETE = 9090;
    private static final int CALLBACK_PORTRAIT = 21;
    private static final int CALLBACK_ATTENTION = 22;                   //                                       关注
    /**
     * handleMsg treats a message with this what code, sent through the handler given to the report
     * dialog, as the report choice.
     */
    private static final int CALLBACK_INFORM = 1;                   //                                       举报


    /**
     * Inline player; stays GONE until the play button is tapped.
     */
    private VideoSuperPlayer video;
    /**
     * Video cover height and width from the detail reply, used for the player's aspect ratio and
     * passed on to the full-screen player.
     */
    private int user_video_image_height;
    private int user_video_image_width;
    private String user_video_image_url;
    /**
     * Kept in a field because the play listener and the full-screen switch read it at click time,
     * after setData has filled it.
     */
    private String user_video_url;
    private ImageView play_btn;//播放按钮

    //页面间导航
    public static void actionStart(Activity starter, Long user_id, Long discover_id, int type) {
        // Default overload: opens with FLAG_ACTIVITY_CLEAR_TOP.
        actionStart(starter, user_id, discover_id, type, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void actionStart(Activity starter, Long user_id, Long discover_id, int type, int flag) {
        Intent intent = new Intent(starter, To_FindDetail_Activity.class);
        intent.putExtra("discover_id", discover_id);
        intent.putExtra("other_user_id", user_id);
        intent.putExtra("type", type);
        // A flag of -1 leaves the intent flags untouched.
        if (flag != -1)
            intent.setFlags(flag);
        // Started for a result so the caller receives the extras that finish adds.
        starter.startActivityForResult(intent, FIND_DETAIL);
    }

    //带视频的页面间导航
    public static void actionStart(Activity starter, Long user_id, Long discover_id, String user_video_url, String user_video_image_url, int user_video_image_width, int user_video_image_height, int type) {
        // Same extras as the other overloads plus the video url, cover url and cover size; always
        // uses FLAG_ACTIVITY_CLEAR_TOP.
        Intent intent = new Intent(starter, To_FindDetail_Activity.class);
        intent.putExtra("discover_id", discover_id);
        intent.putExtra("other_user_id", user_id);
        intent.putExtra("type", type);
        intent.putExtra("user_video_url", user_video_url);
        intent.putExtra("user_video_image_url", user_video_image_url);
        intent.putExtra("user_video_image_width", user_video_image_width);
        intent.putExtra("user_video_image_height", user_video_image_height);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.startActivityForResult(intent, FIND_DETAIL);
    }


    @Override
    public void finish() {
        // Every exit, including the return button and a delete, passes through here, so the
        // launching intent is reused to carry isPraise, comment_num and is_delete back. The result
        // code -1 equals Activity.RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("isPraise", isPraise);
        intent.putExtra("comment_num", comment_num);
        intent.putExtra("is_delete", is_delete);
        setResult(-1, intent);
        super.finish();
    }

    private void setData(FindDetail_Info info) {
        // isMyself compares against this author id, so it must be stored before any visibility
        // decision below.
        this.user_id = info.getUser_id();
        if (isMyself()) {
            txt_delete.setVisibility(View.VISIBLE);
            img_attention.setVisibility(View.GONE);
        } else {
            img_attention.setVisibility(View.VISIBLE);
            txt_delete.setVisibility(View.GONE);
        }
        // Overrides the visibility just set for the attention button: it is INVISIBLE, keeping its
        // space, when the viewer is the author or already follows them. For example, on one's own
        // post it is first set GONE, then INVISIBLE.
        if (info.getIs_attention() == 1 || isMyself()) {
            img_attention.setVisibility(View.INVISIBLE);
        } else {
            img_attention.setVisibility(View.VISIBLE);
        }

        // The comment label is only replaced when the count is present; the praise label is always
        // replaced.
        if (info.getComment_count() != null)
            rb_comment.setText("评论 " + info.getComment_count());//                    评论数目
        rb_praise.setText("赞 " + info.getPraise());                                  //                点赞数目
        txt_topic.setText("#" + info.getTopic_name() + "#");                                //           话题

        //                                    有视频类型
        if (TextUtils.isEmpty(info.getUser_video_url())) {//图片
            img_show.setVisibility(View.VISIBLE);
            play_btn.setVisibility(View.GONE);
            video.setVisibility(View.GONE);

            Glide.with(this).load(info.getImage_url()).fallback(R.drawable.shape_background)
                    .error(R.drawable.shape_background).placeholder(R.drawable.shape_background)

                    .into(ImageTools.getAdjustBoundsImageView(ctx, img_show, 0, 1, info.getWidth(), info.getHeight()));
        } else {
            img_show.setVisibility(View.VISIBLE);
            play_btn.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            // The player and the full-screen switch read these fields later, so they are copied
            // out of info here.
            user_video_url = info.getUser_video_url();//必须保存起来
            user_video_image_url = info.getUser_video_image_url();
            user_video_image_width = info.getUser_video_image_width();
            user_video_image_height = info.getUser_video_image_height();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video.getLayoutParams();
            // Full screen width, since dip2px of 0 subtracts nothing; the height keeps the cover's
            // ratio in integer math, multiplied before dividing. For example a 1080 px screen and
            // a 720 by 1280 cover give 1080 * 1280 / 720 = 1920 px.
            params.width = DisplayUtil.getScreenMetrics(ctx).x - MyUtil.dip2px(ctx, 0.0F);
            params.height = params.width * user_video_image_height / user_video_image_width;
            video.setLayoutParams(params);


            // The picture view shows the video cover until play is tapped.
            Glide.with(this).load(user_video_image_url).fallback(R.drawable.shape_background)
                    .error(R.drawable.shape_background).placeholder(R.drawable.shape_background)

                    .into(ImageTools.getAdjustBoundsImageView(ctx, img_show, 0, 1, user_video_image_width, user_video_image_height));
        }
        Glide.with(this).load(info.getUser_logo()).into(img_sign);
        // The author portrait is cropped to a circle, with ico_head while loading, on error and
        // when the url is null.
        Glide.with(this).load(info.getPortrait())
                .fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head).placeholder(R.drawable.ico_head)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(ctx)}).into(img_head);
        txt_name.setText(info.getUser_name());
        // The text goes through StringUtils.getEmotionContent so emoji codes in the content are
        // rendered.
        txt_description.setText(StringUtils.getEmotionContent(ctx, txt_description, info.getContent()));//       描述
        // The selected state of the praise area mirrors is_prise == 1, and handleMsg toggles it
        // after a praise reply.
        rl_praise.setSelected(info.getIs_prise() == 1);//                        判定点赞状态
        txt_praise.setText(info.getIs_prise() == 1 ? "已赞" : "赞");
        //                豆友动态
        if (type == TYPE_DYNAMIC)
            txt_topic.setVisibility(View.GONE);
        else
            txt_topic.setVisibility(View.VISIBLE);

        //                                  豆友动态 带商家信息
        if (type == TYPE_DYNAMIC && info.getShop_detail() != null) {
            shopinfo_view.setLogoShape(1).setData(info.getShop_detail());
            shopinfo_view.setVisibility(View.VISIBLE);
            line_shopinfo.setVisibility(View.VISIBLE);
        } else {
            shopinfo_view.setVisibility(View.GONE);
            line_shopinfo.setVisibility(View.GONE);
        }

        // The first page of comments arrives inside the detail reply and is bound last.
        bindData(info.getList());


    }

    //                                            绑定所有评论详情数据
    private void bindData(List<ActiveQuestion> list) {
        // The list is created once so the adapter keeps pointing at the same instance.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Page 1 replaces the list, any later page appends to it: after a page-2 reply with 10
        // comments on top of 10 loaded, mList holds 20.
        if (page == 1)
            mList.clear();
        mList.addAll(list);
        // Counts loaded comments only; finish reports this value.
        comment_num = mList.size();
        // The adapter is built on the first bind; later binds only notify it.
        if (adapter == null) {
            adapter = new FindDetail_Comment_Adapter(ctx, mList);
            lv.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        checkEmpty();
    }

    //                                            绑定点赞的头像数据
    private void bindAttentionFansData(List<AttentionFans_Info> list) {
        // Same page rule as bindData, using headPage: page 1 replaces the avatars, later pages
        // append.
        if (mAttentionFansList == null) {
            mAttentionFansList = new ArrayList<>();
        }
        if (headPage == 1)
            mAttentionFansList.clear();
        mAttentionFansList.addAll(list);
        if (attentionFansAdatper == null) {
            attentionFansAdatper = new AttentionFans_Adapter(ctx, mAttentionFansList, R.layout.item_attention_fans_small);
            // The attention listener is attached only when the adapter is first built.
            attentionFansAdatper.setOnAttentionListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Without a login, the fast login screen is opened for a result, and
                    // onActivityResult reloads the page when it returns 1.
                    if (KApplication.loginInfo == null) {
                        User_FastLogin_Activity.actionStart(To_FindDetail_Activity.this, Integer.valueOf(User_FastLogin_Activity.FOR_RESULT));
                        return;
                    }
                    v = view;
                    // The row position is read from the clicked view's tag.
                    int position = (Integer) view.getTag();
                    clickInfo = mAttentionFansList.get(position);
                    // Sends cancel when the user is already followed, otherwise follow; the reply
                    // comes back as ATTENTION_CANCEL or ATTENTION_ADD.
                    if (clickInfo.getIs_attention() == 1)
                        httpRequestUtils.requestCancelAttention(handler, clickInfo.getId());
                    else
                        httpRequestUtils.requestAttention(handler, clickInfo.getId());
                }
            });
            lv_praise.setAdapter(attentionFansAdatper);
        } else
            attentionFansAdatper.notifyDataSetChanged();
        checkEmpty();
    }

    public void checkEmpty() {
        // Only the visible tab's list is checked. A list that is still null counts as not empty,
        // so the list view, not the empty view, stays shown before the first reply.
        if (currentSelect == 0) {
            if (mList != null && mList.size() == 0) {
                lv.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
        } else if (currentSelect == 1) {
            if (mAttentionFansList != null && mAttentionFansList.size() == 0) {
                lv_praise.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
                lv_praise.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * 判断一下是否是我  user_id是详情里获取的
     */
    private boolean isMyself() {
        // True only when logged in and the author id from setData equals the logged-in user id.
        return KApplication.loginInfo != null && user_id.equals(KApplication.loginInfo.getUser_id());
    }

    @Override
    protected void handleMsg(Message msg) {
        // Every reply ends the pull-to-refresh animation before it is handled.
        sc.onRefreshComplete();
        if (msg.what == 1000) {
            if (msg.obj != null) {
                // Detail reply: the message object's text is parsed as JSON into FindDetail_Info
                // and bound; a null object leaves the page as is.
                info = new DataManager<FindDetail_Info>(FindDetail_Info.class).load_Obj(msg.obj.toString());
                setData(info);
            }
        } else if (msg.what == CALLBACK_PRAISE) {
            // The praise reply carries the new praise count; the selected state is toggled locally
            // rather than read from the reply.
            int count = Integer.parseInt(msg.obj.toString());


            rb_praise.setText("赞 " + count);
            rl_praise.setSelected(!rl_praise.isSelected());
            info.setIs_prise((rl_praise.isSelected() == true) ? 1 : 0);
            // Records the final state for finish: 1 when now praised, 2 when now unpraised.
            isPraise = rl_praise.isSelected() == true ? 1 : 2;
            txt_praise.setText(info.getIs_prise() == 1 ? "已赞" : "赞");
            // Avatars reload from their first page so the viewer's own avatar is added or removed.
            headPage = 1;
            httpRequestUtils.requestFindDetailPortrait(handler, discover_id, headPage, CALLBACK_PORTRAIT);

        } else if (msg.what == CALLBACK_COMMENT) {
            MessageShow("发表成功!");
            layout_input.setVisibility(View.GONE);
            ll_foot.setVisibility(View.VISIBLE);
            // Comments reload from the first page so the new comment appears; the praise avatars
            // also reload from their first page.
            page = 1;
            headPage = 1;
            initData();
        } else if (msg.what == CALLBACK_DELETE) {
            MessageShow("删除成功!");
            // The flag is set before finish so the caller sees is_delete 1, and the list refresh
            // event is posted for other listeners.
            is_delete = 1;
            EventBus.getDefault().post(new MyEvent(MyEvent.FIND_LIST_REFRESH));
            finish();
        } else if (msg.what == CALLBACK_PORTRAIT) {
            // Avatar reply is parsed as a JSON array and bound according to headPage.
            bindAttentionFansData(new DataManager<AttentionFans_Info>(AttentionFans_Info.class).load_Arr(msg.obj.toString()));
        } else if (msg.what == To_AttentionFans_Activity.ATTENTION_ADD) {
            // Follow succeeded for a praise-list user: the saved button switches to its cancel
            // style and the flag flips so the next click cancels.
            v.setBackgroundResource(R.drawable.selector_cancel_attention);
            clickInfo.setIs_attention(1);
        } else if (msg.what == To_AttentionFans_Activity.ATTENTION_CANCEL) {
            v.setBackgroundResource(R.drawable.selector_attention);
            clickInfo.setIs_attention(0);
        } else if (msg.what == CALLBACK_ATTENTION) {
            // Follow of the post author succeeded: the button is hidden and an ATTENTION_STATUS
            // event is posted.
            MessageShow("关注成功!");
            img_attention.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
        } else if (msg.what == CALLBACK_INFORM) {//举报
            // Opens the complaint screen for this post with type 3.
            Intent intent = new Intent(this, To_Complaint_Activity.class);
            intent.putExtra("dynamic_id", discover_id);
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_find_detail);
        ctx = this;
        // The handler is created here, before initData, so replies from the first requests have a
        // handler to go to.
        handler = new CommonBaseActivity.MyHandler(this);

    }

    @Override
    protected void initData() {
        // Detail with comments and praise avatars are requested together; their replies come back
        // as separate messages, in either order.
        httpRequestUtils.requestFindDetail(handler, other_user_id, discover_id, page, 1000);
        httpRequestUtils.requestFindDetailPortrait(handler, discover_id, headPage, CALLBACK_PORTRAIT);

    }

    @Override
    protected void initEvent() {
        lv.setFocusable(false);
        httpRequestUtils = new HttpRequestUtils(ctx);
        // Records an event with id 1 and the THEMEPICTURE_WISH constant.
        httpRequestUtils.record(1L, null, EventRecord_Constants.THEMEPICTURE_WISH);
        // These reads happen before initData, which needs both ids for its requests.
        type = getIntent().getIntExtra("type", TYPE_DYNAMIC);//                      主题(豆友动态)/话题
        discover_id = getIntent().getLongExtra("discover_id", -1);
        other_user_id = getIntent().getLongExtra("other_user_id", -1);
        ((RadioButton) rg.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void initListener() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_attention.setOnClickListener(new View.OnClickListener() {
            @Override  //    关注
            public void onClick(View v) {
                if (KApplication.loginInfo == null) {
                    User_FastLogin_Activity.actionStart(To_FindDetail_Activity.this, Integer.valueOf(User_FastLogin_Activity.FOR_RESULT));
                    return;
                }
                // Follows the post author; user_id is only known once the detail has been bound.
                httpRequestUtils.requestAttention(handler, user_id, CALLBACK_ATTENTION);
            }
        });
        // Pull-down resets both pages and reloads everything. Pull-up advances only the visible
        // tab's page, so the other tab keeps its position.
        sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                headPage = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                if (currentSelect == 0) {
                    page++;
                    httpRequestUtils.requestFindDetail(handler, other_user_id, discover_id, page, 1000);

                } else {//                 加载更多点赞头像
                    headPage++;
                    httpRequestUtils.requestFindDetailPortrait(handler, discover_id, headPage, CALLBACK_PORTRAIT);
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {                     //                                    点击评论列表进行到回复输入

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Ignores taps while no comments are loaded.
                if (mList == null || mList.size() == 0) return;
                // The tapped comment's author becomes the reply target, and the hint shows their
                // name.
                reply_user_id = mList.get(i).getUser_id();
                et_input.setHint("回复" + mList.get(i).getUser_name() + ":");
                showInput();

            }
        });
        rl_praise.setOnClickListener(new View.OnClickListener() {                     //                     点赞
            @Override
            public void onClick(View view) {
                // A logged-in user with a negative id is treated like no login.
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(To_FindDetail_Activity.this, Integer.valueOf(User_FastLogin_Activity.FOR_RESULT));
                    return;
                }
                httpRequestUtils.requestFindDetailPraise(handler, discover_id, CALLBACK_PRAISE);
            }
        });
        rl_comment.setOnClickListener(new View.OnClickListener() {                           //                点击评论框调起输入框
            @Override
            public void onClick(View view) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(To_FindDetail_Activity.this, Integer.valueOf(User_FastLogin_Activity.FOR_RESULT));
                    return;
                }
                // Tapping the comment area toggles the input box; opening it from here clears any
                // reply hint.
                if (layout_input.isShown() == false) {
                    et_input.setHint("");
                    showInput();
                } else {
                    layout_input.setVisibility(View.GONE);
                }
            }
        });
        layout_input.setOnReleaseListener(new View.OnClickListener() {                            //                  发布
            @Override
            public void onClick(View view) {
                // Blank text is refused with a message and no request is sent.
                String str = MyUtil.getTextStr(et_input);
                if (TextUtils.isEmpty(str)) {
                    MessageShow("评论内容不能为空!");
                    return;
                }
                // Sends the comment with the picked reply target, then clears the target and the
                // text so the next comment starts fresh.
                httpRequestUtils.requestCommentFindDynamic(handler, reply_user_id, str, discover_id, CALLBACK_COMMENT);
                reply_user_id = null;
                et_input.setText("");
                closeInput();
            }
        });
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override                                                                                     //                                头像
            public void onClick(View v) {
                // Opens the author's profile with the id stored by setData.
                User_Personal_Activity.actionStart(ctx, user_id);
            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {                                        //                  点击删除
            @Override
            public void onClick(View v) {
                // The delete request goes out at once; the button is only visible on the viewer's
                // own post.
                httpRequestUtils.requestFindDetailDelete(handler, discover_id, CALLBACK_DELETE);
            }
        });
        img_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post's image url in the picture viewer.
                To_Pic_Activity.actionstart(ctx, info.getImage_url());
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {                          //                        评论与点赞列表的切换

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs hides the input box, swaps which list is visible and which empty
                // icon is used, then rechecks emptiness.
                layout_input.setVisibility(View.GONE);
                if (((RadioButton) rg.getChildAt(0)).isChecked() == true) {
                    currentSelect = 0;
                    lv.setVisibility(View.VISIBLE);
                    lv_praise.setVisibility(View.GONE);
                    txt_empty.setCompoundDrawablesWithIntrinsicBounds(null, ctx.getResources().getDrawable(R.drawable.ico_empty_comment), null, null);
                    checkEmpty();
                } else {
                    currentSelect = 1;
                    lv_praise.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    txt_empty.setCompoundDrawablesWithIntrinsicBounds(null, ctx.getResources().getDrawable(R.drawable.ico_empty_praise), null, null);
                    checkEmpty();
                }
            }

        });
        // While the soft keyboard is up the footer is hidden; when it hides, the footer only comes
        // back if the emoji panel is not showing. The keyboard height is handed to layout_input
        // each time.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int keyboardHeightInPx) {                                   //                    软键盘隐藏
                layout_input.setKeyBoardHeight(keyboardHeightInPx);
                if (layout_input.isEmojiShown() == false)
                    ll_foot.setVisibility(View.VISIBLE);
                else
                    ll_foot.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardShow(int keyboardHeightInPx) {                                                            //          软键盘显示
                layout_input.setKeyBoardHeight(keyboardHeightInPx);
                ll_foot.setVisibility(View.GONE);
            }
        });
        layout_input.setOnInputChangeListener(new InputWithEmoji_View.OnInputChangeListener() {

            @Override
            public void onChange(boolean isShown) {                                           //             输入区域变化
                // Any change of the input area hides the footer.
                ll_foot.setVisibility(View.GONE);
            }
        });
        iv_inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//                                                       举报板块
                // The report dialog gets the shared handler, and handleMsg opens the complaint
                // screen on what code CALLBACK_INFORM.
                SimpleDialog.getInstance().showInformDialog(ctx, handler, "举报", 2);
            }
        });
        //                                                                播放视频
        play_btn.setOnClickListener(new OnPlayListener(play_btn, video, info));
    }

    @Override
    protected void initView() {
        img_show = (ImageView) findViewById(R.id.img_show);
        //视频播放
        play_btn = (ImageView) findViewById(R.id.play_btn);
        video = (VideoSuperPlayer) findViewById(R.id.video);
        txt_description = (TextView) findViewById(R.id.txt_description);
        img_return = (ImageView) findViewById(R.id.img_return);
        img_attention = (ImageView) findViewById(R.id.img_attention);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_sign = (ImageView) findViewById(R.id.img_sign);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_delete = (TextView) findViewById(R.id.txt_delete);
        txt_praise = (TextView) findViewById(R.id.txt_praise);
        txt_topic = (TextView) findViewById(R.id.txt_topic);
        sc = (PullToRefreshScrollView) findViewById(R.id.sc);
        lv = (MyListView) findViewById(R.id.lv);
        lv_praise = (MyListView) findViewById(R.id.lv_praise);
        // BOTH turns on pull-down refresh and pull-up load-more.
        sc.setMode(PullToRefreshBase.Mode.BOTH);
        //评论与点赞
        rl_praise = findViewById(R.id.rl_praise);
        rl_comment = findViewById(R.id.rl_comment);
        //输入框
        layout_input = (InputWithEmoji_View) findViewById(R.id.layout_input);
        // The edit text belongs to layout_input, so this lookup must follow it.
        et_input = layout_input.getEditTextView();
        rg = (RadioGroup) findViewById(R.id.radiogroup);
        rb_comment = (RadioButton) findViewById(R.id.rb_comment);
        rb_praise = (RadioButton) findViewById(R.id.rb_praise);
        rl_empty = findViewById(R.id.rl_empty);
        txt_empty = (TextView) findViewById(R.id.txt_empty);//                               中心提示
        ll_foot = findViewById(R.id.ll_foot);
        shopinfo_view = (ShopInfo_View) findViewById(R.id.shopinfo_view);
        line_shopinfo = findViewById(R.id.line_shopinfo);
        iv_inform = (ImageView) findViewById(R.id.iv_inform);//                         举报
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogTM.I("登录回来了");
        // A login result of 1 reloads both lists from their first pages.
        if (requestCode == User_FastLogin_Activity.FOR_RESULT && resultCode == 1) {
            page = 1;
            headPage = 1;
            initData();
            return;
        }
        // Any other RESULT_OK result is treated as the full-screen player returning: its position
        // extra, default 0, is applied to the shared player.
        if (resultCode == RESULT_OK) {
            VideoPlayerManager.getPlayer().seekTo(data.getIntExtra("position", 0));
        }

    }

    /**
     * Callback for the inline player: close and play-finish both restore the play button. The page
     * switch opens FullVideoActivity only in portrait, passing the url, cover size and current
     * position, with request code 1.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallback {
        ImageView mPlayBtnView; // 播放按钮, 关闭视频时重新显示
        VideoSuperPlayer mSuperVideoPlayer;

        public MyVideoPlayCallback(ImageView playBtn, VideoSuperPlayer superVideoPlayer) {
            mPlayBtnView = playBtn;
            mSuperVideoPlayer = superVideoPlayer;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(To_FindDetail_Activity.this, FullVideoActivity.class));
                intent.putExtra("videoUrl", user_video_url);
                intent.putExtra("width", user_video_image_width);
                intent.putExtra("height", user_video_image_height);
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                startActivityForResult(intent, 1);
            }
        }

        /**
         * Stops playback and releases the shared player before the play button is shown again and
         * the player is hidden.
         */
        private void closeVideo() {
            mSuperVideoPlayer.stopPlayback();
            VideoPlayerManager.releasePlayer();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Play button listener: releases any earlier shared player, shows the inline player, plays
     * user_video_url from position 0 and attaches a new callback.
     */
    class OnPlayListener implements View.OnClickListener {
        private ImageView mPlayBtnView;
        private VideoSuperPlayer mSuperVideoPlayer;

        public OnPlayListener(ImageView playBtn, VideoSuperPlayer video, FindDetail_Info userInfo) {
            mSuperVideoPlayer = video;
            mPlayBtnView = playBtn;
        }

        @Override
        public void onClick(View v) {
            VideoPlayerManager.releasePlayer();
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.play(VideoPlayerManager.getPlayer(), user_video_url, 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer));
        }
    }

    /**
     * Shows the input box, focuses its edit text and then opens the soft keyboard through
     * openInput.
     */
    public void showInput() {
        layout_input.setVisibility(View.VISIBLE);
        et_input.requestFocus();
        openInput();
    }
}
