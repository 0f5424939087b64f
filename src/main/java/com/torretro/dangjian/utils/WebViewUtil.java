/*
 * Applies shared WebView settings: JavaScript and DOM storage on, UTF-8 as the default text
 * encoding, and no horizontal scroll bar.
 */
package com.torretro.dangjian.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {
    /**
     * WebView 的通用设置；useCache 为 false 时不使用缓存
     */
    public static void initWebView(WebView webView, boolean useCache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(useCache);
        // LOAD_NO_CACHE fetches every load from the network; LOAD_DEFAULT uses a cached copy while
        // it is still valid.
        settings.setCacheMode(useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setHorizontalScrollBarEnabled(false);
    }
}
