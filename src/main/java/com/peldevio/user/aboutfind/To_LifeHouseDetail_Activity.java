/*
 * Shows one person's life-house detail. initData fetches it by the id from the intent, and
 * handleMsg parses the response into LifeHouseDetail_Info. setData then fills the header
 * (portrait, texts, background), the list of detail items and a footer image scaled to the screen
 * width. A follow button in the title bar appears only when the person is not yet followed.
 * Tapping it sends a follow request; on success the activity posts ATTENTION_STATUS on EventBus
 * and, being registered itself, refetches the detail. initData uses httpRequestUtils, which
 * initEvent creates, so initEvent has to run first.
 */
package com.peldevio.user.aboutfind;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.peldevio.user.BaseNetActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.To_AttentionFans_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.User_Personal_Activity;
import com.peldevio.user.adapter.LifeUser_Detail_Adapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DisplayUtil;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.glide.GlideCircleTransform;
import com.peldevio.user.model.ImageInfo;
import com.peldevio.user.model.LifeHouseDetail_Info;
import com.peldevio.user.model.LifeHouse_Info;
import com.peldevio.user.model.MyEvent;

import de.greenrobot.event.EventBus;

public class To_LifeHouseDetail_Activity extends BaseNetActivity {
    /**
     * True only while the shown person is not followed; it gates the title-bar click so a follow
     * request is sent only then.
     */
    boolean callBack_Other_Enable;
    Context ctx;
    private long life_id;
    private ListView lv;
    HttpRequestUtils httpRequestUtils;
    private LifeHouseDetail_Info detail_Info;
    /**
     * Null until the first detail response arrives, then holds the person who is the target of the
     * follow request.
     */
    Long user_id;

    /**
     * The title passed here is shown until the response supplies the nickname.
     */
    public static void actionStart(Context ctx, Long id, String title) {
        Intent intent = new Intent(ctx, To_LifeHouseDetail_Activity.class);
        intent.putExtra("life_id", id);
        intent.putExtra("nick_name", title);
        ctx.startActivity(intent);
    }

    private void setData() {
        // With no life model the screen is left as is, keeping the title from the intent.
        if (detail_Info == null || detail_Info.getLife_model() == null) {
            return;
        }
        LifeHouse_Info life_info = detail_Info.getLife_model();
        SetTitle(life_info.getNickname());
        user_id=life_info.getUser_id();
        setHeadData();
        setFootData(detail_Info.getImage_model());

        LifeUser_Detail_Adapter adapter = new LifeUser_Detail_Adapter(httpRequestUtils, ctx, detail_Info.getDetail(), R.layout.item_life_house_detail);
        lv.setAdapter(adapter);
    }

    private void setFootData(ImageInfo image_model) {
        if (image_model == null) {
            return;
        }
        // The ratio is width over height, computed in double. For example, a 1080x540 image gives
        // 2.0, so on a 720 px wide screen the footer becomes 720x360.
        double ratio = (double) image_model.getWidth() / image_model.getHeight();
        ViewGroup.LayoutParams params = img_foot.getLayoutParams();
        params.width = DisplayUtil.getScreenMetrics(context).x;
        params.height = (int) (params.width / ratio);
        img_foot.setLayoutParams(params);
        // image_model is already known non-null here, so only the URL decides whether an image
        // loads.
        if (image_model != null && image_model.getImg_url() != null) {
            Glide.with(this)
                    .load(image_model.getImg_url())
                    .into(img_foot);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        // The bad-network view is hidden for every message, whatever its type.
        hideBadNet();
        switch (msg.what) {
            case 1000:
                //获取某个人的生活屋信息
                DataManager<LifeHouseDetail_Info> manager = new DataManager<>(LifeHouseDetail_Info.class);
                // Expects msg.obj to hold the response body; setData then redraws the header, list
                // and footer.
                detail_Info = manager.load_Obj(msg.obj.toString());
                setData();
                break;
                case To_AttentionFans_Activity.ATTENTION_ADD:
                    MessageShow("关注成功!");
                    // The button is hidden right away. The event posted next also reaches
                    // onEventMainThread here, which reloads the detail.
                    hideCallBack_Other();
                    EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
                    break;
        }
    }

    @Override
    protected void initBase() {
        addLayout(R.layout.activity_light_detail);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ctx = this;
        handler = new CommonBaseActivity.MyHandler(this);
    }

    @Override
    protected void initData() {
        if (!NetUtil.isNetworkConnected(ctx)) {
            showBadNet();
        } else {
            // Falls back to -1 when the intent carries no id.
            life_id = getIntent().getLongExtra("life_id", -1);
            httpRequestUtils.requestLifeUserDetail(handler, life_id);
        }
    }

    @Override
    protected void initEvent() {
        SetTitle(getIntent().getStringExtra("nick_name"));
       showLeft(1);
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    @Override
    protected void initListener() {
        //返回
        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        //没网时重试
        setCallBack_TryAgain(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //点击关注
        setCallBack_Other(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the person is followed. Logged-out users are sent to fast
                // login with code 1 instead.
                if(callBack_Other_Enable) {
                    if (KApplication.loginInfo == null) {
                        User_FastLogin_Activity.actionStart(ctx, 1);
                        return;
                    } else {
                        httpRequestUtils.requestAttention(handler,user_id);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        lv = (ListView) findViewById(R.id.lv);
        //============================初始化头部==================================
        View heard = getLayoutInflater().inflate(R.layout.layout_life_house_detail_head, null);
        img_title_bg = (ImageView) heard.findViewById(R.id.img_title_bg);
        img_head = (ImageView) heard.findViewById(R.id.img_head);

        img_sign = (ImageView) heard.findViewById(R.id.img_sign);
        txt_description = (TextView) heard.findViewById(R.id.txt_description);
        txt_title = (TextView) heard.findViewById(R.id.txt_title);
        txt_content = (TextView) heard.findViewById(R.id.txt_content);
        txt_name = (TextView) heard.findViewById(R.id.txt_name);
        txt_info = (TextView) heard.findViewById(R.id.txt_info);
        // The header and footer are added as non-selectable, before setData sets the adapter.
        lv.addHeaderView(heard, null, false);
        //============================初始化尾部View==================================
        View foot_view = getLayoutInflater().inflate(R.layout.light_foot_view, null);
        img_foot = (ImageView) foot_view.findViewById(R.id.img_foot);
        // FIT_XY stretches the image to the size that setFootData computes from its aspect ratio.
        img_foot.setScaleType(ImageView.ScaleType.FIT_XY);
        lv.addFooterView(foot_view, null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. ATTENTION_STATUS reloads the detail, including after
     * the follow posted by this activity.
     */
    public void onEventMainThread(MyEvent event) {
        switch (event.eventType) {
            case MyEvent.ATTENTION_STATUS:
                //刷新生活屋
                initData();
                break;
        }
    }

    private ImageView img_sign;
    private TextView txt_title;
    private TextView txt_description;
    private TextView txt_content;
    private TextView txt_name;
    private TextView txt_info;
    private ImageView img_head;
    private ImageView img_foot;
    private ImageView img_title_bg;

    /**
     * 为头部赋值
     */
    public void setHeadData() {
        if (detail_Info == null) {
            return;
        }
        final LifeHouse_Info my_data = detail_Info.getLife_model();
        // is_focus 0 means not yet followed, so the add icon is shown and the click is enabled.
        if (my_data.getIs_focus() == 0) {
            showOther(R.drawable.icon_person_add);
            callBack_Other_Enable=true;
        }else{
            hideCallBack_Other();
            callBack_Other_Enable=false;
        }
        Glide.with(this)
                .load(my_data.getPortrait())
                .placeholder(R.drawable.ico_head)
                .fallback(R.drawable.ico_head)
                .error(R.drawable.ico_head)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(ctx)})
                .into(img_head);
        Glide.with(this)
                .load(my_data.getRecommend_img())
                .into(img_sign);
        txt_description.setText(my_data.getMain_title());
        txt_title.setText(my_data.getTitle());
        txt_content.setText(my_data.getContent());
        txt_name.setText(my_data.getNickname());
        // Year name and cons name are joined with one space.
        txt_info.setText(my_data.getYear_name() + " " + my_data.getCons_name());
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_Personal_Activity.actionStart(ctx, my_data.getUser_id());
            }
        });
        // The background loads only when a top image exists; otherwise the layout's own background
        // stays.
        if(detail_Info.getImage_model_top()!=null){
            Glide.with(this).load(detail_Info.getImage_model_top().getImg_url())
                    .fallback(R.drawable.ico_life_house_detail_bg)
                    .error(R.drawable.ico_life_house_detail_bg)
                    .placeholder(R.drawable.ico_life_house_detail_bg)
                    .into(img_title_bg);
        }
    }
}
