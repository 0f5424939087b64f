/*
 * Three server calls run in order. sendCode asks for a code for the typed address, submit checks
 * the typed code, and only a passed check leads to bind, which stores the phone number or e-mail.
 * getAccount validates the field before each of the first two calls, and isOk is the success test
 * on code "10000" shared by submit and bind. After a code goes out, a 60-second countdown keeps
 * the send button disabled, and onDestroy cancels it.
 */
package com.torretro.dangjian.ui.home.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.main.ValiCode;
import com.torretro.dangjian.data.vcreatpoint.BingPhonOrEmailParm;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

/**
 * Binds a phone number (extra "tag" 2) or an e-mail address (tag 1) to the account: a code is
 * sent to it, checked, and then the binding is saved.
 */
public class BingPhoneOrEmailActivity extends BaseActivity {
    public static final int TAG_PHONE = 2;

    private EditText account;
    private EditText code;
    private Button sendCode;
    private boolean isPhone;
    /**
     * Kept so onDestroy can cancel it; it stays null until a code has been sent successfully.
     */
    private CountDownTimer timer;

    @Override
    protected void initData() {
        // A missing tag extra defaults to TAG_PHONE, so only an explicit other value such as 1
        // selects e-mail. isPhone must be set here before CreateView and initView read it.
        isPhone = getIntent().getIntExtra("tag", TAG_PHONE) == TAG_PHONE;
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle(isPhone ? "绑定手机" : "绑定邮箱", true);
        loadContentView(R.layout.act_bing_phone_email);
    }

    @Override
    protected void initView() {
        account = (EditText) findViewById(R.id.abpe_account);
        code = (EditText) findViewById(R.id.abpe_code);
        sendCode = (Button) findViewById(R.id.abpe_sendcode);
        account.setHint(isPhone ? "请输入手机号" : "请输入邮箱");
        // In e-mail mode the text class is combined with the address variation, because the
        // variation flag alone sets no input class.
        account.setInputType(isPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        sendCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.abpe_submit).setOnClickListener(v -> submit());
    }

    /**
     * Returns the typed text when it passes the phone or e-mail check for the current mode.
     * Otherwise it puts an error on the field and returns null, and sendCode and submit both stop
     * on null.
     */
    private String getAccount() {
        String s = TextViewGetString(account);
        if (isPhone ? !Verifier.isMobileNO(s) : !Verifier.isEmail(s)) {
            account.setError(isPhone ? "手机号格式错误" : "邮箱格式错误");
            return null;
        }
        return s;
    }

    private void sendCode() {
        String s = getAccount();
        if (s == null) return;
        // Disabled before the call so repeated taps can't request several codes; every failure
        // path below turns it back on.
        sendCode.setEnabled(false);
        RetrofitUtils.getInstance().getDangJianService().getValidateCodeForBinding(s).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (response != null && "10000".equals(response.getCode())) {
                    HiToast.showSuccess("验证码已发送");
                    // Counts 60000 ms in 1000 ms ticks, showing whole seconds left (45000 ms left
                    // shows "45s"). When it finishes, the button is enabled again with its normal
                    // label.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendCode.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            sendCode.setEnabled(true);
                            sendCode.setText("获取验证码");
                        }
                    }.start();
                } else {
                    sendCode.setEnabled(true);
                    HiToast.showErroe(response == null ? "发送失败" : Verifier.existence(response.getMsg()));
                }
            }

            @Override
            protected void onFail(String msg) {
                // After the base failure handling, the button is enabled again so the user can
                // retry.
                super.onFail(msg);
                sendCode.setEnabled(true);
            }
        });
    }

    private void submit() {
        String s = getAccount();
        // The account is checked again here because it may have been edited after the code was
        // sent. The value checked here is the one sent with the code and later bound.
        if (s == null || !ViewIsNULL(code)) return;
        RetrofitUtils.getInstance().getDangJianService().validateCodeForBinding(new ValiCode(s, TextViewGetString(code))).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // bind runs only after the server accepts the code, and it uses the same account
                // string.
                if (isOk(response)) bind(s);
            }
        });
    }

    private void bind(String s) {
        // Phone mode sends the number as a Long with a null e-mail; e-mail mode sends the address
        // with a null number. The same flag then picks the matching service call.
        BingPhonOrEmailParm parm = isPhone ? new BingPhonOrEmailParm(null, Long.valueOf(s)) : new BingPhonOrEmailParm(s, null);
        (isPhone ? RetrofitUtils.getInstance().getDangJianService().bindingPhoneNumber(parm)
                : RetrofitUtils.getInstance().getDangJianService().bindingEmail(parm)).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Success closes the screen; a failure leaves it open, with the error shown by
                // isOk.
                if (isOk(response)) {
                    HiToast.showSuccess("绑定成功");
                    finish();
                }
            }
        });
    }

    /**
     * Returns true only for a non-null reply with code "10000". Otherwise it shows the server's
     * message, or a generic failure text when the reply is null, and returns false.
     */
    private boolean isOk(BaseBean response) {
        if (response != null && "10000".equals(response.getCode())) return true;
        HiToast.showErroe(response == null ? "绑定失败" : Verifier.existence(response.getMsg()));
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks don't touch the button after the screen is gone;
        // null means no code was ever sent.
        if (timer != null) timer.cancel();
    }
}
