/*
 * Verifies a phone number by SMS code, then routes the user by the mode id in the launching
 * intent: 1 register, 2 password recovery, 6 and 8 bind a phone to a third-party login, and 7
 * verify a phone and return to To_Join_Activity. The actionStart helpers pack the mode, an
 * optional openId, from and phone into extras. initEvent reads them back and sets the title and
 * button text. The click handlers send code and validation requests whose replies arrive in
 * handleMsg as message codes, and a 60-second TimeCount locks the get-code button after each
 * confirmed send.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.LoginEvent;
import com.peldevio.user.model.OtherLogin_Regist_Info;

import de.greenrobot.event.EventBus;

public class User_Verify_Activity extends BaseActivity {

    /**
     * Third-party account id from the openId extra, null when launched without one; it is sent
     * with the bind request and stored on the login info in mode 6.
     */
    private String openid;

    private TimeCount time;
    private TextView tvNext, tvGetCode;
    EditText etPhone, etCode;

    /**
     * Mode read from the id extra, -1 when absent; handleMsg, finish and the listeners all branch
     * on it, and it is passed to both the code and the validation requests.
     */
    int typeId;
    /**
     * Read from the from extra, -1 unless the actionStart overload taking from was used; in mode 6
     * a -1 makes a successful bind open Index_Activity instead of closing.
     */
    private int from;
    HttpRequestUtils httpRequestUtils;
    /**
     * 是否获取到了userinfo的数据了
     */
    private boolean hasData;
    Context ctx;
    private final static String TAG = User_Verify_Activity.class.getSimpleName();

    /**
     * Set only in mode 8, from the OtherLogin_Regist_Info extra, which none of the actionStart
     * helpers add; handleMsg fills in the phone and sends its registration request.
     */
    private OtherLogin_Regist_Info otherInfo;

    /**
     * @param context
     * @param id (2:找回密码 1:注册)
     */
    public static void actionStart(Context context, int id, String openId){
        // Puts no from extra, so initEvent sees -1 for it; an empty or null openId is left out,
        // leaving openid null.
        Intent intent = new Intent(context, User_Verify_Activity.class);
        intent.putExtra("id", id);
        if (!TextUtils.isEmpty(openId)) {
            intent.putExtra("openId", openId);	//第三方
        }
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param id(2:找回密码 1:注册)
     * @param openId
     * @param from 来源
     */
    public static void actionStart(Context context, int id, String openId, int from){
        Intent intent = new Intent(context, User_Verify_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        if (!TextUtils.isEmpty(openId)) {
            intent.putExtra("openId", openId);	//第三方
        }
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param id		2:找回密码 1:注册)
     * @param openId
     * @param phone	手机号(一般用于   绑定手机号码的时候验证 不用再输入)
     */
    public static void actionStart(Context context, int id, String openId, String phone){
        // A non-empty phone is prefilled into the phone field by initEvent; from is not set here
        // either.
        Intent intent = new Intent(context, User_Verify_Activity.class);
        intent.putExtra("id", id);
        if (!TextUtils.isEmpty(openId)) {
            intent.putExtra("openId", openId);	//第三方
        }
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", phone);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // In mode 7, leaving before a successful verification still opens To_Join_Activity, with
        // no phone extra; the success path sets hasData first so this does not open a second one.
        if (typeId == 7
                && !hasData) {
            startActivity(new Intent(ctx, To_Join_Activity.class));
        }
        super.finish();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Code 1 is treated as a successful code check and routes by mode, 12306 starts the resend
        // countdown, and 1000001 shows a dialog using msg.obj as its text.
        switch(msg.what){
            case 1://响应成功
                // Reads the fields again at reply time, so edits made while the request was
                // pending are what gets passed on.
                String phone=etPhone.getText().toString();
                String code=etCode.getText().toString();
                if (typeId==2) {//忘记密码
                    User_Password_Activity.actionStart(ctx, phone, code);
                }else if (typeId==1) {//注册
                    User_Password_Activity.actionStart(ctx, phone, null);
                }else if (typeId==6) {//第三方绑定
                    // Mode 6 binds the verified number to openid; the result comes back as another
                    // message to this handler.
                    httpRequestUtils.requestBindMobile(handler, phone, openid);
                }else if (typeId==8) {
                    // otherInfo is non-null here only when the mode-8 extra was supplied.
                    otherInfo.setMobile(phone);
                    otherInfo.requestRegistOther(httpRequestUtils, handler);
                }else if (typeId==7) {//验证手机号
                    Intent mIntent=new Intent(ctx, To_Join_Activity.class);
                    mIntent.putExtra("phone", etPhone.getText().toString().trim());
                    mIntent.putExtra("from", 2);
                    startActivity(mIntent);
                    // Set before finish so the override does not open To_Join_Activity a second
                    // time.
                    hasData = true;
                    finish();
                }
                break;
            case 2:
                // Clears the mobile on the shared login info, persists it and reloads the user for
                // every mode; mode 6 then stores openid and persists and reloads again.
                KApplication.loginInfo.setMobile(null);
                UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
                KApplication.initUser();
                if (typeId==6) {//转成登录成功
                    KApplication.loginInfo.setOpenid(openid);
                    UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
                    KApplication.initUser();
                    KApplication.registPushId();
                    EventBus.getDefault().post(new LoginEvent());
                    // When no from extra was given, Index_Activity opens with regester 1 and this
                    // screen stays open; otherwise the screen closes.
                    if(from == -1){
                        Intent intent = new Intent(ctx, Index_Activity.class);
                        intent.putExtra("regester", 1);
                        ctx.startActivity(intent);
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }
                break;
            case 12:
                EventBus.getDefault().post(new LoginEvent());
                startActivity(new Intent(ctx, Index_Activity.class));
                break;
            case 12306://验证码已发送
                MessageShow("验证码已发送");
                // The countdown starts only once the send is confirmed, not on the tap itself.
                time.start();
                break;
            case 1000001://有 返回提示已经存在的 手机号码 给予直接跳登录
                // toString is called on msg.obj, so this reply must carry a non-null object.
                SimpleDialog.getInstance().showPhoneExit(ctx, msg.obj.toString(), true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_verify);
        ctx = this;
        handler=new CommonBaseActivity.MyHandler(this);
    }
    @Override
    protected void initView() {
        tvNext = (TextView) findViewById(R.id.tv_verify_next);
        tvGetCode = (TextView) findViewById(R.id.tv_verify_getcode);
        etPhone = (EditText) findViewById(R.id.et_verify_phone);
        etCode = (EditText) findViewById(R.id.et_verify_code);
    }
    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        // A missing id gives -1, which matches no case below, so the title and button keep their
        // layout text.
        typeId = intent.getIntExtra("id", -1);
        from = intent.getIntExtra("from", -1);
        String  phone = intent.getStringExtra("phone");
        if(!TextUtils.isEmpty(phone)){
            etPhone.setText(phone);
        }
        openid=intent.getStringExtra("openId");
        switch (typeId) {
            case 1://注册
                SetTitle("注册");
                tvNext.setText("下一步");
                break;
            case 2://忘记密码
                SetTitle("找回密码");
                tvNext.setText("下一步");
                break;
            case 6://第三方登录绑定手机号码
                SetTitle("绑定手机号");
                tvNext.setText("绑定");
                break;
            case 8://第三方登录绑定手机号码
                SetTitle("绑定手机号");
                tvNext.setText("确定");
                otherInfo = (OtherLogin_Regist_Info) intent.getSerializableExtra("OtherLogin_Regist_Info");
                break;
            case 7://验证手机号
                SetTitle("验证手机号");
                tvNext.setText("确定");
                break;
        }
        showLeft(1).setImageResource(R.drawable.ico_x_black);
    }
    @Override
    protected void initListener() {
        setCallBack_Return(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The other header button opens User_FastLogin_Activity with FROM 6; only mode 6 also
        // closes this screen.
        setCallBack_Other(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, User_FastLogin_Activity.class);
                intent.putExtra("FROM", 6);
                startActivity(intent);
                if(typeId == 6){
                    finish();
                }
            }
        });
        // Created here rather than in initBase; the click handlers and the mode 6 and 8 branches
        // of handleMsg use it.
        httpRequestUtils=new HttpRequestUtils(ctx);
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                String phone = etPhone.getText().toString();
                // The format check runs first; with a valid phone but an empty code the tap does
                // nothing and shows no message.
                if(!MyUtil.checkMobile(phone)){
                    MessageShow("手机号格式不正确");
                }else if(!TextUtils.isEmpty(code)
                        && !TextUtils.isEmpty(phone)){
                    httpRequestUtils.requestValidateCode(handler, phone, code, typeId);
                }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    MessageShow("手机号不能为空!");
                }else if(!MyUtil.checkMobile(phone)){
                    MessageShow("非法的手机号!");
                }else{
                    // typeId goes along with the number; the countdown waits for message 12306
                    // instead of starting here.
                    httpRequestUtils.requestCode(handler, phone, typeId);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // 60000 ms in 1000 ms steps: onTick shows the remaining whole seconds starting near 60,
        // and the button stays unclickable until onFinish.
        time = new TimeCount(60000, 1000);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (time != null)
            time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvGetCode.setText("重新验证");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on every tick, so the button stays locked for the whole countdown.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
