/*
 * Turns a Uri into a file system path. File Uris and Uris without a scheme give their path
 * directly; any other Uri is looked up in the media DATA column through the content resolver.
 */
package com.torretro.dangjian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtil {
    /**
     * Uri 对应的文件路径：file 直接取路径，content 从媒体库查询
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Returns null when the query yields no cursor, when there is no row, or when the row's
        // DATA value is null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            // The cursor is closed even when it has no rows.
            cursor.close();
        }
        return data;
    }
}
