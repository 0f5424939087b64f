// Stand-in for KLog (com.socks.library.KLog): logs through android.util.Log with the caller's place.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";
    private static boolean sShowLog = true;

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void d(Object msg) { log(Log.DEBUG, TAG, msg); }
    public static void i(Object msg) { log(Log.INFO, TAG, msg); }
    public static void e(Object msg) { log(Log.ERROR, TAG, msg); }
    public static void d(String tag, Object... msgs) { log(Log.DEBUG, tag, msgs); }
    public static void i(String tag, Object... msgs) { log(Log.INFO, tag, msgs); }
    public static void w(String tag, Object... msgs) { log(Log.WARN, tag, msgs); }
    public static void e(String tag, Object... msgs) { log(Log.ERROR, tag, msgs); }

    private static void log(int priority, String tag, Object... msgs) {
        if (!sShowLog) return;
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        StringBuilder sb = new StringBuilder("[ (").append(caller.getFileName()).append(':').append(caller.getLineNumber())
                .append(")#").append(caller.getMethodName()).append(" ] ");
        for (Object m : msgs) sb.append(m instanceof Throwable ? Log.getStackTraceString((Throwable) m) : String.valueOf(m)).append(' ');
        // A single println, so a message longer than a logcat entry (about 4 KB) is cut off, where
        // KLog splits it into several lines.
        Log.println(priority, tag, sb.toString().trim());
    }
}
