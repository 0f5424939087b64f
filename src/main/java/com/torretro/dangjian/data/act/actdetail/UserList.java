/*
 * Read-only view of one activity member's id, name and image address; there are no setters or
 * constructor, so the values come from whatever fills the fields.
 */
package com.torretro.dangjian.data.act.actdetail;

/**
 * One member of an activity.
 */
public class UserList {

    private int userId;
    private String userName;
    private String userImageUrl;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }
}
