// Stand-in for old AndroidUtilCode (com.blankj.utilcode.utils.ScreenUtils).
package com.blankj.utilcode.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
