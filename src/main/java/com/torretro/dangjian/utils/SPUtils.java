/*
 * Stores typed values in the private preference file named SPUtils, keyed by the constants below,
 * and reads them back. Absent keys return fixed defaults: an empty string, -1, 1000 and false.
 * Every save commits synchronously on the calling thread before returning. OpenSHOCK and OpenSOUND
 * use the application context, so callers need not pass one. This file is separate from the one
 * OperatingSharedPreferences writes, so the two classes share no values even where their key
 * strings match.
 */
package com.torretro.dangjian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.zlibrary.utils.Verifier;

public class SPUtils {

    /**
     * Doubles as the preference file name, so renaming it leaves earlier values behind in the old
     * file.
     */
    public static final String TAG = "SPUtils";

    public static final String teamId = "teamId";//党组织ID
    public static final String teamName = "teamName";//党组织名称
    public static final String password = "password";//密码
    public static final String LoginName = "LoginName";
    public static final String LoginNodName = "LoginNodName";
    public static final String TRUENAME = "truename";
    public static final String user_id = "user_id";//用户ID
    public static final String isFirstUse = "isFirstUse";
    public static final String isChecked = "isChecked";
    public static final String isParty = "isParty";//是否为党支部
    public static final String username = "username";//用户名
    public static final String version = "version";
    public static final String PHONE = "phone";
    public static final String SHOCK = "shock";//震动
    public static final String SOUND = "sound";//声音
    public static final String integral = "integral";
    public static final String User_imgae = "user_image";

    public static final  String VERSION_COUNT = "version_count";


    /**
     * 保存字符串数据
     *
     * @param keyName  关键词
     * @param keyValue 关键词Value
     */
    public static String saveString(Context con, String keyName, String keyValue) {
        SharedPreferences.Editor sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        // A value flagged by Verifier.isNull is saved and returned as an empty string;
        // saveString(con, PHONE, "123") instead stores and returns "123".
        if (Verifier.isNull(keyValue)) {
            sp.putString(keyName, "");
            sp.commit();
            return "";
        }
        sp.putString(keyName, keyValue);
        sp.commit();
        return keyValue;
    }

    /**
     * 保存boolean类型数据
     *
     * @param keyName  关键词
     * @param keyValue 关键词Value
     */
    public static void saveBoolean(Context con, String keyName, boolean keyValue) {
        SharedPreferences.Editor sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        sp.putBoolean(keyName, keyValue).commit();
    }

    /**
     * 保存long类型数据
     *
     * @param keyName  关键词
     * @param keyValue 关键词Value
     */
    public static void saveLong(Context con, String keyName, Long keyValue) {
        SharedPreferences.Editor sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        // Unboxing keyValue throws NullPointerException for a null Long, so callers must pass a
        // value.
        sp.putLong(keyName, keyValue).commit();
    }

    /**
     * 保存int类型数据
     *
     * @param keyName  关键词
     * @param keyValue 关键词Value
     */
    public static void saveInt(Context con, String keyName, int keyValue) {
        SharedPreferences.Editor sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        sp.putInt(keyName, keyValue).commit();
    }

    /**
     * 读取String数据
     *
     * @param keyName 关键词
     */
    public static String getString(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // An absent key gives an empty string, the same result as a saved empty value.
        return sp.getString(keyName, "");
    }

    /**
     * 读取int数据
     *
     * @param keyName 关键词
     */
    public static int getInt(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Absent keys read as -1.
        return sp.getInt(keyName, -1);
    }

    /**
     * 读取long类型数据
     *
     * @param keyName 关键词
     */
    public static Long getLong(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Falls back to 1000 when the key is absent.
        return sp.getLong(keyName, 1000L);
    }

    /**
     * 读取boolean类型数据
     *
     * @param keyName 关键词
     */
    public static boolean getBoolean(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sp.getBoolean(keyName, false);
    }


    public static boolean OpenSHOCK() {
        return getBoolean(DangJianApplication.getContext(), SHOCK);
    }

    /**
     * @return true    开启声音
     */
    public static boolean OpenSOUND() {
        // Returns false until true has been saved under SOUND in this file.
        return getBoolean(DangJianApplication.getContext(), SOUND);
    }

}
