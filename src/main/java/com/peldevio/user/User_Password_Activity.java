/*
 * Screen where the user enters a new password twice. The phone number and an optional code arrive
 * as intent extras written by actionStart and read back in initData. Tapping complete validates
 * both entries with checkPassword, then sends a reset request if a code was passed or a verify
 * request if not, both reporting to the shared handler. handleMsg then opens the next screen
 * chosen by msg.what.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevio.user.commom.HttpRequestUtils;

public class User_Password_Activity extends BaseActivity{

    /**
     * The extra keys "phone" and "code" must match those read in initData. Passing a null code
     * sends the complete button down the verify path instead of the reset path.
     */
    public static void actionStart(Context ctx,String phone,String code)
    {
        Intent intent = new Intent(ctx,User_Password_Activity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        ctx.startActivity(intent);
    }

    private static final String TAG = User_Password_Activity.class.getSimpleName();
    private Context ctx;

    EditText etOne,etTwo;
    private TextView tvComplete;

    String code;
    String phoneNumber;



    @Override
    protected void initView() {
        etOne = (EditText) findViewById(R.id.et_password_one);
        etTwo = (EditText) findViewById(R.id.et_password_two);
        tvComplete = (TextView) findViewById(R.id.tv_password_complete);
    }

    /**
     * Every message starts a new screen. what 12 shows a toast and opens User_Info_Activity, what
     * 4 shows one and opens User_FastLogin_Activity, and any other value falls through to
     * Index_Activity with no message.
     */
    @Override
    protected void handleMsg(Message msg) {
        Intent intent = null;
        if(msg.what == 12)
        {
            MessageShow("注册成功!");
            intent = new Intent(ctx,User_Info_Activity.class);

        }else if(msg.what == 4){
            intent = new Intent(ctx, User_FastLogin_Activity.class);
            MessageShow("修改成功!");
        }else{
            intent = new Intent(ctx, Index_Activity.class);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void initBase() {
        setContentView(R.layout.activity_password);
        ctx = this;
        handler = new MyHandler(this);

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");

    }

    @Override
    protected void initEvent() {

        SetTitle("设置密码");
        showLeft(1);
    }

    @Override
    protected void initListener() {

        final HttpRequestUtils httpRequestUtils = new HttpRequestUtils(ctx);

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String etPasswordOne = etOne.getText().toString();
                String etPasswordTwo = etTwo.getText().toString();

                if(checkPassword(etPasswordOne, etPasswordTwo)){
                    // code is non-null only when the caller supplied one, so its presence alone
                    // decides which request is sent.
                    if(code != null){
                        httpRequestUtils.requestResetPWD(handler, phoneNumber, etPasswordOne, code);
                    }else{
                        httpRequestUtils.requestVerify(handler, phoneNumber, etPasswordOne);
                    }

                }
            }
        });

    }

    /**
     * Returns true only when both entries are non-empty, the first is 6 to 16 characters inclusive
     * and the two match. Otherwise it shows one message for the first failed check and returns
     * false. For example, "abc12" (5 characters) fails on length, while "abcdef" against "abcdeF"
     * passes length and fails on equality. Only the first entry's length is checked, since the
     * equality test covers the second.
     */
    final boolean checkPassword(String one, String two) {

        boolean flag = false;

        // The empty-string comparison is written so it cannot throw on null, and the null check
        // after it still catches a missing value.
        if ("".equals(one) || one == null) {
            MessageShow("请输入密码");
        }else if("".equals(two) || two == null){
            MessageShow("密码确认不能为空");
        }
        else {
            if (one.length() < 6 || one.length() > 16) {
                MessageShow("密码长度为6~16个字符");
            } else {
                if (!one.equals(two)) {
                    MessageShow("两次密码输入不一致");
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

}
