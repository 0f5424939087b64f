/*
 * Checks the extension only, ignoring case: "a.GIF?w=1" is true and "a.gif.png" is false.
 */
package com.torretro.dangjian.Glide;

public class ImgType {
    /**
     * 地址（去掉查询参数后）以 .gif 结尾
     */
    public static boolean isGif(String url) {
        int query = url.indexOf('?');
        return (query < 0 ? url : url.substring(0, query)).toLowerCase().endsWith(".gif");
    }
}
