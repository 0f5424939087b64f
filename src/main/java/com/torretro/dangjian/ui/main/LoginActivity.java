/*
 * Runs the login screen: it prefills saved credentials and, on a login tap, checks the server for
 * a newer app version before it signs in. The click handler calls startlogin and getVersion.
 * getVersion reaches either VersionUpgrade or, on failure, login directly, and VersionUpgrade
 * calls login when the versions match or the user skips the update. A successful login stores the
 * returned profile through SPUtils and starts a second sign-in through node. stoplogin then opens
 * the next screen after a one-second delay.
 */
package com.torretro.dangjian.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.SmoothCheckBox;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.VersionBean;
import com.torretro.dangjian.data.main.MobileLogin;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.utils.AppUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.RSAUtil;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.version.UpdateVersionDialog;
import com.torretro.zlibrary.version.UpdateVersionInfo;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.io.File;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_username)
    EditText mName;//账号
    @Bind(R.id.login_password)
    EditText mPassword;//密码
    @Bind(R.id.login_loginbtn)
    Button mLoginbtn;//登录按钮

    @Bind(R.id.login_forget_password)
    TextView mForgetPassword;//忘记密码

    @Bind(R.id.login_singup)
    TextView mSingup;//注册按钮
    @Bind(R.id.login_progressBar)
    ProgressBar mProgressBar;//进度条
    @Bind(R.id.login_checkbox)
    SmoothCheckBox checkBox;

    /**
     * Mirrors the checkbox and is saved under "isChecked" on a successful login, where the next
     * initView reads it to decide whether the stored password is prefilled. It starts true, so a
     * login made without touching the box counts as checked.
     */
    boolean isChecked = true;

    /**
     * Both this field and id come from the launching intent and are only passed on: a non-zero id
     * makes stoplogin open WebActDetailActivity with this id and type instead of MainActivity.
     */
    private String type;

    private int id = 0;//登录后要打开的详情id

    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        loadContentView(R.layout.activity_login);
        removeStatusBar();
        removeBaseTitleBar();
    }

    @Override
    protected void initView() {

        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");

        // Both inputs drop emoji through EmojiFilter, and setFilters replaces any filters set in
        // the layout.
        mName.setFilters(new InputFilter[]{new EmojiFilter()});
        mPassword.setFilters(new InputFilter[]{new EmojiFilter()});

        checkBox.setOnCheckedChangeListener((checkBox, isChecked) -> LoginActivity.this.isChecked = isChecked);

        // The username is always prefilled; the password only when the last successful login saved
        // the checkbox as checked.
        boolean isclick = SPUtils.getBoolean(this, "isChecked");
        String name = SPUtils.getString(LoginActivity.this, "username");
        mName.setText(Verifier.existence(name));
        if (isclick) {
            String pwd = SPUtils.getString(this, "password");
            mPassword.setText(Verifier.existence(pwd));
        }
        // Forces the box checked on every start, whatever state was saved.
        checkBox.setChecked(true, true);


    }

    @OnClick({R.id.login_forget_password, R.id.login_loginbtn, R.id.login_singup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forget_password:
                MobclickAgent.onEvent(this,"click_public_03");
                CircularAnimUtil.startActivity(this, ForgotPwdActivity.class, view, R.color.white);
                break;
            case R.id.login_singup:
                MobclickAgent.onEvent(this,"click_public_02");
                CircularAnimUtil.startActivity(this, SignupActivity.class, view, R.color.white);
                break;
            case R.id.login_loginbtn:
                MobclickAgent.onEvent(this,"click_public_01");
                // Nothing runs unless ViewIsNULL returns true. startlogin locks the button first,
                // and login is called only from the callbacks that follow getVersion, so the
                // version check always comes before the sign-in.
                if (ViewIsNULL(mName, mPassword)) {
                    startlogin();
                    getVersion();
                }
                break;
        }
    }


    /**
     * 登录接口
     */
    public void login() {
        String passwordRSA = RSAUtil.encrypt(mPassword.getText().toString().trim());
        // The request carries the trimmed username and the RSA-encrypted trimmed password.
        Call<MobileLogin.ResultBean> repos = RetrofitUtils.getInstance().getDangJianService().login(
                new MobileLogin(
                        mName.getText().toString().trim(),
                        RSAUtil.encrypt(mPassword.getText().toString().trim())));
        repos.enqueue(new CallBack<MobileLogin.ResultBean>() {
            @Override
            protected void onSuccess(MobileLogin.ResultBean response) {
                Log.e("test", "login:" + response.toString());
                // Only the code "10000" is treated as success; any other code restores the button
                // and shows the server's message.
                if (response.getCode().equals("10000")) {
                    // Stores the text untrimmed, as typed, while the request above sent trimmed
                    // values.
                    SPUtils.saveString(LoginActivity.this, "username", (Verifier.existence(mName.getText().toString())));
                    SPUtils.saveString(LoginActivity.this, "password", (Verifier.existence(mPassword.getText().toString())));


                    SPUtils.saveString(LoginActivity.this, "user_id", (Verifier.existence(response.getId())));
                    SPUtils.saveString(LoginActivity.this, "version", (Verifier.existence(response.getVersion())));
                    SPUtils.saveString(LoginActivity.this, "truename", (Verifier.existence(response.getUserName())));
                    SPUtils.saveString(LoginActivity.this, "LoginName", (Verifier.existence(response.getLoginName())));
                    SPUtils.saveString(LoginActivity.this, "LoginNodName", (Verifier.existence(response.getNodeLoginName())));
                    SPUtils.saveLong(LoginActivity.this, "phone", (Verifier.existence(response.getPhoneNumber())));
                    SPUtils.saveString(LoginActivity.this, "user_image", (Verifier.existence(response.getUserImageUrl())));
                    SPUtils.saveString(LoginActivity.this, "isParty", (Verifier.existence(response.getIsParty())));
                    SPUtils.saveString(LoginActivity.this, "teamName", (Verifier.existence(response.getTeamName())));
                    SPUtils.saveString(LoginActivity.this, "teamId", (Verifier.existence(response.getTeamId())));
                    SPUtils.saveInt(LoginActivity.this, "integral", (Verifier.existence(response.getIntegral())));
                    SPUtils.saveBoolean(LoginActivity.this, "isChecked", isChecked);

                    // Runs after the password was saved above. When the server requires a change,
                    // the stored password therefore ends up empty and is not prefilled next time.
                    if (response.isUpdate()) {
                        SPUtils.saveString(LoginActivity.this, "password", "");
                    }

                    // stoplogin acts after a delay, so the node sign-in below starts before the
                    // screen switches.
                    stoplogin(true, response.isUpdate());

                    // Signs in to the second service with the node login name from the response
                    // and the trimmed password, without the RSA step used in login.
                    node(response.getNodeLoginName(), mPassword.getText().toString().trim());

                } else {
                    stoplogin(false, false);
                    HiToast.showErroe(response.getMsg());
                }
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                stoplogin(false, false);
            }
        });

    }

    /**
     * Node服务登录接口
     */
    public void node(String name, String pwd) {
        // Both callbacks are empty, so neither the success nor the failure of this call changes
        // the screen.
        Call<BaseBean> call = RetrofitUtils.getInstance().getNodeService().SignIn(name, pwd);
        call.enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
            }

            @Override
            protected void onFail(String error) {
            }
        });
    }

    /**
     * Swaps the button for the progress bar and disables it, so a second tap cannot start another
     * login while one is pending.
     */
    public void startlogin() {
        CircularAnimUtil.hide(mLoginbtn);
        mLoginbtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * b reports whether login succeeded, and isUpdate whether the server requires a new password.
     * Every branch waits 1000 ms on a Handler bound to the calling thread's looper. For example,
     * b=true, isUpdate=false and id=0 open MainActivity after one second and close this screen,
     * while b=false only undoes startlogin.
     */
    public void stoplogin(boolean b, boolean isUpdate) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!b) {
                    mProgressBar.setVisibility(View.GONE);
                    mLoginbtn.setEnabled(true);
                    CircularAnimUtil.show(mLoginbtn);
                } else {

                    // A required password change takes precedence over the id and type extras: the
                    // user goes to ResetPwdActivity and this screen closes.
                    if (isUpdate) {
                        Intent intent = new Intent(LoginActivity.this, ResetPwdActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }

                    if (id != 0) {
                        Intent intent = new Intent(LoginActivity.this, WebActDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", type);
                        intent.putExtra("WebViewIntentTag",1);
                        startActivity(intent);
                    } else {
                        go(MainActivity.class);
                    }
                    finish();
                }
            }
        }, 1000);
    }


    /**
     * Sends the local version name to the server. On failure the login still goes ahead: the error
     * is shown, the saved "version" is set to the local version name if it is empty, and login is
     * called.
     */
    public void getVersion() {

        Call<VersionBean> call = RetrofitUtils.getInstance().getDangJianService().getNewVersion(AppUtils.getVersionName(this));
        call.enqueue(new CallBack<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean response) {
                VersionUpgrade(response);
            }

            @Override
            protected void onFail(String error) {
                HiToast.showErroe("获取版本信息失败");
                String version = SPUtils.getString(LoginActivity.this, "version");
                if (Verifier.isNull(version)) {
                    String versionname = AppUtils.getVersionName(LoginActivity.this);
                    SPUtils.saveString(LoginActivity.this, "version", versionname);
                }
                login();
            }
        });

    }

    /**
     * Decides whether an update dialog is needed. An empty server version falls back to the local
     * version name, which then equals versionCode and leads straight to login. For example, server
     * "2.1" against local "2.0" differ, so the dialog is shown.
     */
    public void VersionUpgrade(VersionBean response) {

        String apkCode;

        if (Verifier.isNull(response.getVersion())) {

            apkCode = AppUtils.getVersionName(this);

        } else {

            apkCode = response.getVersion();

        }

        String versionCode = AppUtils.getVersionName(this);

        PLOG.printD("LoginActivity", "local versionCode = " + versionCode);

        if (!apkCode.equals(versionCode)) {
            UpdateVersionInfo updateVersionInfo = new UpdateVersionInfo();
            updateVersionInfo.setNewVersionName(apkCode);
            updateVersionInfo.setApkLoadUrl(response.getApkpath());
            updateVersionInfo.setDescription(response.getClientDesc());
            // Only a state of "2" makes the update mandatory; every other value, empty included,
            // leaves it optional.
            if (Verifier.existence(response.getNewVersionState()).equals("2")) {
                updateVersionInfo.setMandatory(true);
            } else {
                updateVersionInfo.setMandatory(false);
            }
            updateVersionInfo.setProjectName("DangJian");

            // Each dialog outcome settles the pending login. Skipping continues with login.
            // Exiting or a failed download restores the button. A finished download closes this
            // screen before installing the file.
            UpdateVersionDialog.create(this, updateVersionInfo, new UpdateVersionDialog.VersionCallback() {
                @Override
                public void onSkipUpdate() {
                    login();
                }

                @Override
                public void exit() {
                    stoplogin(false, false);
                    finish();
                }

                @Override
                public void onDownFaild(boolean mandatory, String errorMsg) {
                    HiToast.showInfo(errorMsg);
                    stoplogin(false, false);
                }

                @Override
                public void onDownCompile(File file) {
                    stoplogin(false, false);
                    finish();
                    AppUtils.installAPk(LoginActivity.this, file);
                }
            }).show();
        } else {
            login();
        }

    }

    @Override
    public boolean openSwipeBack() {
        return false;
    }

    private boolean mIsExit = false;

    /**
     * Back needs two presses within 2000 ms to close the screen: the first press shows a toast and
     * sets mIsExit, which a delayed task clears. Presses at 0 s and 1.5 s exit; presses at 0 s and
     * 2.5 s show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                this.finish();
            } else {
                HiToast.showInfo("再按一次退出");
                mIsExit = true;
                new Handler().postDelayed(() -> mIsExit = false, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
