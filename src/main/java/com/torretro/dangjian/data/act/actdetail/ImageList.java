/*
 * Carries one image's integer id and four URL strings, one per size plus a mobile variant, in a
 * BaseBean subclass. Every field is set and read only through plain getters and setters.
 */
package com.torretro.dangjian.data.act.actdetail;

import com.torretro.dangjian.data.BaseBean;

public class ImageList extends BaseBean {
    /**
     * A primitive int, so an image whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String maxUrl;//	String	大图url
    private String midUrl;//	String	中图url
    private String minUrl;//	String	小图url
    private String mobileUrl;//	String	手机

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMinUrl() {
        return minUrl;
    }

    public void setMinUrl(String minUrl) {
        this.minUrl = minUrl;
    }

    public String getMidUrl() {
        return midUrl;
    }

    public void setMidUrl(String midUrl) {
        this.midUrl = midUrl;
    }

    public String getMaxUrl() {
        return maxUrl;
    }

    public void setMaxUrl(String maxUrl) {
        this.maxUrl = maxUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }
}
