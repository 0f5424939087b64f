package com.torretro.dangjian.ui.user.chat;

import com.torretro.dangjian.utils.RSAUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Another user on another phone: calls both servers over HTTP with a session of its own. */
public class OtherUser {
    public static final String REST = "http://app.server.example", CHAT = "http://app.server.example:10015";
    private String cookie;

    public OtherUser(String account, String password) throws IOException {
        call(REST + "/baoshi/mobilelogin", "{\"loginName\":\"" + account + "\",\"password\":\"" + RSAUtil.encrypt(password) + "\"}");
    }

    /** POSTs a JSON body (or, when it is no JSON object, a form) and returns the reply. */
    public String call(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(body == null ? "GET" : "POST");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie = set.split(";")[0];
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
