/*
 * Lets the user request a cash withdrawal against a balance stored in shared preferences, after
 * confirming the bound mobile number with a verification code. initBase loads the activity id,
 * balance and login mobile; initView binds the form and fills it from those values; initListener
 * wires the code, bank-choice and submit actions. Requests go through HttpRequestUtils tagged with
 * FLAG or BANK, and the results come back through handleMsg, which either closes the screen after
 * a successful application or fills the bank-choice dialog. A countdown timer throttles repeat
 * code requests and is cancelled in onDestroy.
 */
package com.peldevio.user.crashback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevio.user.BaseActivity;
import com.peldevio.user.CommonBaseActivity;
import com.peldevio.user.R;
import com.peldevio.user.adapter.ChooseBankDialogAdapter;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.ChooseBankModel;

import java.util.List;

public class To_Withdraw_Cash_Activity extends BaseActivity {
    /**
     * Message codes passed to the request helper; handleMsg switches on them to tell a finished
     * withdrawal apart from a loaded bank list.
     */
    private static final int FLAG = 888;
    private static final int BANK = 999;
    Context ctx;
    View view;
    Dialog dialog;
    /**
     * Balance string read from preferences in initBase; shown unchanged and parsed with
     * Double.parseDouble only when the user submits.
     */
    String availableWithdraw;
    ImageView iv_back;
    ListView lv_chooseBank;
    /**
     * Filled only by the BANK branch of handleMsg; the dialog's row click indexes into it, so the
     * rows and this list must come from the same response.
     */
    List<ChooseBankModel> bank_list;
    EditText et_payeeName;
    EditText et_payeeAccount;
    TextView tv_chooseBank;
    EditText et_verifyPhone;
    EditText et_verifyCode;
    TextView tv_verifyPhoneNum;
    TextView tv_note;
    EditText et_withdrawMoney;
    private TextView tv_availableWithdraw;
    Button btn_getVerifyCode;
    private Button btn_submitWithdraw;
    HttpRequestUtils httpRequestUtils;
    String userMobile;
    long special_activity_id;
    /**
     * Stays 0 until a bank row is clicked; widened to long when sent with the application.
     */
    int bankId;
    CountDownTimer timer;

    public static void actionstart(Context context) {
        Intent intent = new Intent(context, To_Withdraw_Cash_Activity.class);
        context.startActivity(intent);
    }

    /**
     * Counts down 60 s, ticking once per second; at millisUntilFinished 45300 the integer division
     * shows 45 on the button. The button can't be clicked during the countdown and gets its normal
     * background back on finish. Each call replaces the timer field, so onDestroy cancels only the
     * latest timer.
     */
    public void TimeDown() {
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_getVerifyCode.setText((millisUntilFinished / 1000) + "秒后重发");
                btn_getVerifyCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btn_getVerifyCode.setText("重新获取");
                btn_getVerifyCode.setClickable(true);
                btn_getVerifyCode.setBackgroundResource(R.drawable.button_shap);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void handleMsg(Message msg) {
        // Receives responses for requests tagged FLAG or BANK; any other code is ignored.
        switch (msg.what) {
            // Only withdrawApply is given FLAG, so this message counts as acceptance: a toast,
            // then the screen closes.
            case FLAG:
                Toast.makeText(ctx, "提现申请成功", Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            case BANK:
                // A null payload leaves the current list and adapter as they are.
                if (msg.obj != null) {
                    // Parses the response text into models; each response gets a new adapter
                    // rather than updating the old one.
                    bank_list = new DataManager<ChooseBankModel>(ChooseBankModel.class).load_Arr(msg.obj.toString());

                    ChooseBankDialogAdapter adapter = new ChooseBankDialogAdapter(ctx, bank_list);
                    System.out.println("银行列表啦啦啦=====" + bank_list.toString());
                    lv_chooseBank.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    protected void initBase() {
        // Sets the layout and handler and loads the activity id (default 0), balance (default "0")
        // and login mobile; initView reads availableWithdraw and userMobile, so this has to run
        // before it.
        this.setContentView(R.layout.activity_withdraw_cash);
        ctx = this;
        handler = new CommonBaseActivity.MyHandler(this);
        SharedPreferences preferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        special_activity_id = preferences.getLong("special_activity_id", 0);
        availableWithdraw = preferences.getString("withdraw", "0");

        userMobile = KApplication.loginInfo.getMobile();
    }

    /**
     * Runs on every tap of the bank field, so each tap builds a fresh view and dialog and fetches
     * the bank list again.
     */
    public void initChooseBankDialog() {
        initDialogView();
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The content is swapped in after show(), replacing the alert's own layout with the
        // inflated bank list.
        dialog.getWindow().setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {
        // The helper is used by initDialogView and both button listeners, so they depend on this
        // having run.
        httpRequestUtils = new HttpRequestUtils(ctx);
    }

    public void initDialogView() {
        // Inflates the dialog layout, wires the row click, then requests the bank list; rows
        // appear only once the BANK message arrives.
        view = LayoutInflater.from(ctx).inflate(R.layout.choosebankdialog, null);

        lv_chooseBank = (ListView) view.findViewById(R.id.lv_chooseBank);
        lv_chooseBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the dialog, shows the chosen bank name in the field and keeps its id for
                // submission.
                dialog.dismiss();
                tv_chooseBank.setText(bank_list.get(position).getName());
                bankId = bank_list.get(position).getId();
            }
        });
        /************** 获取银行列表 ****************/
        httpRequestUtils.chooseBank(handler, BANK);
    }

    @Override
    protected void initEvent() {
        // Back control on the left, title, and a right-hand action that setCallBack_Other points
        // at the records screen.
        showLeft(1);
        SetTitle("提现");
        showOther("提现记录");
    }

    @Override
    protected void initListener() {

        setCallBack_Return(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                To_Withdraw_Cash_Activity.this.finish();
            }
        });

        setCallBack_Other(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(To_Withdraw_Cash_Activity.this, To_Withdraw_Records_Activity.class);
                To_Withdraw_Cash_Activity.this.startActivity(intent);
            }
        });


        /****************  获取验证码 ******************/
        btn_getVerifyCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A code is requested only when the typed number exactly equals the logged-in
                // mobile; an empty field or a mismatch just shows a toast. On success the masked
                // number and note appear, the button takes its pressed look and the countdown
                // starts.
                String phoneNum = et_verifyPhone.getText().toString();
                if (!"".equals(phoneNum)) {
                    if (phoneNum.equals(userMobile)) {
                        tv_note.setVisibility(View.VISIBLE);
                        tv_verifyPhoneNum.setVisibility(View.VISIBLE);

                        httpRequestUtils.requestCode(handler, phoneNum, 7);
                        btn_getVerifyCode.setBackgroundResource(R.drawable.button_shap_pressed);
                        To_Withdraw_Cash_Activity.this.TimeDown();
                    } else {
                        Toast.makeText(ctx, "手机号错误，请填写绑定的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ctx, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        
        /***********    提现申请     ************/
        btn_submitWithdraw.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Submission needs all six fields non-empty, an amount that parses as a double,
            	// and an amount no larger than the stored balance; with a balance of "50.5", an
            	// entry of 50.5 passes but 60 is refused. The verification phone is sent as typed
            	// and isn't compared with the login mobile here.
            	String withdrawMoney = et_withdrawMoney.getText().toString();
				String payeeName = et_payeeName.getText().toString();
            	String payeeAccount = et_payeeAccount.getText().toString();
            	String bankName = tv_chooseBank.getText().toString();
            	String verifyCode = et_verifyCode.getText().toString();
            	String verifyPhone = et_verifyPhone.getText().toString();
            	
                if (!withdrawMoney.isEmpty() && !payeeName.isEmpty() && !payeeAccount.isEmpty() && !bankName.isEmpty() && !verifyCode.isEmpty() && !verifyPhone.isEmpty()) {
                    double money;
                    try {
                        money = Double.parseDouble(withdrawMoney);
                    } catch (NumberFormatException e) {
                        Toast.makeText(ctx, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The balance comes from preferences, not from the server, at the moment of
                    // submission.
                    double allWithdraw = Double.parseDouble(availableWithdraw);
                    if (money <= allWithdraw) {
                    	long bank_id = (long)bankId;
                    	httpRequestUtils.withdrawApply(handler, special_activity_id, money, payeeName, payeeAccount, bank_id, verifyCode, verifyPhone, FLAG);
                    } else {
                        Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ctx, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                }

            }
        });
        
        /***********    选择银行列表     ************/
        tv_chooseBank.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                To_Withdraw_Cash_Activity.this.initChooseBankDialog();

            }
        });
    }

    @Override
    protected void initView() {
        /** 提现 **/
        et_withdrawMoney = (EditText) this.findViewById(R.id.et_withdrawMoney);
        tv_availableWithdraw = (TextView) this.findViewById(R.id.tv_availableWithdraw);
        tv_availableWithdraw.setText(availableWithdraw);
        et_payeeName = (EditText) this.findViewById(R.id.et_payeeName);
        et_payeeAccount = (EditText) this.findViewById(R.id.et_payeeAccount);
        tv_chooseBank = (TextView) this.findViewById(R.id.tv_chooseBank);
        
        et_verifyPhone = (EditText) this.findViewById(R.id.et_verifyPhone);
        et_verifyCode = (EditText) this.findViewById(R.id.et_verifyCode);
        tv_verifyPhoneNum = (TextView) this.findViewById(R.id.tv_verifyPhoneNum);
        // Keeps characters 0–2 and 7–10 of the mobile; for an 11-digit number that shows the first
        // three and last four digits with four asterisks between. Needs at least 11 characters.
        String start = userMobile.substring(0, 3);
        String end = userMobile.substring(7, 11);
        tv_verifyPhoneNum.setText(start+"****"+end);
        tv_note = (TextView) this.findViewById(R.id.tv_note);

        btn_getVerifyCode = (Button) this.findViewById(R.id.btn_getVerifyCode);
        btn_submitWithdraw = (Button) this.findViewById(R.id.btn_submitWithdraw);
        
        // Submit is disabled only when the stored balance string is exactly "0" or "0.0"; any
        // other string leaves it enabled, and the amount check in the submit listener still
        // applies.
        if ("0".equals(availableWithdraw) || "0.0".equals(availableWithdraw)){
            btn_submitWithdraw.setClickable(false);
            btn_submitWithdraw.setEnabled(false);
            btn_submitWithdraw.setBackgroundResource(R.drawable.button_shap_pressed);
        } else {
        	btn_getVerifyCode.setClickable(true);
        	btn_submitWithdraw.setEnabled(true);
        	btn_submitWithdraw.setBackgroundResource(R.drawable.button_selector);
        }
    }

}
