/*
 * Holds organisation "about us" data on top of BaseBean: an id, a description, about text, a
 * number and contact text. Each has one plain getter and setter.
 */
package com.torretro.dangjian.data.sys;

import com.torretro.dangjian.data.BaseBean;

public class AboutUsResult extends BaseBean {

    /**
     * id : 9
     * orgDesc : JSXMW
     * orgAbout : 联系我们
     */

    private int id;
    private String orgDesc;
    private String orgAbout;
    /**
     * orgNumber is a boxed Long, unlike the int id, so it stays null when absent. Assigning
     * getOrgNumber() to a primitive long without a null check throws NullPointerException.
     */
    private Long orgNumber;
    private String orgContactUs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrgDesc() {
        return orgDesc;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public String getOrgAbout() {
        return orgAbout;
    }

    public void setOrgAbout(String orgAbout) {
        this.orgAbout = orgAbout;
    }

    public Long getOrgNumber() {
        return orgNumber;
    }

    public void setOrgNumber(Long orgNumber) {
        this.orgNumber = orgNumber;
    }

    public String getOrgContactUs() {
        return orgContactUs;
    }

    public void setOrgContactUs(String orgContactUs) {
        this.orgContactUs = orgContactUs;
    }
}
