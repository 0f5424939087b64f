/*
 * Reads and writes typed values in the private preference file named by TAG, using the key
 * constants declared here. Each save opens an editor, puts one value and commits it synchronously.
 * Each read returns a fixed default when the key is absent: an empty string, -1, 1000 or false.
 * OpenSHOCK and OpenSOUND read the vibration and sound switches through the application context.
 * The file name differs from the one SPUtils uses, so values saved here are not visible there,
 * even under the same key.
 */
package com.torretro.dangjian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.zlibrary.utils.Verifier;

public class OperatingSharedPreferences {

    /**
     * Also the preference file name, so changing it orphans every value already stored.
     */
    public static final String TAG = "OperatingSharedPreferences";

    public static final String teamId = "teamId";//党组织ID
    public static final String LoginName = "LoginName";
    public static final String teamName = "teamName";//党组织名称
    public static final String password = "password";//密码
    public static final String TRUENAME = "truename";
    public static final String user_id = "user_id";//用户ID
    public static final String isFirstUse = "isFirstUse";
    public static final String isChecked = "isChecked";
    public static final String isParty = "isParty";//是否为党支部
    public static final String username = "username";//用户名
    public static final String version = "version";//版本号
    public static final String PHONE = "phone";
    public static final String SHOCK = "shock";//震动
    public static final String SOUND = "sound";//声音
    public static final String integral = "integral";
    public static final String User_imgae = "user_image";


    /**
     * 保存字符串数据
     *
     * @param keyName  关键词
     * @param keyValue 关键词Value
     */
    public static String saveString(Context con, String keyName, String keyValue) {
        SharedPreferences.Editor sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        // Whatever Verifier.isNull flags is stored as an empty string, and that empty string is
        // returned, so a later getString gives the same result as for a missing key.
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
        // keyValue is unboxed here, so a null Long throws NullPointerException before anything is
        // written.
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
        return sp.getString(keyName, "");
    }

    /**
     * 读取int数据
     *
     * @param keyName 关键词
     */
    public static int getInt(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // -1 marks a missing key, so a stored -1 looks the same as no value.
        return sp.getInt(keyName, -1);
    }

    /**
     * 读取long类型数据
     *
     * @param keyName 关键词
     */
    public static Long getLong(Context con, String keyName) {
        SharedPreferences sp = con.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // A key that was never saved reads as 1000, so callers cannot tell it apart from a stored
        // 1000.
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
        // False until true has been saved under SHOCK.
        return getBoolean(DangJianApplication.getContext(), SHOCK);
    }

    /**
     * @return true    开启声音
     */
    public static boolean OpenSOUND() {
        return getBoolean(DangJianApplication.getContext(), SOUND);
    }

}
