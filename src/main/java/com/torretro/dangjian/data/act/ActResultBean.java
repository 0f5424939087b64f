/*
 * Holds the read-only list view of an activity, with getters only. Its Serializable marker is
 * inherited by ActDetailBean. Booleans default to false and numbers to 0 when a value is absent.
 */
package com.torretro.dangjian.data.act;

import java.io.Serializable;

/**
 * Activity as lists show it. State: 1 sign-up open, 2 signed up, 3 running, 4 ended.
 */
public class ActResultBean implements Serializable {

    private int id;
    private String titleName;
    private String image;
    private String address;
    private String createrName;
    private int memberCount;
    private int activityState;
    private boolean heatMark;
    private boolean openness;
    private boolean isLive;

    public int getId() {
        return id;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getCreaterName() {
        return createrName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getActivityState() {
        return activityState;
    }

    public boolean isHeatMark() {
        return heatMark;
    }

    public boolean isOpenness() {
        return openness;
    }

    /**
     * The field isLive is exposed under the name isIsLive.
     */
    public boolean isIsLive() {
        return isLive;
    }
}
