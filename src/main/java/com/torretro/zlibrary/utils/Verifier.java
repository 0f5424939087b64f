package com.torretro.zlibrary.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Null-safe reads of server values and the format checks the forms use.
 */
public class Verifier {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern WEB_URL = Pattern.compile("^(https?://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * True for null, a blank text, the text "null" and an empty collection.
     */
    public static boolean isNull(Object o) {
        if (o == null) return true;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        String s = o.toString().trim();
        return s.isEmpty() || "null".equalsIgnoreCase(s);
    }

    public static boolean isNotNUll(Object o) {
        return !isNull(o);
    }

    /** The text, or "" for null. */
    public static String existence(String s) {
        return s == null ? "" : s;
    }

    /** The number, or 0 for null. */
    public static int existence(Integer i) {
        return i == null ? 0 : i;
    }

    /** The number, or 0 for null. */
    public static long existence(Long l) {
        return l == null ? 0 : l;
    }

    public static String existence(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static String existenceToString(Object o) {
        return isNull(o) ? "" : o.toString();
    }

    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isMobile(String s) {
        return isMobileNO(s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isOnlyContainsNumber(String s) {
        return s != null && NUMBER.matcher(s).matches();
    }

    public static boolean isWebUrl(String s) {
        return s != null && WEB_URL.matcher(s.trim()).matches();
    }
}
