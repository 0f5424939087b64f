/*
 * Keeps one OkHttpClient in a static field, built by init with the config's timeouts in seconds.
 * It adds a per-host in-memory cookie store and SessioninvalidInterceptor. getOkHttpClient returns
 * null until init runs. Calling init again replaces the client and starts an empty cookie store.
 */
package com.torretro.dangjian.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 全局唯一的 OkHttpClient：按配置的超时构建，带会话 Cookie 和会话失效拦截器
 */
public class OKHttpManager {
    private static OkHttpClient okHttpClient;

    public static void init(Context context, OKHttpConfig config) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .cookieJar(new SessionCookieJar())
                .addInterceptor(new SessioninvalidInterceptor())
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 按域名保存服务器下发的 Cookie（会话），只在内存中
     */
    private static class SessionCookieJar implements CookieJar {
        /**
         * Keyed by host only, so cookies are shared between paths and schemes of one host until
         * matches filters them on load.
         */
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> list = store.get(url.host());
            if (list == null) {
                list = new ArrayList<>();
                store.put(url.host(), list);
            }
            for (Cookie cookie : cookies) {
                // A new cookie replaces any stored one with the same name and path.
                for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie already expired, for example one sent with Max-Age=0, removes the old
                // entry and is not added, which deletes it. Cookies without an expiry get OkHttp's
                // far-future date, so they are kept.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    list.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> list = store.get(url.host());
            if (list != null) {
                for (Cookie cookie : list) {
                    // Expiry is checked again here, since stored cookies can lapse. matches
                    // applies OkHttp's domain, path and secure rules.
                    if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
