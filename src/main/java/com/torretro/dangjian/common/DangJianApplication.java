/*
 * Sets up the app's libraries when the process starts: logging, toasts, the file downloader,
 * Glide, Bugly crash reporting, the shared OkHttp client, analytics and WeChat registration.
 * onCreate calls initCommon, which stores the application context in a static field that the
 * static getters hand out. The one-time library setups sit behind a null check on that field.
 * Bugly uploads only from the process whose name, read from /proc, matches the package name.
 */
package com.torretro.dangjian.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.liulishuo.filedownloader.FileDownloader;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torretro.dangjian.R;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.PLOG;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Extends MyAppllication, so MultiDex is installed in attachBaseContext before onCreate runs any
 * setup below.
 */
public class DangJianApplication extends MyAppllication {
    public IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set once by initCommon; getContext, getAPPContext and getInstance all return it, and all
     * three give null if read before onCreate has run.
     */
    public static Context AppContext;
    OKHttpConfig OKHttpConfig;
    public static boolean isTimeOut = false;

    static { // Glide keeps its request under its own tag, so adapters may tag the views it loads into
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCommon();
        KLog.d("应用程式启动。");
    }

    private void initUMengt() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
    }

    private void initCommon() {
        // The null check keeps the logging flags, HiToast and FileDownloader setup to once per
        // process, while the calls after the block run on every initCommon call.
        if (AppContext == null) {
            AppContext = getApplicationContext();
            KLog.init(false);
            PLOG.setDeBug(false);
            // getAPPContext reads the field assigned just above, so this line must stay after that
            // assignment.
            HiToast.init(getAPPContext());
            FileDownloader.init(AppContext);
        }
        initGlide();
        initBugly();
        initHttpUtils();
        initUMengt();
        regToWx();

    }
    /**
     * The receiver below registers the app id again each time WeChat sends its refresh broadcast,
     * and it is never unregistered.
     */
    private void regToWx()
    {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        //将应用的appId注册到微信
        api.registerApp(APP_ID);

        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    public static Context getContext() {
        return AppContext;
    }

    private void initGlide() {
        // Glide.with builds Glide's singleton on first use, so calling it here moves that work to
        // startup instead of the first image load.
        Glide.with(this);
    }

    private void initHttpUtils() {
        if (OKHttpConfig == null) {
            // Each timeout is 60 * 1 = 60 in the unit OKHttpConfig takes; RetrofitUtils later
            // builds its Retrofit on the client this init sets up.
            OKHttpConfig = new OKHttpConfig.Builder()
                    .setConnectTimeout(60 * 1)
                    .setReadTimeout(60 * 1)
                    .setWriteTimeout(60 * 1)
                    .build();
            OKHttpManager.init(this, OKHttpConfig);
        }

    }

    public static Context getAPPContext() {
        return AppContext;
    }

    public static Context getInstance() {
        return AppContext;
    }

    public void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // For example, a process named exactly as the package uploads, "pkg:remote" does not, and
        // an unreadable name (null) is treated as the uploading process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, strategy);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends the name with a NUL byte, and trim removes characters up to U+0020,
                // so "pkg\0" becomes "pkg".
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, falls through to the null return below.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
