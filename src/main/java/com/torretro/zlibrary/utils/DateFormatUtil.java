package com.torretro.zlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given as epoch milliseconds (a number, or its text). A text that is not a number
 * is returned unchanged, as it is already a date written by the server.
 */
public class DateFormatUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String format(String pattern, String millis) {
        if (Verifier.isNull(millis)) return "";
        try {
            return format(pattern, Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public static String getTimeYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getTimeYMD(String millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getTimeYMDHM(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getTimeYMDHM(String millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getTimeYMDHms(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String getTimeYMDHms(String millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String getTimeChineseYMDHms(long millis) {
        return format("yyyy年MM月dd日 HH:mm:ss", millis);
    }

    public static String getTimeChineseYMDHms(String millis) {
        return format("yyyy年MM月dd日 HH:mm:ss", millis);
    }

    /** A picked date and time, to the second, as the server takes it. */
    public static String tempDateSecond(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date.getTime());
    }

    /** A picked year and month. */
    public static String activityDate(Date date) {
        return format("yyyy-MM", date.getTime());
    }

    /**
     * Time of a message or post, relative to now: "刚刚", minutes or hours ago, "昨天 HH:mm", then
     * "MM-dd HH:mm" this year and the full date before.
     */
    public static String formatDateTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (diff >= 0 && diff < 60_000) return "刚刚";
        if (diff >= 0 && diff < 3_600_000) return diff / 60_000 + "分钟前";
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && sameYear && days == 0) return diff / 3_600_000 + "小时前";
        if (sameYear && days == 1) return format("昨天 HH:mm", millis);
        return format(sameYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    public static String formatDateTime(String millis) {
        if (Verifier.isNull(millis)) return "";
        try {
            return formatDateTime(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
