/*
 * Lets a user whose login reported a required password change replace that password. CreateView
 * shows a notice that the current password is the initial one, submit checks the three inputs, and
 * resetPWd sends the change. Checking stops at the first failure and marks the offending field
 * with an error, so only a fully valid form reaches resetPWd, which locks the button until the
 * server answers. Success saves the new password and returns to LoginActivity, and the back key
 * also returns there.
 */
package com.torretro.dangjian.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.main.ResetPassword;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ResetPwdActivity extends BaseActivity {

    @Bind(R.id.reset_pwd_old_password)
    EditText oldPwd;

    @Bind(R.id.reset_pwd_new_password)
    EditText newPwd;

    @Bind(R.id.reset_pwd_new_password_repeat)
    EditText repeat;

    @Bind(R.id.reset_pwd_submit)
    Button submit;

    @Bind(R.id.pwd_progressBar)
    ProgressBar mProgressBar;
    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);


        SVProgressHUD mSVProgressHUD = new SVProgressHUD(this);

        showInfoWithStatus(mSVProgressHUD,"当前是初始密码，请修改密码");

    }

    @Override
    protected void initView() {

    }

    /**
     * 提交按钮
     */
    @OnClick(R.id.reset_pwd_submit)
    public void submit(View view){

        // Inputs are trimmed before every check, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(oldPwd.getText().toString().trim())){
            oldPwd.setError("请输入原始密码");
            return;
        }

        if (!checkPwd(newPwd.getText().toString().trim())){
            return;
        }

        // Compared after trimming, so trailing spaces in either field do not cause a mismatch.
        if (!newPwd.getText().toString().trim().equals(repeat.getText().toString().trim())){
            repeat.setError("两次输入的密码不一致");
            return;
        }

        resetPWd(oldPwd.getText().toString().trim(),newPwd.getText().toString().trim());

    }

    public void resetPWd(String oldPwd,String newPwd){

        //隐藏点击按钮
        CircularAnimUtil.hide(submit);
        submit.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        ResetPassword resetPassword = new ResetPassword();
        // The user id is the one LoginActivity saved after its successful login. The old password
        // goes in password and the new one in plainPassword, both as entered.
        resetPassword.setId(SPUtils.getString(this,"user_id"));
        resetPassword.setPassword(oldPwd);
        resetPassword.setPlainPassword(newPwd);
        Call<ResetPassword.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().resetPwd(resetPassword);
        call.enqueue(new CallBack<ResetPassword.ResultBean>() {

            @Override
            protected void onSuccess(ResetPassword.ResultBean response) {

                // Only "10000" counts as success. The saved password is replaced so LoginActivity
                // can prefill it if the checkbox was saved as checked. Any other code restores the
                // button without showing a message here.
                if (response.getCode().equals("10000")){
                    SPUtils.saveString(ResetPwdActivity.this,"password",Verifier.existence(newPwd));
                    go(LoginActivity.class);
                    finish();
                }else {
                    //重置提交按钮
                    CircularAnimUtil.show(submit);
                    submit.setEnabled(true);
                    mProgressBar.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);

                //重置提交按钮
                CircularAnimUtil.show(submit);
                submit.setEnabled(true);
                mProgressBar.setVisibility(View.GONE);

            }
        });

    }


    /**
     * 验证新设置的密码
     */
    public Boolean checkPwd(String password) {

        // Every rejection sets its error on newPwd, whichever string was passed. submit passes a
        // trimmed, non-null string, so this null check does not fire from there.
        if (password == null) {

            newPwd.setError("请输入新密码");
            return false;
        }

        /**
         * 长短验证
         */
        if (password.length() < 8) {
            newPwd.setError("密码不能少于8位");
            return false;
        }

        /**
         * 组合验证
         */

        // 数字
        boolean isNumber = false;
        // 大写字母
        boolean isCapital = false;
        // 小写字母
        boolean isLowercase = false;
        // 其他字符
        boolean isElse = false;

        // Each character falls into exactly one class by ASCII range. Anything outside 0-9, A-Z
        // and a-z, including non-ASCII letters and inner spaces, counts as a special symbol.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                isNumber = true;
                continue;
            }
            if (c >= 'A' && c <= 'Z') {
                isCapital = true;
                continue;
            }
            if (c >= 'a' && c <= 'z') {
                isLowercase = true;
                continue;
            }
            isElse = true;
        }

        List<String> pwdstr = new ArrayList<String>();

        // count is the number of classes present, and pwdstr collects the missing ones in the
        // fixed order digit, upper, lower, symbol.
        int count = 0;
        if (isNumber) {
            count++;
        } else {
            pwdstr.add("数字");
        }

        if (isCapital) {
            count++;
        } else {
            pwdstr.add("大写字母");
        }

        if (isLowercase) {
            count++;
        } else {
            pwdstr.add("小写字母");
        }


        if (isElse) {
            count++;
        } else {
            pwdstr.add("特殊符号");
        }

        // At least three of the four classes are required. "abcdEFGH" has only upper and lower, so
        // count is 2 and the message lists the missing digits and symbols joined by 、. "abcdEFG1"
        // has count 3 and passes.
        if (count < 3) {

            StringBuffer text = new StringBuffer();

            for (int i = 0; i < pwdstr.size(); i++) {

                text.append(pwdstr.get(i));
                if (i != pwdstr.size() - 1) {
                    text.append("、");
                }
            }

            newPwd.setError("必须使用数字、大写字母、小写字母、特殊符号中的至少3种，当前密码缺少:" + text.toString());
            return false;
        }

        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back returns to LoginActivity and closes this screen instead of going back normally,
        // leaving the password unchanged.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            go(LoginActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
