/*
 * Plays a video described by one of three payloads in the launching intent: a home image entry, a
 * product, or an activity. initEvent picks the payload, fills the share title, text and link,
 * starts an asynchronous fetch of the share logo, and attaches a praise click handler that sends a
 * request specific to that payload type. The payload's video URL goes through getEncVideoUrl, and
 * the result is what PlayVideoView loads. Share choices and praise replies come back through
 * handleMsg, which uses the fields filled in earlier. playFlag remembers across onPause and
 * onResume whether playback was running.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.NetUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.IndexTitleImage_Info;
import com.peldevio.user.model.Index_ThemeImage_Info;
import com.peldevio.user.model.PraiseChange_Info;
import com.peldevio.user.model.Product_Info;
import com.peldevio.user.view.PlayVideoView;

import de.greenrobot.event.EventBus;

/**
 * 播放加密过的视频
 */
public class To_Play_Video_Activity extends BaseActivity {
    /**
     * The praise click handlers send shop_id, product_id and active_id, so they must keep the
     * values set in initEvent.
     */
    long shop_id;
    long active_id;
    long product_id;
    private PlayVideoView vvPlay;
    private TextView tvMore;
    private ImageView ivGood;
    private boolean playFlag;
    private String shareUrl;
    private String title;
    private String content;
    /**
     * Stays null until getShareLogo's Glide load delivers, so a share started earlier sends no
     * image.
     */
    Bitmap shareBitmap;
    HttpRequestUtils httpRequestUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_to_play_video);
        httpRequestUtils = new HttpRequestUtils(this);
        handler = new MyHandler(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        // Payloads are checked in this order, and the first non-null one wins. If neither of the
        // first two is present, the activity payload is used.
        IndexTitleImage_Info imageInfo = (IndexTitleImage_Info) intent.getSerializableExtra("imageInfo");
        Product_Info productINfo = (Product_Info) intent.getSerializableExtra("productDetail");
        Active active=(Active) intent.getSerializableExtra("Active");
        String urlOrigin;
        String coverUrl;

        if (imageInfo != null) {
            getShareLogo(imageInfo.getShare_small_image());
            urlOrigin = imageInfo.getVideo_url_enc();
            coverUrl = imageInfo.getVideo_image_url();
            title=imageInfo.getTitle();
            content=imageInfo.getContent();
            shareUrl=imageInfo.getShare_url();
            shop_id = imageInfo.getShop_id();
            product_id = imageInfo.getProduct_id();

            ivGood.setSelected(imageInfo.getIs_praised() == 1);

            // Each branch except the activity one reports a play to the server as soon as the
            // screen opens.
            httpRequestUtils.requestRecordVideoPlay(imageInfo.getVideo_id());
            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When nobody is logged in, tapping praise opens the login screen instead of
                    // sending a request.
                    if (KApplication.loginInfo == null) {
                        User_FastLogin_Activity.actionStart(context, 1);
                    } else if (imageInfo != null && handler != null) {
                        httpRequestUtils.requestHomeImagePraise(handler, imageInfo.getId());
                    }
                }
            });

        } else if(productINfo!=null){
            shareUrl=productINfo.getShare_url_new();
            title=productINfo.getProduct_name();
            content=productINfo.getDescription();
            urlOrigin=productINfo.getVideo_url_enc();
            coverUrl=productINfo.getVideo_url_image();
            String share_small_image=productINfo.getShop_logo();
            shop_id=productINfo.getShop_id();
            product_id=productINfo.getProduct_id();
            getShareLogo(share_small_image);
            httpRequestUtils.requestRecordVideoPlay(productINfo.getVideo_id());
            ivGood.setSelected(productINfo.getIs_praised() == 1 ? true : false);
            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KApplication.loginInfo == null) {
                        User_FastLogin_Activity.actionStart(context, 1);
                    } else {
                        httpRequestUtils.requestProdpraise(handler, shop_id, product_id);
                    }
                }
            });

        } else{
            // Activity videos hide the "more" link and the player's share control, and they send
            // no play-record request.
            tvMore.setVisibility(View.GONE);
            shareUrl=active.getShare_url();
            title=active.getTitle();
            content=active.getContent();
            urlOrigin=active.getVideo_url_enc();
            coverUrl=active.getVideo_image_url();
            active_id=active.getActive_id();
            getShareLogo(active.getShare_small_image());
            ivGood.setSelected(active.getIs_praised() == 1 ? true : false);
            vvPlay.hideShare();
            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (KApplication.loginInfo == null) {
                        User_FastLogin_Activity.actionStart(context, 1);
                    } else {
                        // The reply to this request is handled in the 24/1000 case of handleMsg.
                        httpRequestUtils.requestActiveVideoPraise(handler,active_id, 1000);
                    }
                }
            });
        }

        // getEncVideoUrl receives the raw URL from whichever payload was chosen, so this step is
        // shared by all three branches.
        String urlEnc = getEncVideoUrl(urlOrigin);
        LogTM.I("加密后的视频地址=" + urlEnc);
        vvPlay.setVideoUrl(urlEnc);
        vvPlay.setCover(coverUrl);
        // prepare runs before the optional autoplay, so the cover and URL are already set when the
        // user presses play.
        vvPlay.prepare();

        //非WIFI环境下不自动播放
        if (NetUtil.getNetworkType(this) == 1) {
            vvPlay.startPlay();
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a home image entry, the "more" link first runs that entry's own click action
                // and then closes this screen; for a product it only closes.
                if (imageInfo != null) {
                    imageInfo.dispatchClickEvent(context, httpRequestUtils);
                }
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        vvPlay.setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vvPlay.setCallBack_Share(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDialog.getInstance().showShareDialog(context, handler);
            }
        });

    }

    @Override
    protected void initView() {
        vvPlay = (PlayVideoView) findViewById(R.id.vv_play);
        tvMore = (TextView) findViewById(R.id.tv_video_more);
        ivGood = (ImageView) findViewById(R.id.iv_video_good);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPlaying is read before stopPlay so that playFlag reflects the state at pause time;
        // onResume restarts playback only if it was running.
        playFlag = vvPlay.isPlaying();
        vvPlay.stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playFlag) {
            vvPlay.startPlay();
        }
    }
    /**
     * This is a fire-and-forget load: a failed load is not handled, so shareBitmap simply stays as
     * it was.
     */
    private void getShareLogo(String pic){
        Glide.with(this).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap=resource;
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        // Sharing codes 3, 4 and 5 read shareUrl, title, content and shareBitmap from initEvent.
        // Code 4 passes no description text.
        switch (msg.what) {
            case 5:
                ShareLoginUtils.weiboMessage(this, content,null,shareUrl,1,"MY DREAM",title,shareBitmap);
                break;
            case 3:
                ShareLoginUtils.shareWeb(context,shareUrl,shareBitmap,title,content,false);
                break;
            case 4:
                ShareLoginUtils.shareWeb(context,shareUrl,shareBitmap,title, null,true);
                break;
            // Replies 24 and 1000 are handled the same way. The JSON is parsed into
            // PraiseChange_Info, the button's selected state is set from is_praised, and the
            // object is posted on EventBus so other listeners can pick up the new praise state.
            case 24:
            case 1000:
                if (msg.obj != null) {
                    PraiseChange_Info fb = new DataManager<PraiseChange_Info>(
                            PraiseChange_Info.class).load_Obj(msg.obj.toString());
                    ivGood.setSelected(fb.getIs_praised()==1?true:false);
                    EventBus.getDefault().post(fb);
                }
                break;

        }
    }

    public static void actionstart(Context context, IndexTitleImage_Info imageInfo) {
        Intent intent = new Intent(context, To_Play_Video_Activity.class);
        intent.putExtra("imageInfo", imageInfo);
        context.startActivity(intent);
    }

    public static void actionstart(Context context, Product_Info productINfo) {
        Intent intent = new Intent(context, To_Play_Video_Activity.class);
        intent.putExtra("productDetail", productINfo);
        context.startActivity(intent);
    }

    public static void actionstart(Context context, Active active) {
        Intent intent = new Intent(context, To_Play_Video_Activity.class);
        intent.putExtra("Active", active);
        context.startActivity(intent);
    }

    /**
     * This theme entry is stored under the same "imageInfo" key as a home image entry, so
     * initEvent reads it through its first branch.
     */
    public static void actionstart(Context context,Index_ThemeImage_Info index_ThemeImage_Info) {
        Intent intent = new Intent(context, To_Play_Video_Activity.class);
        intent.putExtra("imageInfo",index_ThemeImage_Info );
        context.startActivity(intent);
    }

}
