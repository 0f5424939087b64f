/*
 * Static helpers that read the app's version name, hand a downloaded APK to the system installer,
 * and throttle clicks through one shared timestamp.
 */
package com.torretro.dangjian.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtils {
    /**
     * Minimum gap, in milliseconds, between two accepted clicks.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a click anywhere counts against clicks everywhere else.
     */
    private static long lastClickTime;

    /**
     * 当前应用的版本名称，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 安装APK；7.0以上经 FileProvider（authority 为 包名.fileprovider）授权
     */
    public static void installAPk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7.0 a raw file Uri may not be handed to another app, so a FileProvider
        // content Uri is used and read access is granted with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 防止连续点击：距上次点击不少于1秒时返回true（可以响应）
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The timestamp moves even on a rejected click, so steady tapping keeps being rejected:
        // taps at 0, 600 and 1200 ms return true, false, false.
        lastClickTime = curClickTime;
        return flag;
    }
}
