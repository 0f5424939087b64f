/*
 * Copies the content behind a Uri into a timestamped file, and detects rapid repeat clicks with
 * its own 500 ms timer.
 */
package com.torretro.dangjian.utils;

import android.content.Context;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SystemUtil {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Kept apart from the AppUtils timer, and it answers the opposite question: true here means
     * the click came too soon.
     */
    private static long lastClickTime;

    /**
     * 把 uri 指向的内容复制到目录 dir 下，返回新文件路径；失败返回空字符串
     */
    public static String fileCopy(Context context, Uri uri, String dir) {
        // dir must end with a separator, because the file name is appended to it directly.
        String path = dir + System.currentTimeMillis() + ".jpg";
        // Both streams are closed on every exit path, including a failed copy.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 距上次点击不足0.5秒时返回true（连续点击）
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Clicks at 0 and 400 ms make the second return true; a third click at 1000 ms returns
        // false.
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }
}
