// Stand-in for old AndroidUtilCode (com.blankj.utilcode.utils.ToastUtils).
package com.blankj.utilcode.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
