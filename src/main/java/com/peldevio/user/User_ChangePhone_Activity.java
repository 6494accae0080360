/*
 * Lets the user replace the account's mobile number: the old number comes from the launching
 * intent, a verification code is requested for the new number, and saving sends the old number,
 * new number and code to the server. Server replies come back through the shared handler to
 * handleMsg. A code-sent reply starts a 60-second countdown that disables the code button. A
 * success reply stores the new mobile in the login info and local database and returns it to the
 * caller with result code 1.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.MyUtil;
import com.peldevio.user.data.UserInfo_DataManager;

public class User_ChangePhone_Activity extends BaseActivity {

    private TextView tv_code;
    EditText tv_old_phone, tv_new_phone, et_singleline;
    HttpRequestUtils httpRequestUtils;
    private String phone;

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_changephone);
        ctx = this;
        // Replies to the requests made through httpRequestUtils are posted to this handler and
        // dispatched in handleMsg.
        handler = new MyHandler(this);
        httpRequestUtils = new HttpRequestUtils(ctx);


    }

    @Override
    protected void initView() {

        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_old_phone = (EditText) findViewById(R.id.tv_old_phone);
        tv_new_phone = (EditText) findViewById(R.id.tv_new_phone);
        et_singleline = (EditText) findViewById(R.id.et_singleline);
        tv_old_phone.requestFocus();

    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives the roughly one-minute lockout shown on
        // tv_code before another code can be requested.
        time = new TimeCount(60000, 1000);
        // The caller's current number prefills the old-number field; a missing or empty extra
        // leaves the field blank.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            tv_old_phone.setText(phone);
        }

    }

    @Override
    protected void initEvent() {
        SetTitle("修改手机号");
        showLeft(1);
        showOther("保存");
        Intent intent = getIntent();
        // When a new_phone extra is present, it replaces the old-number text set in initData;
        // setData writes the saved number into this same intent under that key.
        if (intent.hasExtra("new_phone")) {
            String phone = intent.getStringExtra("new_phone");
            tv_old_phone.setText(phone);
        }


    }

    /**
     * Returns true only when both numbers pass MyUtil.checkMobile and the code is non-empty. At
     * the first rule that fails, it shows one message and returns false, so the user sees one
     * error at a time.
     */
    protected boolean checkPhone(String oldPhone, String newPhone, String code) {
        boolean check = false;
        if (!MyUtil.checkMobile(oldPhone))
            MessageShow("手机号格式不正确");
        else if (oldPhone == null || oldPhone.length() == 0)
            MessageShow("旧手机号不能为空");
        else if (!MyUtil.checkMobile(newPhone))
            MessageShow("手机号格式不正确");
        else if (newPhone == null || newPhone.length() == 0)
            MessageShow("新手机号不能为空");
        else if (code == null || code.length() == 0)
            MessageShow("验证码不能为空");
        else
            check = true;

        return check;

    }

    /**
     * Trimming keeps stray spaces around the number out of validation, the request and the stored
     * profile.
     */
    final String getNewMobile() {
        return tv_new_phone.getText().toString().trim();

    }

    @Override
    protected void initListener() {
        setCallBack_Return(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        setCallBack_Other(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String oldPhone = tv_old_phone.getText().toString().trim();
                String newPhone = getNewMobile();

                String code = et_singleline.getText().toString().trim();

                // Nothing is sent unless checkPhone accepts all three trimmed values.
                if (checkPhone(oldPhone, newPhone, code))
                    httpRequestUtils.requestChangePhone(handler, KApplication.loginInfo.getUser_id(), oldPhone, newPhone, code);
            }
        });

        tv_code.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String newPhone = getNewMobile();
                // Only the new number is checked here, since the code is requested for it; 3 is
                // passed to requestCode unchanged.
                if (TextUtils.isEmpty(newPhone))
                    MessageShow("新手机号不能为空!");
                else if (!MyUtil.checkMobile(newPhone))
                    MessageShow("手机号格式不正确");
                else
                    httpRequestUtils.requestCode(handler, newPhone, 3);

            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        // 26 leads to saving the change and 12306 starts the resend countdown; any other code is
        // ignored.
        switch (msg.what) {
            case 26:
                setData();
                break;
            case 12306:
                time.start();
                break;

            default:
                break;
        }

    }

    /**
     * The new number is read again from the field, not from the reply, so the field must still
     * hold what was sent. It is saved into loginInfo, persisted through UserInfo_DataManager and
     * the user is reloaded. Then the number goes back to the caller under new_phone with result
     * code 1.
     */
    protected void setData() {
        MessageShow("修改成功");
        KApplication.loginInfo.setMobile(getNewMobile());
        UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
        KApplication.initUser();
        Intent intent = getIntent();
        intent.putExtra("new_phone", getNewMobile());
        setResult(1, intent);
        finish();

    }

    private TimeCount time;
    private Context ctx;

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching tv_code after the activity is destroyed.
        if (time != null)
            time.cancel();
        super.onDestroy();
    }

    /**
     * Counts down the lockout on the code button; onFinish makes it clickable again with the
     * resend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_code.setText("重新验证");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            // Integer division shows whole seconds, so 59000 ms left displays 59.
            tv_code.setClickable(false);
            tv_code.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
