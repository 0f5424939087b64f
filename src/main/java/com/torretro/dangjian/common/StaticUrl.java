/*
 * Holds the download QR-code image URL and a helper that prefixes server paths.
 */
package com.torretro.dangjian.common;

public  class StaticUrl{
    private static String appendUrl(String url) {
        return "http://app.server.example/" + url;
    }
    public static String APP_QCODE = "https://cdn.server.example/app/app_ehome/DownloadQrCode.png";

}
