/*
 * Puts plain text on the system clipboard, replacing what was there.
 */
package com.torretro.dangjian.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardManagerUtil {
    /**
     * 复制文本到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; only the text is stored.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
