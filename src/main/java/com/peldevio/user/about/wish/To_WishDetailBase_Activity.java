/*
 * Shows one user's wish and lets the viewer praise it, exchange it or share it. initData requests
 * the detail by the user_id and wish_id extras. handleMsg parses the reply into info, and setData
 * fills the image, author, product lines, praise progress, buttons and grid of praising users. The
 * same handler receives the praise reply (DO_PRAISE), which triggers a reload, and the share
 * dialog's choices 3 to 5. initView must run before initEvent, which sets the grid's columns on
 * mgv. finish always hands isPraise back to the caller.
 */
package com.peldevio.user.about.wish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_Pic_Activity;
import com.peldevio.user.To_PortraitList_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.adapter.Pro_Portrait_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.WishDetailInfo;
import com.peldevio.user.view.MGridView;

import de.greenrobot.event.EventBus;

public class To_WishDetailBase_Activity extends BaseNetActivity {
    private ImageView img_do_praise, img_head, img_wish,img_exchanged, img_wish_status;
    private TextView txt_name, txt_info, txt_title,txt_content ,txt_praise_people_num, txt_praise_num;
    private LinearLayout ll_product;
    Context ctx;
    HttpRequestUtils httpRequestUtils;
    private MGridView mgv;
    WishDetailInfo info;
    private View rl_pb_container;
    private ProgressBar pb_praise;
    /**
     * A flag of -1 starts the activity with no intent flags; any other value replaces the intent's
     * flags. The caller receives the result under WISH_REQUEST.
     */
    public static void actionStart(Activity ctx, Long user_id, Long wish_id, int flag){
        Intent intent = new Intent(ctx, To_WishDetailBase_Activity.class);
        intent.putExtra("wish_id", wish_id);
        intent.putExtra("user_id", user_id);
        if(flag != -1) {
            intent.setFlags(flag);
        }
        ctx.startActivityForResult(intent, WISH_REQUEST);
    }
    public static void actionStart(Activity ctx, Long user_id, Long wish_id){
        // The default launch clears activities above an existing instance of this screen.
        actionStart(ctx, user_id, wish_id, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_wish_detail_yet);
        ctx = this;
        handler = new MyHandler(this);
    }

    @Override
    protected void initEvent() {
        showLeft(1);
        SetTitle("心愿详情");
        showOther(R.drawable.icon_share);
        httpRequestUtils = new HttpRequestUtils(ctx);
        // Column count comes from the screen width; the same count is given to the portrait
        // adapter in setData.
        mgv.setNumColumns(getGvColumns());
    }

    @Override
    protected void initData() {
        // When offline, no request is sent and the bad-network view stays until try-again calls
        // initData again.
        if (!NetUtil.isNetworkConnected(ctx)) {
            showBadNet();
        } else {
            Intent intent = getIntent();
            // Missing extras reach the request as -1.
            httpRequestUtils.requestWishDetail(handler, intent.getLongExtra("user_id", -1), intent.getLongExtra("wish_id", -1));
        }
    }
    /**
     * Passed to requestPraiseWish; handleMsg treats a message with this what as a finished praise.
     */
    public static final int DO_PRAISE = 90;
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
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });
        setCallBack_TryAgain(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        img_do_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out viewer is sent to login even before the detail has loaded.
                if(KApplication.loginInfo == null) {
                    toLogin();
                } else {
                    // info stays null until the first detail reply, so early taps do nothing.
                    if(info == null) {
                        return;
                    }
                    // setData shows this button to the owner only once praise reaches the minimum,
                    // so here it means exchange; for others it sends a praise.
                    if(isMySelf()) {
                        To_WishExchange_Activity.actionStart(ctx, info.getUser_id(), info.getWish_id()); //兑换
                    } else {
                        httpRequestUtils.requestPraiseWish(handler, info.getUser_wish_id(), DO_PRAISE); //点赞
                    }
                }
            }
        });
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info == null) {
                    return;
                }
                User_Personal_Activity.actionStart(ctx, info.getUser_id());
            }
        });
        img_wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info == null) {
                    return;
                }
                To_Pic_Activity.actionstart(context, info.getImage_url());
            }
        });
    }
    public void toLogin() {
        User_FastLogin_Activity.actionStart(ctx, 1);
    }


    public boolean isMySelf() {
        // Needs a loaded info, because info.getUser_id() is called whenever someone is logged in;
        // ids are compared with equals, by value.
        return KApplication.loginInfo != null && info.getUser_id().equals(KApplication.loginInfo.getUser_id());
    }

    private String getBetweenStr() {
        // The dot appears only when both names are non-empty: "A" and "B" give "A·B", while "" and
        // "B" give "B".
        return TextUtils.isEmpty(info.getYear_name()) || TextUtils.isEmpty(info.getCons_name()) ? "" : "·";
    }
    Bitmap shareBitmap;
    /**
     * Loads asynchronously; shareBitmap stays null until Glide delivers it, so sharing earlier
     * passes null.
     */
    private void getShareBitmap() {
        Glide.with(this).load(info.getShare_image()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = resource;
            }
        });
    }
    private void setData() {
        Glide.with(this).load(info.getImage_url()).fallback(R.drawable.sku_product).error(R.drawable.sku_product).into(img_wish);
        Glide.with(this).load(info.getPortrait()).fallback(R.drawable.ico_head).error(R.drawable.ico_head).placeholder(R.drawable.ico_head).transform(new BitmapTransformation[]{new GlideCircleTransform(ctx)}).into(img_head);
        txt_name.setText(info.getUser_name());

        // Example: year "A", cons "B" and land "C" give "A·B C".
        txt_info.setText(info.getYear_name() + getBetweenStr() + info.getCons_name() + " " + info.getPresent_land());
        txt_title.setText(info.getWish_name());
        txt_content.setText(info.getUser_wish_description());
        txt_praise_people_num.setText("点赞的人 ("+info.getPraise()+")");
        // setData runs again after every praise reload, so old product lines are removed first.
        ll_product.removeAllViews();
        String[] product = info.getDescription_array();
        if (product != null && product.length > 0) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < product.length; i++) {
                View itemView = inflater.inflate(R.layout.item_wish_detail, null, false);
                ((TextView) itemView.findViewById(R.id.tv_wish_detail)).setText(product[i]);
                ll_product.addView(itemView);
            }
        }
        // An is_receive of 1 means the wish has been exchanged: the exchanged mark is shown, and
        // the progress bar and both buttons are hidden.
        if(info.getIs_receive() == 1) {
            img_exchanged.setVisibility(View.VISIBLE);
            img_wish_status.setVisibility(View.GONE);
            img_do_praise.setVisibility(View.GONE);
            rl_pb_container.setVisibility(View.GONE);
        } else {
            rl_pb_container.setVisibility(View.VISIBLE);
            img_exchanged.setVisibility(View.GONE);
            // Max is set before progress. With min_praise 10 and praise 4 the bar is 40% full and
            // the text reads "4/10", which is below the exchange threshold.
            pb_praise.setMax(info.getMin_praise());
            pb_praise.setProgress(info.getPraise());
            txt_praise_num.setText(new StringBuilder().append(info.getPraise()).append("/").append(info.getMin_praise()).toString());
            //未兑换
            if(info.getPraise() >= info.getMin_praise()) {
                //可兑换
                img_wish_status.setVisibility(View.VISIBLE);
                // Once praise reaches the minimum, only the owner sees a button, and it becomes
                // the exchange button.
                if(isMySelf()) {
                    img_do_praise.setBackgroundResource(R.drawable.ico_exchange_wish);
                    img_do_praise.setVisibility(View.VISIBLE);
                } else {
                    img_do_praise.setVisibility(View.GONE);
                }
            } else {
                //不可兑换
                img_wish_status.setVisibility(View.GONE);
                // Below the minimum the owner sees no button; other viewers get the praise
                // selector, selected if is_praised is 1.
                if(isMySelf()) {
                    img_do_praise.setVisibility(View.GONE);
                } else {
                    img_do_praise.setBackgroundResource(R.drawable.selector_wish_praise);
                    img_do_praise.setVisibility(View.VISIBLE);
                    img_do_praise.setSelected(info.getIs_praised() == 1);
                }
            }
        }
        getShareBitmap();
        // The grid lists the praising users; the click listener from setNumListener opens the full
        // list.
        Pro_Portrait_Adapter adapter = new Pro_Portrait_Adapter(ctx, info.getUsers_list(), getGvColumns());
        adapter.setNumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 3 together with user_wish_id picks which portrait list
                // To_PortraitList_Activity shows.
                Intent intent = new Intent(ctx,To_PortraitList_Activity.class);
                intent.putExtra("type", 3);
                intent.putExtra("user_wish_id", info.getUser_wish_id());
                startActivity(intent);
            }
        });
        mgv.setAdapter(adapter);
    }

    public int getGvColumns() {
        int width = DisplayUtil.getScreenMetrics(ctx).x;
        // Integer division of the width, less a 52dp margin, by 46dp per cell. If dip2px gives 156
        // and 138 on a 1080 px screen, (1080-156)/138 = 6 columns.
        return (width - MyUtil.dip2px(ctx, 52))/MyUtil.dip2px(ctx,46);
    }

    /**
     * Stays -1 unless a praise reply arrives, which sets it to 1.
     */
    private int isPraise = -1;
    @Override
    public void finish() {
        // Every exit, including the return button, passes through here, so the caller always gets
        // RESULT_OK with isPraise on the launching intent.
        Intent intent = getIntent();
        intent.putExtra("isPraise", isPraise);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
    /**
     * Request code used by both actionStart overloads.
     */
    public static final int WISH_REQUEST = 0;
    @Override
    protected void initView() {
        img_do_praise = (ImageView) findViewById(R.id.img_do_praise);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_wish = (ImageView) findViewById(R.id.img_wish);
        img_exchanged = (ImageView) findViewById(R.id.img_exchanged);
        img_wish_status = (ImageView) findViewById(R.id.img_wish_status);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_info = (TextView) findViewById(R.id.txt_info);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_content = (TextView) findViewById(R.id.txt_content);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        txt_praise_people_num = (TextView) findViewById(R.id.txt_praise_people_num);
        mgv = (MGridView) findViewById(R.id.mgv);
        rl_pb_container = findViewById(R.id.rl_pb_container);
        txt_praise_num = (TextView) findViewById(R.id.txt_praise_num);
        pb_praise = (ProgressBar) findViewById(R.id.pb_praise);

    }

    @Override
    protected void handleMsg(Message msg) {
        // Also runs for share-dialog choices, which hides the bad-network view then too.
        hideBadNet();
        if(msg.what == 1000) {
            info = new DataManager<>(WishDetailInfo.class).load_Obj(msg.obj.toString());
            setData();
        } else if(msg.what == DO_PRAISE) {
            // The detail is re-requested so counts and buttons refresh, and an EventBus event
            // notifies other subscribers of the praise.
            isPraise = 1;
            initData();
            EventBus.getDefault().post(new MyEvent(MyEvent.WISH_DO_PRAISE));
        } else if(msg.what == 404) {
            showBadNet();
        }
        // choices sent by the share dialog
        if(info == null) {
            return;
        }
        // Choices 3 and 4 both call shareWeb but differ in the last flag and in whether title and
        // content are passed separately or joined. Choice 5 calls weiboMessage. Any other what,
        // including 1000, DO_PRAISE and 404, matches no case.
        switch(msg.what) {
            case 3:
                ShareLoginUtils.shareWeb(context, info.getShare_url(), shareBitmap, info.getShare_title(), info.getShare_content(),false);
                break;
            case 4:
                ShareLoginUtils.shareWeb(context, info.getShare_url(), shareBitmap, info.getShare_title()+ info.getShare_content(),null,true);
                break;
            case 5:
                ShareLoginUtils.weiboMessage(context, info.getShare_title() + info.getShare_content(), shareBitmap, info.getShare_url(), 1, info.getShare_content(), info.getShare_content(), shareBitmap);
                break;
        }
    }
}
