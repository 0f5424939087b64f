/*
 * Records one praise: the dynamic's id and the praising user's id and name. dynamicId can be set
 * but not read back here, while userId and userName have both a getter and a setter.
 */
package com.torretro.dangjian.data.dynamic.praise;

/**
 * One praise of a dynamic or show.
 */
public class PraiseBean {

    private int dynamicId;
    private int userId;
    private String userName;

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
