package com.torretro.zlibrary.utils;

import android.util.Log;

/**
 * Debug log that can be switched off for release builds.
 */
public class PLOG {

    private static boolean sDebug = true;

    public static void setDeBug(boolean debug) {
        sDebug = debug;
    }

    public static void printD(String tag, String msg) {
        if (sDebug) Log.d(tag, String.valueOf(msg));
    }
}
