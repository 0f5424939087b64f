/*
 * Launch screen that decides where the app goes first. initData loads the saved auto-login flag
 * and credentials. initView takes an optional numeric id from the launch link, registers
 * home-screen shortcuts and requests four permissions, and only the permission-granted callback
 * moves on. After a one-second pause, a device with no stored version goes to GuideActivity;
 * otherwise the server's latest version is fetched, an update dialog may be shown, and then either
 * auto-login runs or LoginActivity opens. A successful login saves the user profile, and goMain
 * routes to the linked detail page, a shortcut's screen or MainActivity; the fields id, mUri,
 * autoLogin, name and password carry state between these steps.
 */
package com.torretro.dangjian.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.ShortcutsBean;
import com.torretro.dangjian.data.VersionBean;
import com.torretro.dangjian.data.main.MobileLogin;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.home.act.PostActActivity;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.ui.home.dynamic.PostDynamicActivity;
import com.torretro.dangjian.ui.review.PostReviewActivity;
import com.torretro.dangjian.utils.AppUtils;
import com.torretro.dangjian.utils.FileUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.RSAUtil;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.version.UpdateVersionDialog;
import com.torretro.zlibrary.version.UpdateVersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity {


    @Bind(R.id.weclome_appcode)
    TextView appcode;
    /**
     * Saved "isChecked" preference; chooses between calling login() and opening LoginActivity once
     * the version check is done.
     */
    private boolean autoLogin;
    /**
     * Id from the launch link's "id" query parameter; 0 means there was no usable id, and every
     * navigation branch tests it before forwarding it as an "id" extra.
     */
    private int id = 0;
    private ShortcutManager mShortcutManager;

    /**
     * Saved credentials used by login() and then node().
     */
    private String name, password;
    /**
     * Launch link, kept so goMain can read its id parameter again after login.
     */
    private Uri mUri;

    @Override
    protected void initData() {
        PLOG.printD("WelcomeActivity", "run");
        FileUtils.createAllDirectory();
        autoLogin = SPUtils.getBoolean(this, "isChecked");
        name = SPUtils.getString(this, "username");
        password = SPUtils.getString(this, "password");
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {
        // A link such as ...?id=42 sets id to 42; a missing or non-numeric parameter leaves it at
        // 0.
        mUri = getIntent().getData();
        if (mUri != null) {
            String idParam = mUri.getQueryParameter("id");
            if (!Verifier.isNull(idParam))
                try {
                    id = Integer.parseInt(idParam);
                } catch (NumberFormatException e) {
                    // A link whose id is not a number opens the app as a link without one.
                }
        }
        // ShortcutManager only exists from API 25, so older devices skip shortcut setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            setupShortcuts();
        }
        appcode.setText(Verifier.existence(AppUtils.getVersionName(this)));
        // Request code 100 ties this request to doSomething and doFailSomething.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void setupShortcuts() {
        mShortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> infos = new ArrayList<>();
        // Each shortcut opens this same activity, so it passes through the permission, version and
        // login steps before goMain reads its "tag" extra.
        for (int i = 0; i < ShortcutsBean.getData().size(); i++) {
            ShortcutsBean bean = (ShortcutsBean) ShortcutsBean.getData().get(i);
            Intent intent = new Intent(WelcomeActivity.this, WelcomeActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("tag", getResources().getString(bean.getExtra()));
            // The tag string doubles as the shortcut id, which keeps ids distinct only while the
            // ShortcutsBean entries have distinct extras.
            ShortcutInfo info = new ShortcutInfo.Builder(this, getResources().getString(bean.getExtra()))
                    .setShortLabel(getResources().getString(bean.getShortLabel()))
                    .setLongLabel(getResources().getString(bean.getLongLabel()))
                    .setIcon(Icon.createWithResource(this, bean.getIcon()))
                    .setIntent(intent)
                    .build();
            infos.add(info);
        }
        // setDynamicShortcuts replaces the whole dynamic set, so running initView again does not
        // pile up duplicates.
        mShortcutManager.setDynamicShortcuts(infos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen turns the result into a call to the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        Handler handler = new Handler();
        // The one-second delay keeps the launch screen visible before any navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String version = SPUtils.getString(WelcomeActivity.this, "version");
                // "version" is written in this file only after a successful login, so an empty
                // value sends the device to GuideActivity instead of the version check.
                if (Verifier.isNull(version)) {
                    if (id != 0) {
                        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        go(GuideActivity.class);
                    }
                    finish();
                } else {
                    getVersion();
                }
            }
        }, 1000);

    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // The only way onward from this screen is doSomething, so a denial re-runs initView and
        // asks for all four permissions again.
        HiToast.showSuccess("您必需同意所有权限才能正常使用");
        initView();

    }


    @Override
    public boolean openSwipeBack() {
        // Swipe-back is off, and onBackPressed below does nothing, so the user cannot leave while
        // requests are pending.
        return false;
    }

    public void login() {
        // The password is RSA-encrypted before sending; name is sent as stored.
        Call<MobileLogin.ResultBean> call = RetrofitUtils.getInstance().getDangJianService().login(new MobileLogin(name, RSAUtil.encrypt(password)));
        call.enqueue(new CallBack<MobileLogin.ResultBean>() {
            @Override
            protected void onSuccess(MobileLogin.ResultBean response) {

                // Only a response code of "10000" counts as success; any other code opens
                // LoginActivity with the link id and shows an error toast.
                if (response.getCode().equals("10000")) {
                    SPUtils.saveString(WelcomeActivity.this, "user_id", Verifier.existence(response.getId()));
                    SPUtils.saveString(WelcomeActivity.this, "version", Verifier.existence(response.getVersion()));
                    SPUtils.saveString(WelcomeActivity.this, "truename", Verifier.existence(response.getUserName()));
                    SPUtils.saveString(WelcomeActivity.this, "LoginName", Verifier.existence(response.getLoginName()));
                    SPUtils.saveLong(WelcomeActivity.this, "phone", Verifier.existence(response.getPhoneNumber()));
                    SPUtils.saveString(WelcomeActivity.this, "user_image", Verifier.existence(response.getUserImageUrl()));
                    SPUtils.saveString(WelcomeActivity.this, "isParty", Verifier.existence(response.getIsParty()));
                    SPUtils.saveString(WelcomeActivity.this, "teamName", Verifier.existence(response.getTeamName()));
                    SPUtils.saveString(WelcomeActivity.this, "teamId", Verifier.existence(response.getTeamId()));
                    SPUtils.saveInt(WelcomeActivity.this, "integral", Verifier.existence(Integer.valueOf(response.getIntegral())));
                    // goMain navigates and finishes first; node() then runs a second sign-in whose
                    // result is ignored.
                    goMain();
                    node(name, password);
                } else {
                    if (id != 0) {
                        Intent inten = new Intent(WelcomeActivity.this, LoginActivity.class);
                        inten.putExtra("id", id);
                        startActivity(inten);
                    } else {
                        go(LoginActivity.class);
                    }
                    finish();
                    HiToast.showErroe("自动登录失败");
                }
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                if (id != 0) {
                    Intent inten = new Intent(WelcomeActivity.this, LoginActivity.class);
                    inten.putExtra("id", id);
                    startActivity(inten);
                } else {
                    go(LoginActivity.class);
                }
                finish();
            }
        });
    }

    public void goMain() {
        // Both a link and a nonzero id are needed for the detail page; otherwise the shortcut tag
        // decides.
        if (mUri != null && id != 0) {
            String goodsId = mUri.getQueryParameter("id");
            PLOG.printD("WelcomeActivity", goodsId);
            if (!Verifier.isNull(goodsId)) {
                Intent intent = new Intent(WelcomeActivity.this, WebActDetailActivity.class);
                intent.putExtra("id", id);
                // WebViewIntentTag 1 is passed along unchanged to WebActDetailActivity.
                intent.putExtra("WebViewIntentTag", 1);
                startActivity(intent);
            }
        } else {
            // Matches the "tag" extra set by setupShortcuts against the three shortcut strings; a
            // normal launch or any other tag opens MainActivity.
            String str = Verifier.existence(getIntent().getStringExtra("tag"));
            if (str.equals(getResources().getString(R.string.shortcuts_post_dynamic))) {
                go(PostDynamicActivity.class);
            } else if (str.equals(getResources().getString(R.string.shortcuts_post_act))) {
                go(PostActActivity.class);
            } else if (str.equals(getResources().getString(R.string.shortcuts_post_review))) {
                go(PostReviewActivity.class);
            } else {
                go(MainActivity.class);
            }
        }
        // Runs on every branch, so the launch screen never stays in the back stack.
        finish();
    }

    public void node(String nodename, String nodepassword) {
        // Both callbacks are empty, so this call never affects navigation.
        Call<BaseBean> call = RetrofitUtils.getInstance().getNodeService().SignIn(nodename, nodepassword);
        call.enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {

            }

            @Override
            protected void onFail(String error) {

            }
        });

    }


    @Override
    public void onBackPressed() {

    }

    public void getVersion() {
        // Sends the local version name so the server can answer with its latest release.
        Call<VersionBean> call = RetrofitUtils.getInstance().getDangJianService().getNewVersion(AppUtils.getVersionName(WelcomeActivity.this));
        call.enqueue(new CallBack<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean response) {
                VersionUpgrade(response);
            }

            @Override
            protected void onFail(String error) {
                // On failure this goes straight to LoginActivity, without the link id and without
                // trying auto-login.
                super.onFail(error);
                go(LoginActivity.class);
                finish();
            }
        });


    }


    public void VersionUpgrade(VersionBean bean) {
        String version;
        // An empty server version falls back to the local one, so the comparison below matches and
        // no dialog appears.
        if (Verifier.isNull(bean.getVersion())) {
            version = AppUtils.getVersionName(WelcomeActivity.this);
        } else {
            version = bean.getVersion();
        }
        // Despite the name this holds the version name, the same value sent in getVersion.
        String versionCode = AppUtils.getVersionName(WelcomeActivity.this);

        PLOG.printD("WelcomeActivity", "Server-version=" + bean.getVersion());
        PLOG.printD("WelcomeActivity", "local-version=" + versionCode);

        // Plain string inequality, so any difference prompts an update; server "1.2.0" against
        // local "1.2.1" still shows the dialog.
        if (!version.equals(versionCode)) {
            final UpdateVersionInfo info = new UpdateVersionInfo();
            info.setNewVersionName(version);
            info.setApkLoadUrl(bean.getApkpath());
            info.setDescription(bean.getClientDesc());
            // Only a state of exactly "2" makes the update mandatory; any other or missing state
            // leaves it optional.
            if (Verifier.existence(bean.getNewVersionState()).equals("2")) {
                info.setMandatory(true);
            } else {
                info.setMandatory(false);
            }
            info.setProjectName("DangJian");
            UpdateVersionDialog.create(this, info, new UpdateVersionDialog.VersionCallback() {
                @Override
                public void onSkipUpdate() {
                    // Skipping continues exactly as if no update existed.
                    if (autoLogin) {
                        login();
                    } else {
                        go(LoginActivity.class);
                        finish();
                    }
                }

                @Override
                public void exit() {
                    finish();
                }

                @Override
                public void onDownFaild(boolean Mandatory, String errorMsg) {
                    HiToast.showInfo(errorMsg);
                    // A failed download goes on to auto-login only for an optional update with
                    // autoLogin set; a mandatory one ends on LoginActivity.
                    if (!Mandatory && autoLogin) {
                        login();
                    } else {
                        go(LoginActivity.class);
                        finish();
                    }

                }

                @Override
                public void onDownCompile(File file) {
                    // The activity is closed and the downloaded file handed to the installer; no
                    // login happens on this path.
                    finish();
                    AppUtils.installAPk(WelcomeActivity.this, file);
                }
            }).show();

        } else {

            // Same version: auto-login if enabled, otherwise LoginActivity with the link id when
            // there is one.
            if (autoLogin) {
                login();

            } else {
                if (id != 0) {
                    Intent inten = new Intent(WelcomeActivity.this, LoginActivity.class);
                    inten.putExtra("id", id);
                    startActivity(inten);
                } else {
                    go(LoginActivity.class);
                }
                finish();
            }
        }
    }


}
