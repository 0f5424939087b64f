// Stand-in for the JPush Android client API (cn.jpush.android.api.JPushInterface). There is no push
// service here: the calls succeed locally and setAlias answers as the SDK does on success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Holds no push connection: init, resumePush and stopPush only log, and setAlias always answers
 * code 0 on the main looper, where the real SDK asks its server.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    private static final String TAG = "JPush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d(TAG, "init " + context.getPackageName());
    }

    public static void resumePush(Context context) {
        if (debug) Log.d(TAG, "resumePush");
    }

    public static void stopPush(Context context) {
        if (debug) Log.d(TAG, "stopPush");
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (debug) Log.d(TAG, "setAlias " + alias);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }
}
