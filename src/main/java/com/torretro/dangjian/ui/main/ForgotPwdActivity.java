/*
 * Resets a password for an account given as an email or mobile number. The send-code button
 * validates the account, starts a 60-second countdown that locks the button, and asks the server
 * for a reset code; the submit button validates all four inputs and sends account, new password
 * and code, closing the screen when the server answers 10000. The countdown lives in the time
 * field and is cancelled when the code request fails and in onDestroy.
 */
package com.torretro.dangjian.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.main.UpdateSelfPasswd;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

public class ForgotPwdActivity extends BaseActivity {
    @Bind(R.id.forgotpwd_emailorphone)
    EditText emailOrPhone;

    @Bind(R.id.forgotpwd_code)
    EditText code;

    @Bind(R.id.forgotpwd_sendcode)
    TextView sendcode;

    @Bind(R.id.forgotpwd_password)
    EditText password;

    @Bind(R.id.forgotpwd_password2)
    EditText cPssword;

    @Bind(R.id.forgotpwd_submit)
    Button submit;

    /**
     * Replaced on each sendcode call that passes validation; null until the first one.
     */
    private ForgotPwdActivity.TimeCount time;

    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        initLeftTitle(getString(R.string.Reset_Password), true);
        loadContentView(R.layout.activity_forgot_pwd);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.forgotpwd_sendcode, R.id.forgotpwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgotpwd_sendcode:
                sendcode();
                break;
            case R.id.forgotpwd_submit:
                submit();
                break;
        }
    }

    public void sendcode() {
        // TextViewIsNUll returns true when the field is filled, so an empty account stops here
        // with an error on the field.
        if (!TextViewIsNUll(emailOrPhone)) {
            return;
        }
        if (!Verifier.isEmail(emailOrPhone.getText().toString()) && !Verifier.isMobile(emailOrPhone.getText().toString())) {
            emailOrPhone.setError(getString(R.string.email_type_error));
            return;
        }
        // The countdown starts before the request is sent, 60000 ms in total with 1000 ms steps,
        // and each tick keeps the button unclickable.
        time = new ForgotPwdActivity.TimeCount(60000, 1000);
        time.start();
        RetrofitUtils.getInstance()
                .getDangJianService()
                .getValidateCodeForResetPwd(emailOrPhone.getText().toString().trim())
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean info) {
                        // Any other code shows nothing; only a failed call, through onFail, resets
                        // the button early.
                        if (info.getCode().equals("10000")) {
                            HiToast.showSuccess(getString(R.string.send_code_success));
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        // cancel stops further ticks, and calling onFinish directly restores the
                        // clickable blue button and its label at once instead of after the full
                        // minute.
                        time.cancel();
                        time.onFinish();
                    }
                });
    }


    public void submit() {
        // Fields are checked in this order and only the first empty one gets an error.
        if (!TextViewIsNUll(emailOrPhone, code, password, cPssword)) {
            return;
        }
        String emailorphone = emailOrPhone.getText().toString();
        if (!Verifier.isEmail(emailorphone) && !Verifier.isMobile(emailorphone)) {
            emailOrPhone.setError(getString(R.string.email_type_error));
            return;
        }
        // Length is counted after trimming, so "  12345 " counts as 5 characters and is rejected.
        if (password.getText().toString().trim().length() < 6) {
            password.setError(getString(R.string.Password_is_soShort));
            return;
        }
        if (!password.getText().toString().trim().equals(cPssword.getText().toString().trim())) {
            cPssword.setError(getString(R.string.Two_password_input));
            return;
        }
        UpdataPassword();
    }

    public void UpdataPassword() {
        RetrofitUtils.getInstance()
                .getDangJianService()
                .updateSelfPasswd(new UpdateSelfPasswd(emailOrPhone.getText().toString().trim(),
                        password.getText().toString().trim(), code.getText().toString().trim()))
                .enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean res) {
                if (res.getCode().equals("10000")) {
                    finish();
                } else {
                    HiToast.showErroe(res.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from updating the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            sendcode.setClickable(true);
            sendcode.setBackgroundResource(R.drawable.shape_button_bule);
            sendcode.setText(getString(R.string.send_code));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left, truncated: 59400 ms shows 59.
            sendcode.setText(millisUntilFinished / 1000 + "");
            sendcode.setBackgroundResource(R.drawable.shape_button_gray);
            sendcode.setClickable(false);
        }
    }

    /**
     * Returns false, after putting an error on that view, at the first view whose trimmed text
     * Verifier.isNull rejects; returns true when every view passes, including when none are given.
     */
    public boolean TextViewIsNUll(TextView... args) {
        for (TextView editText : args) {
            if (Verifier.isNull(editText.getText().toString().trim())) {
                editText.setError(getString(R.string.This_information_can_be_empty));
                return false;
            }
        }
        return true;
    }
}
