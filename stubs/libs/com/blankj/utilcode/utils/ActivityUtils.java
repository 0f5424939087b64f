// Stand-in for old AndroidUtilCode (com.blankj.utilcode.utils.ActivityUtils).
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    public static boolean isActivityExists(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
