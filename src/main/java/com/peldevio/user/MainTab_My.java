/*
 * Shows the user's profile tab: name, avatar, sign line, follow, fan and post counts, a balance, a
 * message dot and a support phone, plus entries that open other screens. Each time the tab resumes
 * or a LoginEvent arrives, isLogin does one of two things. It either resets the views to a
 * logged-out state, or fills them from the cached KApplication.loginInfo and fires network
 * requests whose replies come back through the shared handler. The handler, built in onCreateView,
 * turns each reply into view updates by its what code, writes the counts back to loginInfo and
 * stores balance data in preferences. Most click handlers send a logged-out user to fast login
 * instead of the chosen screen.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.ImageTools;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.crashback.To_Cashback_MyRank_Activity;
import com.peldevio.user.crashback.To_Withdraw_Cash_Activity;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.icallBack.ICallBack_PicturePicker;
import com.zbar.lib.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONObject;

public class MainTab_My extends BaseFragment {

    protected static final String TAG = MainTab_My.class.getSimpleName();
    /**
     * Activity context captured in onCreateView; used for intents, preferences, the request helper
     * and Glide transforms.
     */
    Context ctx;
    /**
     * Created in initEvent; the request calls in isLogin and initData dereference it, so it has to
     * be set before either of them runs.
     */
    private HttpRequestUtils httpRequestUtils;

    RelativeLayout rl_my_touch;
    TextView tvPhone;

    /**
     * Latest counts taken from the case 1000 reply; setData also reloads fans and attention_amount
     * from the cached loginInfo.
     */
    int dyn_count;
    int fans;
    int attention_amount;

    private TextView txt_nickname;
    ImageView img_head;

    private RelativeLayout rl_my_coupon;
    private RelativeLayout rl_my_shop;
    private RelativeLayout rl_my_like;
    private RelativeLayout rl_my_question;
    private RelativeLayout rl_my_history;
    private RelativeLayout rl_my_intrests;
    private View rlRecommend;
    private ImageView img_setting;
    private View rl_discount;
    private TextView txt_info;
    private LinearLayout ll_tocashback;
    /**
     * Root view inflated in onCreateView; every lookup in initView reads from it.
     */
    private View view;

    TextView txt_attention;
    TextView txt_fans;
    TextView txt_dynamic;
    ImageView img_message;

    TextView tv_extra;
    private RelativeLayout rl_my_cashback;

    /**
     * 判断是不是登录
     */
    private void isLogin() {
        // Logged in means a non-null loginInfo whose user_id is 0 or more; the else-if tests the
        // exact opposite, so one branch always runs.
        if (KApplication.loginInfo != null && KApplication.loginInfo.getUser_id() >= 0) {
            System.out.println("登录登录====");
            // Both replies reach handler asynchronously, so the counts and message dot change
            // later; until then the count labels keep whatever text they had, such as the bare
            // labels from a logged-out pass.
            httpRequestUtils.requestAttentionFansCount(handler, KApplication.loginInfo.getUser_id());
            httpRequestUtils.requestReadMessageStatus(handler);

            img_setting.setVisibility(View.VISIBLE);
            img_head.setVisibility(View.VISIBLE);
            setData();
        } else if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
            // Logged-out pass: the labels lose their numbers, the sign line and balance are
            // cleared and the message dot is turned off, so no values from a previous account stay
            // on screen.
            txt_nickname.setText("登录/注册");
            txt_info.setText("");
            txt_fans.setText("粉丝");
            txt_attention.setText("关注");
            txt_dynamic.setText("动态");
            tv_extra.setText("");
            img_message.setSelected(false);

            img_head.setVisibility(View.VISIBLE);
            // Settings is hidden while logged out, leaving the avatar and nickname taps to lead to
            // login.
            img_setting.setVisibility(View.GONE);
            img_head.setImageResource(R.drawable.big_img);


        }
    }

    /**
     * 显示数据
     */
    private void setData() {
        // Reads only the cached loginInfo; it is called just from the logged-in branch of isLogin,
        // which guarantees loginInfo is not null here.
        fans = KApplication.loginInfo.getFans();
        txt_nickname.setText(KApplication.loginInfo.getNickname());
        // When Year_name and Cons_name are both set they are joined by a middle dot, so Y, C and
        // land L give "Y·C L". Otherwise the parts are run together, so Y alone with a null land
        // gives "Y " with a trailing space.
        if (!TextUtils.isEmpty(KApplication.loginInfo.getYear_name()) && !TextUtils.isEmpty(KApplication.loginInfo.getCons_name())) {
            txt_info.setText(KApplication.loginInfo.getYear_name() + "·" + KApplication.loginInfo.getCons_name() + " " + orEmpty(KApplication.loginInfo.getPresent_land()));
        } else {
            txt_info.setText(orEmpty(KApplication.loginInfo.getYear_name()) + orEmpty(KApplication.loginInfo.getCons_name()) + " " + orEmpty(KApplication.loginInfo.getPresent_land()));

        }
        attention_amount = KApplication.loginInfo.getAttention_amount();
        // Fallback, placeholder and error all use big_img, so a null portrait, a load in progress
        // or a failed load all show the default avatar, cropped round by GlideCircleTransform.
        Glide.with(this).load(KApplication.loginInfo.getPortrait()).fallback(R.drawable.big_img).placeholder(R.drawable.big_img).error(R.drawable.big_img).transform(new GlideCircleTransform(ctx)).into(img_head);
    }

    /**
     * Maps null to "" so that string concatenation never prints the text "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Each view is looked up once from the inflated root; the fields stay null until this
        // runs, and initListener and the handler both depend on them.
        rl_discount = view.findViewById(R.id.rl_my_discount);
        // 官方店铺
        rl_my_shop = (RelativeLayout) view.findViewById(R.id.rl_my_shop);
        //客服电话
        rl_my_touch = (RelativeLayout) view.findViewById(R.id.rl_my_touch);
        // 我的优惠卷
        rl_my_coupon = (RelativeLayout) view.findViewById(R.id.rl_my_coupon);
        // 我的最爱
        rl_my_like = (RelativeLayout) view.findViewById(R.id.rl_my_like);
        // 我的提问
        rl_my_question = (RelativeLayout) view.findViewById(R.id.rl_my_question);
        // 浏览历史
        rl_my_history = (RelativeLayout) view.findViewById(R.id.rl_my_history);
        //我的兴趣
        rl_my_intrests = (RelativeLayout) view.findViewById(R.id.rl_my_intrests);
        rl_my_cashback = (RelativeLayout) view.findViewById(R.id.rl_my_cashback);
        // 用户昵称
        txt_nickname = (TextView) view.findViewById(R.id.txt_nickname);
        // 设置
        img_setting = (ImageView) view.findViewById(R.id.img_setting);
        // 头像
        img_head = (ImageView) view.findViewById(R.id.img_head);
        //是否有新消息
        img_message = (ImageView) view.findViewById(R.id.img_message);
        tvPhone = (TextView) view.findViewById(R.id.tv_my_phone);
        txt_info = ((TextView) view.findViewById(R.id.txt_info));
        txt_attention = (TextView) view.findViewById(R.id.txt_attention);
        txt_fans = (TextView) view.findViewById(R.id.txt_fans);
        txt_dynamic = (TextView) view.findViewById(R.id.txt_dynamic);
        tv_extra = (TextView) view.findViewById(R.id.tv_extra);
        rlRecommend = view.findViewById(R.id.rl_my_recommend);
        ll_tocashback = ((LinearLayout) view.findViewById(R.id.ll_tocashback));
    }

    @Override
    protected void initData() {
        // Sends one more request whose reply, like the others, is delivered to handler.
        httpRequestUtils.requestSystemInfo(handler, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_new, container, false);
        ctx = getActivity();
        // Registers for LoginEvent through onEventMainThread; paired with the unregister in
        // onDestroyView, since registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
        // Assigned before initBase(view) so that requests started during setup already have a
        // handler to reply to; with no looper argument the Handler binds to the calling thread's
        // looper, here the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any JSON or cast error in a reply is caught and only printed, leaving the views
                // as they were before the failing step.
                try {


                    switch (msg.what) {
                        case 1:
                            // Parses the string form of obj and marks the message icon selected
                            // only when status is 0; any other status clears it.
                            if (msg.obj != null) {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    img_message.setSelected(true);
                                } else {
                                    img_message.setSelected(false);
                                }
                            }
                            break;
                        case 100:
                            // Here obj must already be a JSONObject; the phone row becomes visible
                            // only when content is non-empty, and the row's tap handler dials this
                            // same text.
                            if (msg.obj != null) {
                                JSONObject jsonObject = (JSONObject) msg.obj;
                                String resource = jsonObject.getString("content");
                                if (!TextUtils.isEmpty(resource)) {
                                    tvPhone.setText(resource);
                                    rl_my_touch.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case 1000:
                            // All values are read before preferences or views are touched, so a
                            // missing key such as activity throws before anything is saved or
                            // shown.
                            fans = ((JSONObject) msg.obj).getInt("fans_count");
                            attention_amount = ((JSONObject) msg.obj).getInt("attention_count");
                            dyn_count =((JSONObject) msg.obj).getInt("dyn_count");
                            double withdraw = ((JSONObject) msg.obj).getDouble("balance");
                            double cash = ((JSONObject) msg.obj).getDouble("cash_balance");
                            JSONObject activity = (JSONObject) ((JSONObject) msg.obj).get("activity");
                            long special_activity_id = activity.getLong("special_activity_id");
                            // clear() removes every key in myPreference first, so after commit the
                            // file holds only special_activity_id and withdraw.
                            SharedPreferences myPreference = ctx.getSharedPreferences("myPreference", ctx.MODE_PRIVATE);
                            SharedPreferences.Editor editor = myPreference.edit();
                            editor.clear();
                            editor.putLong("special_activity_id",special_activity_id);
                            // The balance is narrowed to float and stored as text, so 12.5 is
                            // saved as "12.5".
                            editor.putString("withdraw",(float) withdraw+"");
                            editor.commit();
                            // Writes the fresh counts into the shared loginInfo and persists it,
                            // so the next setData starts from these values.
                            KApplication.loginInfo.setFans(fans);
                            KApplication.loginInfo.setAttention_amount(attention_amount);
                            UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
                            txt_fans.setText("粉丝 " + fans);
                            txt_attention.setText("关注 " + attention_amount);
                            txt_dynamic.setText("动态 " + dyn_count);
                            // cash is concatenated as a double, so a balance of 3 shows as "￥3.0".
                            tv_extra.setText("￥"+cash);
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        initBase(view);
        return view;
    }

    /**
     * 初始化网络请求并检查登录状态
     */
    @Override
    protected void initEvent() {
        // Must run before isLogin, which sends its requests through this helper.
        httpRequestUtils = new HttpRequestUtils(ctx);
        isLogin();
    }

    /**
     * 监听数据
     */
    @Override
    protected void initListener() {
        // A picked image is scaled to the avatar's current width and height, written over
        // portait.png in the cache directory and shown cropped round.
        setCallBack_PicturePicker(new ICallBack_PicturePicker() {
            @Override
            public void postExec(File mImageFile, Bitmap mBitmap) {
                if (null != mBitmap) {
                    Bitmap bitmap = ImageTools.zoomBitmap(mBitmap, img_head.getWidth(), img_head.getHeight());
                    File file = new File(ctx.getCacheDir(), "portait.png");
                    if (file.exists())
                        file.delete();
                    ImageTools.BitmapToFile(bitmap, file.getAbsolutePath());
                    // Memory and disk caching are off because the file path never changes; with
                    // caching Glide could keep showing the previous picture for that same path.
                    Glide.with(MainTab_My.this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(getActivity())).into(img_head);
                    LogTM.I(file.getAbsolutePath());
                }
            }
        });
        // Shared by nine entries; it picks the target screen by view id and adds that screen's
        // extras.
        OnClickListener OnListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                if (v.getId() == R.id.rl_my_coupon) {
                    intent.setClass(ctx, User_Coupon_Activity.class);
                    intent.putExtra("mode", 0);
                }// 我的优惠卷
                else if (v.getId() == R.id.rl_my_like) {
                    intent.setClass(ctx, To_FavoriteOrHistory_Activity.class);
                    intent.putExtra("isFavorite", true);
                }// 我的最爱
                else if (v.getId() == R.id.rl_my_history) {
                    // History opens the same screen as favorites and differs only by lacking the
                    // isFavorite extra.
                    intent.setClass(ctx, To_FavoriteOrHistory_Activity.class);
                }// 浏览历史
                else if (v.getId() == R.id.rl_my_question) {
                    intent.setClass(ctx, To_MyQuestion_Activity.class);
                    intent.putExtra("type", 1);
                }// 我的提问
                else if (v.getId() == R.id.img_message) {
                    intent.setClass(ctx, User_Message_Activity.class);
                }// 我的消息
                else if (v.getId() == R.id.rl_my_shop) {
                    intent.setClass(ctx, To_ApplyShop_Activity.class);
                }// 官方门店
                else if (v.getId() == R.id.rl_my_discount) {
                    intent.setClass(ctx, CaptureActivity.class);

                }
                else if (v.getId() == R.id.rl_my_intrests) {
                    intent.setClass(ctx, To_Intrests_Activity.class);
                    intent.putExtra("flag", false);
                }
                else if (v.getId() ==R.id.rl_my_cashback){
                    intent.setClass(ctx,To_Withdraw_Cash_Activity.class);
                }
                // Logged out replaces only the target class, so any extras put above still travel
                // to the login screen.
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    intent.setClass(ctx, User_FastLogin_Activity.class);
                }
                startActivity(intent);
            }

        };
        rl_my_coupon.setOnClickListener(OnListener);
        rl_my_like.setOnClickListener(OnListener);
        rl_my_question.setOnClickListener(OnListener);
        rl_my_history.setOnClickListener(OnListener);
        img_message.setOnClickListener(OnListener);
        rl_my_shop.setOnClickListener(OnListener);
        rl_discount.setOnClickListener(OnListener);
        rl_my_intrests.setOnClickListener(OnListener);
        rl_my_cashback.setOnClickListener(OnListener);
        img_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    intent.setClass(ctx, User_FastLogin_Activity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(ctx, User_Setting_Activity.class);
                    startActivity(intent);
                }
            }
        });
        img_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(ctx);
                    return;
                } else {
                    Intent intent = new Intent(ctx, User_Personal_Activity.class);
                    intent.putExtra("user_id", KApplication.loginInfo.getUser_id());
                    startActivity(intent);
                }
            }
        });
        // A logged-in tap on the nickname does nothing; only the logged-out case is handled.
        txt_nickname.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(ctx);
                    return;
                }

            }
        });
        // Dials the number the handler put in tvPhone; while no content has arrived the text is
        // empty and the tap does nothing.
        rl_my_touch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = tvPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    SimpleDialog.getInstance().showPhoneDialog(ctx, "拨打电话", phone, true);
                }
            }
        });
        // A logged-out tap on the counts opens fast login. Fans
        // open with position 1; attention sends no position.
        OnClickListener onClickListener = new OnClickListener(){
            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(ctx);
                    return;
                }
                Intent intent = new Intent(ctx, To_AttentionFans_Activity.class);
                intent.putExtra("user_id", KApplication.loginInfo.getUser_id());
                if(v.getId()==txt_fans.getId()){
                    intent.putExtra("position", 1);
                }
                startActivity(intent);
            }
        };
        txt_attention.setOnClickListener(onClickListener);
        txt_fans.setOnClickListener(onClickListener);


        // Like the counts, a logged-out tap here opens fast login.
        txt_dynamic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (KApplication.loginInfo == null || KApplication.loginInfo.getUser_id() < 0) {
                    User_FastLogin_Activity.actionStart(ctx);
                    return;
                }
                User_Personal_Activity.actionStart(ctx, KApplication.loginInfo.getUser_id());
            }
        });
        // This entry and the two after it open their screens with no login check.
        rlRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                To_My_Recommend_Activity.actionStart(ctx);
            }
        });
        txt_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                User_PersonalSign_Activity.actionStart(ctx);
            }
        });
        ll_tocashback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                To_Cashback_MyRank_Activity.actionstart(ctx);
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each LoginEvent posted, so the header is redrawn
     * against the current loginInfo.
     */
    public void onEventMainThread(LoginEvent event) {
        isLogin();
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onCreateView, so a recreated view can register again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks login on every resume, so coming back from login, settings or the profile page
        // refreshes the header and requests new counts.
        isLogin();
    }
}
