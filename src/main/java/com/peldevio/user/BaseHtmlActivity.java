/*
 * Hosts an H5 page in a WebView and links it to native screens through a JavaScript bridge.
 * Subclasses supply the base address through getUrl and their own bridge handlers through
 * registerHandle. loadUserClient appends device and user query parameters and loads the result,
 * and it runs again after a login result and on the page's goRefresh call. registCommonMethod maps
 * page calls by name to native actions: starting activities with JSON fields as extras, posting an
 * EventBus event, or opening the share dialog. goShare stores the parsed Active and its image in
 * fields that the Handler built in initBase reads when a share target arrives.
 */
package com.peldevio.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qqconnect.sample.common.BaseUiListener;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.ShareLoginUtils;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.impl.WebViewJavascriptBridge;
import com.peldevio.user.model.Active;
import com.peldevio.user.model.LocationModel;
import com.peldevio.user.model.MyEvent;
import com.peldevio.user.model.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

public abstract class BaseHtmlActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by goComment; onActivityResult takes no action
     * for it.
     */
    public final static int TYPE_COMMENT = 0x01;
    /**
     * Request code used by goReply when opening the comment screen for a reply.
     */
    public final static int TYPE_REPLY = 0x02;
    /**
     * Request code for the login screen; onActivityResult reloads the page for this code only.
     */
    public final static int TYPE_LOGIN = 0x03;
    public final static int WISH_ADD_SUCCESS = 0x17;
    protected LinearLayout ll_container;
    public String urlRoot;
    protected WebView wv;
    protected WebViewJavascriptBridge bridge;
    protected Handler handler;
    /**
     * Payload of the most recent goShare call; the share Handler reads its title, content and
     * URLs.
     */
    protected Active active;
    /**
     * Filled asynchronously by Glide in goShare; the share Handler passes whatever it holds when a
     * target message arrives.
     */
    protected Bitmap shareBitmap;
    protected Activity ctx;

    @Override
    protected void initView() {
        wv = (WebView) findViewById(R.id.wv);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
    }


    @Override
    protected void initData() {

    }

    public abstract StringBuffer getUrl(StringBuffer url);

    /**
     * Every parameter is appended with a leading "&", so the buffer from getUrl must already
     * contain "?" and at least one parameter. For a logged-out user the tail reads
     * "&from_type=1&device_number=<id>&device_model=<model>&anycode=<code>&user_id=0". The model
     * and anycode are URL-encoded, so a model "Pixel 7" becomes "Pixel+7". The device id is
     * appended without encoding.
     */
    private StringBuffer getExtra(StringBuffer stringBuilder, String eccode, long user_id) {
        stringBuilder.append("&from_type=1&device_number=" + MyUtil.getDeviceId(getApplicationContext())).append("&device_model=" + URLEncoder.encode(Build.MODEL)).append("&anycode=" + URLEncoder.encode(eccode)).append("&user_id=" + user_id);
        return stringBuilder;
    }


    public abstract void registerHandle();


    /**
     * Both the back key and the page's goReturn call end here, so a subclass that overrides this
     * changes both paths at once.
     */
    public void doReturn() {
        finish();
    }


    /**
     * Given to the bridge constructor in initEvent as its default handler. It ignores the data and
     * closes the page through doReturn.
     */
    class UserServerHandler implements WebViewJavascriptBridge.WVJBHandler {

        @Override
        public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
            doReturn();
        }
    }


    /**
     * Each call applies a fresh default Configuration to the returned Resources. This puts
     * fontScale back to 1, so the system font-size setting does not enlarge this screen's text.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void initListener() {

        // Returning true consumes the long press, so the WebView's own selection or context menu
        // for long presses does not appear.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {
        // The bridge has to exist before registerHandle and registCommonMethod run, because both
        // register their handlers on it.
        bridge = new WebViewJavascriptBridge(this, wv, new UserServerHandler());
        loadUserClient();
        registerHandle();
        registCommonMethod();
    }

    /**
     * Opens the error screen. This activity is finished only when isKeepRef is true.
     */
    public void goError(boolean isKeepRef) {
        startActivity(new Intent(ctx, To_Error_Activity.class));
        if (isKeepRef)
            finish();
    }


    /**
     * WebView calls must run on the UI thread. Posting through runOnUiThread lets callers on any
     * thread use this method. The argument is run as a javascript: URL, so it must be a complete
     * JS expression.
     */
    public void loadJs(final String method) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogTM.I("javascript:" + method);
                wv.loadUrl("javascript: " + method);
            }
        });


    }


    public void registCommonMethod() {
        //go登录
        bridge.registerHandler("presentLogin", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
                intent.putExtra("flag", User_FastLogin_Activity.FOR_RESULT);
                startActivityForResult(intent, BaseHtmlActivity.TYPE_LOGIN);
            }
        });


        bridge.registerHandler("goReturn", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                doReturn();
            }
        });
        // Rebuilds the full URL and reloads it rather than calling WebView.reload, so a change in
        // login state since the last load is picked up.
        bridge.registerHandler("goRefresh", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                loadUserClient();
            }
        });
        // Expects JSON with a "phone" field. optString gives "" when the field is missing. Invalid
        // JSON is only printed, and no dialog is shown. callPhone below does the same thing.
        bridge.registerHandler("goPhone", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    SimpleDialog.getInstance().showPhoneDialog(ctx, "拨打电话", obj.optString("phone"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        bridge.registerHandler("callPhone", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    SimpleDialog.getInstance().showPhoneDialog(ctx,
                            "拨打电话", obj.optString("phone"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // The data is converted into a LocationModel through DataManager and passed to the map
        // screen under the "To_Map_Activity" key.
        bridge.registerHandler("goMap", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                DataManager<LocationModel> dataManager = new DataManager<>(LocationModel.class);
                LocationModel loactionModel = dataManager.load_Obj(data);
                Intent intent = new Intent(ctx, To_Map_Activity.class);
                intent.putExtra("To_Map_Activity", loactionModel);
                startActivity(intent);
            }
        });

        //前往分享面板
        bridge.registerHandler("goShare", new WebViewJavascriptBridge.WVJBHandler() {
            // Glide loads the small share image off the calling thread and stores it in
            // shareBitmap when ready. The dialog opens without waiting, so a target picked quickly
            // may be sent an earlier bitmap or null.
            public void getShareLogo() {
                Glide.with(ctx).load(active.getShare_small_image()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        shareBitmap = bitmap;

                    }
                });
            }

            @Override
            public void handle(final String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                DataManager<Active> dataManager = new DataManager<>(Active.class);
                active = dataManager.load_Obj(data);
                getShareLogo();
                SimpleDialog.getInstance().showShareDialog(ctx, handler);
            }
        });


        bridge.registerHandler("goProductDetail", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Missing productId and shopId default to -1, and a missing has_video defaults to
                // 0. To_Video_Activity.actionStart receives these values unchecked.
                try {
                    JSONObject obj = new JSONObject(data);
                    long productId = obj.optLong("productId", -1);
                    long shopId = obj.optLong("shopId", -1);
                    int has_video = obj.optInt("has_video", 0);
                    To_Video_Activity.actionStart(ctx, shopId, productId, has_video);

                } catch (JSONException e) {
                    LogTM.E(e.getMessage());
                    e.printStackTrace();
                }

            }
        });

        bridge.registerHandler("goPersonal", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // A missing user_id is passed on as -1. On invalid JSON the error is logged
                    // and no screen opens.
                    long user_id = obj.optLong("user_id", -1);
                    Intent intent = new Intent(ctx, User_Personal_Activity.class);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                } catch (JSONException e) {
                    LogTM.E(e.getMessage());
                    e.printStackTrace();
                }

            }
        });
        bridge.registerHandler("goComment", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    Intent intent = new Intent(ctx, To_Comment_Activity.class);
                    // Opens the comment screen with only activeID. goReply below adds commentID
                    // and uses TYPE_REPLY, which lets the result tell the two cases apart.
                    intent.putExtra("activeID", obj.optLong("active_id", -1));
                    startActivityForResult(intent, TYPE_COMMENT);
                } catch (JSONException e) {
                    LogTM.E(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("goReply", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    long commentId = obj.optLong("comment_id", -1);
                    long activeId = obj.optLong("active_id", -1);
                    Intent intent = new Intent(ctx, To_Comment_Activity.class);
                    intent.putExtra("commentID", commentId);
                    intent.putExtra("activeID", activeId);
                    startActivityForResult(intent, TYPE_REPLY);
                } catch (JSONException e) {
                    LogTM.E(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("goOrderList", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Ignores the data and opens Index_Activity with toDay set to true.
                Intent intent = new Intent(ctx, Index_Activity.class);
                intent.putExtra("toDay", true);
                startActivity(intent);

            }
        });
        bridge.registerHandler("goOrderDetail", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent(ctx, To_My_BillDetail_Activity.class);
                    // Each missing field is passed as -1. product_type is stored as an int extra
                    // and the two ids as long extras, so the receiver must read them with matching
                    // types.
                    intent.putExtra("shop_id", jsonObject.optLong("shop_id", -1));
                    intent.putExtra("order_id", jsonObject.optLong("order_id", -1));
                    intent.putExtra("product_type", jsonObject.optInt("product_type", -1));
                    startActivity(intent);
                } catch (JSONException e) {
                    LogTM.E(e.getMessage());
                    e.printStackTrace();
                }


            }
        });
        bridge.registerHandler("goChangeAttentionStatus", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // No screen opens here. Interested components learn of the change through an
                // EventBus event of type ATTENTION_STATUS.
                EventBus.getDefault().post(new MyEvent(MyEvent.ATTENTION_STATUS));
            }
        });
        bridge.registerHandler("goFocusList", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent(ctx, To_AttentionFans_Activity.class);
                    // A missing user_id defaults to 0 here, not -1 as in the other handlers.
                    // goFansList opens the same screen with position 1 added.
                    intent.putExtra("user_id", jsonObject.optLong("user_id", 0));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        bridge.registerHandler("goFansList", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent(ctx, To_AttentionFans_Activity.class);
                    intent.putExtra("user_id", jsonObject.optLong("user_id", 0));
                    intent.putExtra("position", 1);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        bridge.registerHandler("goDianPing", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {

            }

        });
        bridge.registerHandler("doReport", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent(ctx, To_Complaint_Activity.class);
                    // Opens the complaint screen with type 1. The page's user_id is passed as
                    // user_report_id, and a missing user_id becomes -1.
                    intent.putExtra("type", 1);
                    intent.putExtra("user_report_id", jsonObject.optLong("user_id", -1));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("goExchange", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        bridge.registerHandler("goDetail", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        bridge.registerHandler("addExchange", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        bridge.registerHandler("goPublish", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("goRedirect", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Opens another web screen with "url" and "param" from the data. optString
                    // turns a missing field into "".
                    Intent intent = new Intent(ctx, To_WapCommon_Activity.class);
                    intent.putExtra("url", jsonObject.optString("url"));
                    intent.putExtra("param", jsonObject.optString("param"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        bridge.registerHandler("goApp", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the reload check, the TYPE_LOGIN case falls through to default, which only breaks.
        switch (requestCode) {
            case TYPE_LOGIN:
                // A cancelled login leaves loginInfo null, so the page is reloaded only when a
                // login actually succeeded.
                if (KApplication.loginInfo != null) {
                    loadUserClient();
                }
            default:
                break;
        }


    }

    public void loadUserClient() {
        long user_id;
        String anycode;
        // When nobody is logged in, user_id is 0 and the application-wide anycode is used.
        // Otherwise both values come from loginInfo. Both paths pass the code through
        // getWAPEncAnycode before getExtra encodes it.
        if (KApplication.loginInfo == null) {
            user_id = 0;
            anycode = UserInfo
                    .getWAPEncAnycode(KApplication.anycode);
        }
        else {
            user_id = KApplication.loginInfo.getUser_id();
            anycode = UserInfo.getWAPEncAnycode(KApplication.loginInfo
                    .getAnycode());
        }
        // getUrl receives an empty buffer and returns the subclass's base address. getExtra then
        // appends the shared parameters to that same buffer.
        StringBuffer sb = getUrl(new StringBuffer());
        sb = getExtra(sb, anycode, user_id);
        LogTM.I("h5页面URL=" + sb.toString());
        wv.loadUrl(sb.toString());
    }


    @Override
    public void onBackPressed() {
        doReturn();
    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy() is called, and super.onDestroy
        // runs last, after the view is released.
        ll_container.removeView(wv);
        wv.destroy();
        super.onDestroy();
    }


    @Override
    protected void initBase() {
        // The layout must provide the wv and ll_container ids that initView looks up.
        setContentView(R.layout.activity_html_active);
        // Dispatches the share target chosen in the share dialog
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each case reads active and shareBitmap, so a message must only arrive after
                // goShare has set active. Cases 3 and 4 both call shareWeb: case 3 passes the
                // content with false, and case 4 passes null content with true. Cases 6 and 7 both
                // call shareToQQ with the small image URL: case 6 uses an empty BaseUiListener
                // with true, and case 7 logs the outcome with false. Unknown codes are ignored.
                switch (msg.what) {
                    case 3:
                        ShareLoginUtils.shareWeb(ctx, active.getShare_url(), shareBitmap,
                                active.getTitle(), active.getContent(), false);
                        break;
                    case 4:
                        ShareLoginUtils.shareWeb(ctx, active.getShare_url(), shareBitmap,
                                active.getTitle(), null, true);
                        break;
                    case 5:
                        // Sends the content, the share URL, the title and the fixed text "MY
                        // DREAM", with shareBitmap passed in two argument slots.
                        ShareLoginUtils.weiboMessage(ctx, active.getContent(), shareBitmap,
                                active.getShare_url(), 1, "MY DREAM",
                                active.getTitle(),
                                shareBitmap);
                        break;
                    case 6:
                        ShareLoginUtils.shareToQQ(ctx, active.getTitle(),
                                active.getContent(), active.getShare_url(),
                                active.getShare_small_image(), new BaseUiListener() {
                                    @Override
                                    public void success(Object o) {

                                    }
                                }, true);
                        break;
                    case 7:
                        ShareLoginUtils.shareToQQ(ctx, active.getTitle(),
                                active.getContent(), active.getShare_url(),
                                active.getShare_small_image(), new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        LogTM.I("分享成功");
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                        // Logs the error code, the detail and the message
                                        // together, which is the only record of a failed QQ share.
                                        LogTM.I("分享错误码" + uiError.errorCode + "--" + uiError.errorDetail + "--" + uiError.errorMessage);
                                    }

                                    @Override
                                    public void onCancel() {
                                        LogTM.I("取消了");
                                    }
                                }, false);
                        break;
                    default:
                        break;
                }
            }


        };

    }

}
