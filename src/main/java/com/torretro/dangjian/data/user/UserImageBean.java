/*
 * Mutable holder for one user image URL string, reached only through its getter and setter.
 */
package com.torretro.dangjian.data.user;

public class UserImageBean {

    private String userImgUrl;

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
