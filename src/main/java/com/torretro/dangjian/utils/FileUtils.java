/*
 * Builds fixed image and voice folder paths under the external storage root, and creates both
 * folders on demand.
 */
package com.torretro.dangjian.utils;

import android.os.Environment;

import java.io.File;

/**
 * 应用在外部存储上的目录
 */
public class FileUtils {
    /**
     * Computed once when the class loads; each path ends in a slash so callers can append a file
     * name directly.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DangJian/";
    private static final String IMG_PATH = ROOT_PATH + "image/";
    private static final String VOICE_PATH = ROOT_PATH + "voice/";

    public static void createAllDirectory() {
        // mkdirs also creates the root folder, and returns false without error when the folder
        // already exists.
        new File(IMG_PATH).mkdirs();
        new File(VOICE_PATH).mkdirs();
    }

    public static String getImgPath() {
        return IMG_PATH;
    }

    public static String getVoicePath() {
        return VOICE_PATH;
    }
}
