/*
 * Profile of one user, carried inside user and Serializable so it can be passed on whole. Every
 * field has a getter, and only gender and isParty have setters. getGender and getPhoneNumber
 * return boxed values that are null when never filled, so unboxing them straight into int or long
 * would throw a NullPointerException.
 */
package com.torretro.dangjian.data.user;

import java.io.Serializable;

/**
 * 用户资料. gender 1 = 男, 0 = 女.
 */
public class UserInfo implements Serializable {
    private String userName;
    private String userImgUrl;
    private Integer gender;
    private String isParty;
    private Long phoneNumber;
    private String email;
    private String address;
    private String orgName;
    private String teamName;
    private String signature;

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIsParty() {
        return isParty;
    }

    public void setIsParty(String isParty) {
        this.isParty = isParty;
    }

    public Long getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getSignature() {
        return signature;
    }
}
