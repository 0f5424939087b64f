/*
 * Holds one image result as a BaseBean subclass: an integer id and four URL strings, min, mid, max
 * and mobile, each with plain accessors.
 */
package com.torretro.dangjian.data.image;

import com.torretro.dangjian.data.BaseBean;

public class ImageResultBean extends BaseBean{

    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    private String minUrl;
    private String midUrl;
    private String maxUrl;
    private String mobileUrl;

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
