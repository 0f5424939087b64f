// Stand-in for old AndroidUtilCode (com.blankj.utilcode.utils.AppUtils).
package com.blankj.utilcode.utils;

import android.content.Context;

public class AppUtils {
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
