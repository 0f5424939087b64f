/*
 * Streams an OkHttp response body into a file in 4 KB chunks, so the whole download is never held
 * in memory.
 */
package com.torretro.dangjian.utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class WriteResponseBodyToDisk {
    /**
     * 把下载的内容写入文件 path
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        // Any failure, including a path whose folder does not exist, returns false; bytes already
        // written stay in the file.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
